/*
 * Configures the orhanobut Logger from a LoggerConfig and offers static shortcuts for logging. A
 * caller builds settings with createConfig() and its setters, then calls start() or restart().
 * Both reach getOrCreate, where building the single Logger2 clears Logger's adapters, prunes old
 * dated log folders, and installs a console adapter plus, when file writing is on, a disk adapter.
 * The static info, error, verbose, debug and warn methods join their arguments into one string and
 * forward it to the matching Logger call.
 */
package com.ixlevia.logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class Logger2 {

    /**
     * Set by getOrCreate and cleared only by LoggerConfig.restart; while it is set, later start()
     * calls do not rebuild the adapters.
     */
    private static Logger2 instance;

    /**
     * With a null or disabled config nothing is set up, but the static log calls still reach Logger.
     */
    private Logger2(LoggerConfig config) {
        if (config != null && config.logEnabled) {
            // Removing the existing adapters first means a restart replaces the console and disk
            // adapters rather than adding a second copy of each.
            Logger.clearLogAdapters();
            // Resolved by getLogDirectory, so the path always ends in a "logger" folder.
            File logDirectory = new File(getLogDirectory(config.context, config.logDir));
            // Keep only the newest maxLogFiles date folders
            if (config.maxLogFiles > 0 && !TextUtils.isEmpty(logDirectory.getAbsolutePath()) && logDirectory.exists()) {
                String[] list = logDirectory.list();
                if (list != null && list.length > 0) {
                    try {
                        // Every folder name is parsed into a time before anything is deleted, so
                        // one name that does not match dateFormat throws ParseException and leaves
                        // all folders in place.
                        long[] longs = new long[list.length];
                        for (int i = 0; i < list.length; i++) {
                            String s = list[i];
                            Date parse = config.dateFormat.parse(s);
                            longs[i] = (parse.getTime());
                        }
                        // Ascending order puts the oldest dates first; for example, with 9 folders
                        // and maxLogFiles 7, the loop below deletes indices 0 and 1.
                        Arrays.sort(longs);
                        if (longs.length > config.maxLogFiles) {
                            for (int i = 0; i < longs.length - config.maxLogFiles; i++) {
                                // Each folder path is rebuilt by formatting its parsed time with
                                // the same dateFormat, which gives back the folder's name when the
                                // name round-trips through that format.
                                deleteRecursive(new File(logDirectory + File.separator + config.dateFormat.format(longs[i])));
                            }
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Runs after pruning, so clearDirectory removes the whole logger folder, including the
            // folders just kept, but only when file output is on.
            if (config.clearDirectory && config.writeToFile) deleteRecursive(logDirectory);
            // methodCount and methodOffset set how many caller stack frames the console output
            // shows and how many frames are skipped before them.
            PrettyFormatStrategy formatStrategy = PrettyFormatStrategy
                    .newBuilder()
                    .showThreadInfo(config.threadEnabled)
                    .methodCount(config.methodCount)
                    .methodOffset(config.methodOffset)
                    .tag(config.tag)
                    .build();
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
                @Override
                public boolean isLoggable(int priority, String tag) {
                    // Reads config.logEnabled at each log call, as the disk adapter below does, so
                    // changing it later on the same config object turns output on or off without a
                    // restart.
                    return (config.logEnabled);
                }
            });

            if (config.writeToFile) {
                // Copies the file-related settings into a LogUtils2 instance, which the
                // DiskLogAdapter takes as its format strategy.
                LogUtils2 utilsConfig = LogUtils2.newBuilder()
                        .setTag(config.tag)
                        .setLogDir(config.logDir)
                        .setContext(config.context)
                        .setDateFormat(config.dateFormat)
                        .setThreadEnabled(config.threadEnabled)
                        .setMaxFileSize(config.maxFileSize)
                        .build();

                Logger.addLogAdapter(new DiskLogAdapter(utilsConfig) {
                    @Override
                    public boolean isLoggable(int priority, @Nullable String tag) {
                        return (config.logEnabled);
                    }
                });
            }
        }
    }


    /**
     * Deletes children depth first and returns false at the first entry that cannot be removed,
     * leaving the remaining entries and the parent on disk.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory.isDirectory())
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return (false);

        return (fileOrDirectory.delete());
    }


    private static Logger2 getOrCreate(LoggerConfig config) {
        // Only the first call builds. If construction throws, the exception is printed, instance
        // stays null and null is returned, so the next call tries again.
        if (instance == null) {
            try {
                instance = new Logger2(config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (instance);
    }

    @NonNull
    public static LoggerConfig createConfig() {
        return new LoggerConfig();
    }

    /**
     * Each info, error, verbose, debug and warn overload passes one to eight arguments to log with
     * a fixed level.
     */
    public static void info(Object object) {
        log(LogLevel.INFO, object);
    }

    public static void info(Object object, Object object2) {
        log(LogLevel.INFO, object, object2);
    }

    public static void info(Object object, Object object2, Object object3) {
        log(LogLevel.INFO, object, object2, object3);
    }

    public static void info(Object object, Object object2, Object object3, Object object4) {
        log(LogLevel.INFO, object, object2, object3, object4);
    }

    public static void info(Object object, Object object2, Object object3, Object object4, Object object5) {
        log(LogLevel.INFO, object, object2, object3, object4, object5);
    }

    public static void info(Object object, Object object2, Object object3, Object object4, Object object5, Object object6) {
        log(LogLevel.INFO, object, object2, object3, object4, object5, object6);
    }

    public static void info(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7) {
        log(LogLevel.INFO, object, object2, object3, object4, object5, object6, object7);
    }

    public static void info(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7, Object object8) {
        log(LogLevel.INFO, object, object2, object3, object4, object5, object6, object7, object8);
    }

    public static void error(Object object) {
        log(LogLevel.ERROR, object);
    }

    public static void error(Object object, Object object2) {
        log(LogLevel.ERROR, object, object2);
    }

    public static void error(Object object, Object object2, Object object3) {
        log(LogLevel.ERROR, object, object2, object3);
    }

    public static void error(Object object, Object object2, Object object3, Object object4) {
        log(LogLevel.ERROR, object, object2, object3, object4);
    }

    public static void error(Object object, Object object2, Object object3, Object object4, Object object5) {
        log(LogLevel.ERROR, object, object2, object3, object4, object5);
    }

    public static void error(Object object, Object object2, Object object3, Object object4, Object object5, Object object6) {
        log(LogLevel.ERROR, object, object2, object3, object4, object5, object6);
    }

    public static void error(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7) {
        log(LogLevel.ERROR, object, object2, object3, object4, object5, object6, object7);
    }

    public static void error(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7, Object object8) {
        log(LogLevel.ERROR, object, object2, object3, object4, object5, object6, object7, object8);
    }

    public static void verbose(Object object) {
        log(LogLevel.VERBOSE, object);
    }

    public static void verbose(Object object, Object object2) {
        log(LogLevel.VERBOSE, object, object2);
    }

    public static void verbose(Object object, Object object2, Object object3) {
        log(LogLevel.VERBOSE, object, object2, object3);
    }

    public static void verbose(Object object, Object object2, Object object3, Object object4) {
        log(LogLevel.VERBOSE, object, object2, object3, object4);
    }

    public static void verbose(Object object, Object object2, Object object3, Object object4, Object object5) {
        log(LogLevel.VERBOSE, object, object2, object3, object4, object5);
    }

    public static void verbose(Object object, Object object2, Object object3, Object object4, Object object5, Object object6) {
        log(LogLevel.VERBOSE, object, object2, object3, object4, object5, object6);
    }

    public static void verbose(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7) {
        log(LogLevel.VERBOSE, object, object2, object3, object4, object5, object6, object7);
    }

    public static void verbose(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7, Object object8) {
        log(LogLevel.VERBOSE, object, object2, object3, object4, object5, object6, object7, object8);
    }

    public static void debug(Object object) {
        log(LogLevel.DEBUG, object);
    }

    public static void debug(Object object, Object object2) {
        log(LogLevel.DEBUG, object, object2);
    }

    public static void debug(Object object, Object object2, Object object3) {
        log(LogLevel.DEBUG, object, object2, object3);
    }

    public static void debug(Object object, Object object2, Object object3, Object object4) {
        log(LogLevel.DEBUG, object, object2, object3, object4);
    }

    public static void debug(Object object, Object object2, Object object3, Object object4, Object object5) {
        log(LogLevel.DEBUG, object, object2, object3, object4, object5);
    }

    public static void debug(Object object, Object object2, Object object3, Object object4, Object object5, Object object6) {
        log(LogLevel.DEBUG, object, object2, object3, object4, object5, object6);
    }

    public static void debug(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7) {
        log(LogLevel.DEBUG, object, object2, object3, object4, object5, object6, object7);
    }

    public static void debug(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7, Object object8) {
        log(LogLevel.DEBUG, object, object2, object3, object4, object5, object6, object7, object8);
    }

    public static void warn(Object object) {
        log(LogLevel.WARM, object);
    }

    public static void warn(Object object, Object object2) {
        log(LogLevel.WARM, object, object2);
    }

    public static void warn(Object object, Object object2, Object object3) {
        log(LogLevel.WARM, object, object2, object3);
    }

    public static void warn(Object object, Object object2, Object object3, Object object4) {
        log(LogLevel.WARM, object, object2, object3, object4);
    }

    public static void warn(Object object, Object object2, Object object3, Object object4, Object object5) {
        log(LogLevel.WARM, object, object2, object3, object4, object5);
    }

    public static void warn(Object object, Object object2, Object object3, Object object4, Object object5, Object object6) {
        log(LogLevel.WARM, object, object2, object3, object4, object5, object6);
    }

    public static void warn(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7) {
        log(LogLevel.WARM, object, object2, object3, object4, object5, object6, object7);
    }

    public static void warn(Object object, Object object2, Object object3, Object object4, Object object5, Object object6, Object object7, Object object8) {
        log(LogLevel.WARM, object, object2, object3, object4, object5, object6, object7, object8);
    }


    /**
     * Joins String.valueOf of every argument with no separator, so info("count=", 3) logs
     * "count=3" and a null argument becomes "null".
     */
    private static void log(LogLevel level, Object... object) {

        StringBuilder sb = new StringBuilder();
        for (Object obj : object) {
            String s = String.valueOf(obj);
            sb.append(s);
        }
        String message = sb.toString();
        // Maps each level to one Logger call at the matching priority; WARM is the constant the
        // warn overloads pass.
        if (level == LogLevel.WARM) {
            Logger.w(message);
        } else if (level == LogLevel.INFO) {
            Logger.i(message, new Object[0]);
        } else if (level == LogLevel.VERBOSE) {
            Logger.v(message);
        } else if (level == LogLevel.DEBUG) {
            Logger.d((Object) message);
        } else if (level == LogLevel.ERROR) {
            Logger.e(message, new Object[0]);
        }

    }


    /**
     * Logs the full trace text at warning level through Logger.w.
     */
    public static void logThrowable(Throwable tr) {
        Logger.w(getStackTraceString(tr));
    }


    private static String getStackTraceString(Throwable tr) {
        StringWriter sw;
        PrintWriter pw;
        sw = new StringWriter();
        pw = new PrintWriter(sw);
        // Appends the printed trace of the throwable and then of each cause in turn, stopping when
        // getCause returns null.
        while (tr != null) {
            tr.printStackTrace(pw);
            tr = tr.getCause();
        }
        String str = sw.toString();
        pw.close();
        return str;
    }

    /**
     * A single String argument resolves to this overload rather than error(Object), so it goes to
     * Logger.e directly without passing through log.
     */
    public static void error(String object) {
        Logger.e(object);
    }

    /**
     * As with error, a lone String argument picks this overload and goes straight to Logger.i.
     */
    public static void info(String object) {
        Logger.i(object);
    }

    private enum LogLevel {
        INFO,
        WARM,
        VERBOSE,
        DEBUG,
        ERROR

    }


    /**
     * Picks the base folder in this order: the given path if it is non-empty, else the app's
     * external files folder, else the shared external storage root. "/logger" is then appended, so
     * "/a/b" becomes "/a/b/logger".
     */
    static String getLogDirectory(Context context, String path) {
        String dir;
        if (TextUtils.isEmpty(path)) {
            if (context != null) {
                File filesDir = context.getExternalFilesDir(null);
                if (filesDir == null) {
                    dir = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else {
                    dir = filesDir.getAbsolutePath();
                }
            } else {
                dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        } else {
            dir = path;
        }
        return (dir + File.separatorChar + "logger");
    }

    /**
     * Fluent settings object: every setter returns this so calls chain, and nothing takes effect
     * until start() or restart().
     */
    public static class LoggerConfig {
        String tag = "WMS_LOGGER";
        /**
         * Off by default, so start() without setLogEnabled(true) installs no adapters.
         */
        boolean logEnabled = false;
        int methodCount = 0;
        /**
         * Passed to PrettyFormatStrategy together with methodCount, which defaults to 0 so no
         * caller frames are shown.
         */
        int methodOffset = 5;
        boolean threadEnabled = false;
        boolean writeToFile;
        boolean clearDirectory;
        Context context;
        String logDir;
        /**
         * Number of newest date folders kept at startup; zero or a negative value turns pruning
         * off.
         */
        int maxLogFiles = 7;

        /**
         * Names each day's folder and is also used to parse folder names back during pruning, so
         * changing it can make old folders unparseable and stop pruning.
         */
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        /**
         * 1024 * 1024 = 1048576 bytes; a day's log file is reused until it reaches this size.
         */
        int maxFileSize = 1024 * 1024;

        private LoggerConfig() {

        }

        @NonNull
        public LoggerConfig setMaxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        public LoggerConfig setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LoggerConfig setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public LoggerConfig setMethodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public LoggerConfig setMethodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public LoggerConfig setThreadEnabled(boolean threadEnabled) {
            this.threadEnabled = threadEnabled;
            return this;
        }

        public LoggerConfig setWriteToFile(boolean writeToFile) {
            this.writeToFile = writeToFile;
            return this;
        }

        public LoggerConfig setContext(Context context) {
            this.context = context;
            return this;
        }

        public LoggerConfig setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public LoggerConfig setClearDirectory(boolean clearDirectory) {
            this.clearDirectory = clearDirectory;
            return this;
        }

        /**
         * Has no effect once an instance exists, so settings changed after the first start apply
         * only through restart.
         */
        public void start() {
            Logger2.getOrCreate(this);
        }

        /**
         * Stores the flag on the config, so it also applies to any later restart, then drops the
         * singleton so a fresh Logger2 is built from the current settings.
         */
        public void restart(boolean clearDirectory) {
            this.clearDirectory = clearDirectory;
            Logger2.instance = null;
            Logger2.getOrCreate(this);
        }

        public LoggerConfig setMaxLogFiles(int maxLogFiles) {
            this.maxLogFiles = maxLogFiles;
            return this;
        }

        public LoggerConfig setDateFormat(SimpleDateFormat dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }
    }
}
