/*
 * Formats log messages into text lines for a background file writer. Building through newBuilder
 * starts a dedicated HandlerThread and wraps its looper in a HandlerLogWriter. Each log call
 * formats its line on the caller's thread and passes it on with the configured tag. For example,
 * Log.WARN with tag "App", one-off tag "Net" and thread names on, called on the main thread, gives
 * "09:15:02.007 W/App-Net: [main] text" followed by a line break.
 */
package com.ixlevia.logger;

import android.content.Context;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The file format of Logger2's disk adapter: each message becomes one line (time, level, tag,
 * optionally the thread, then the text, ending with a line break) handed to a HandlerLogWriter,
 * which writes it on its own thread into today's date folder under Logger2's log directory.
 */
public class LogUtils2 implements FormatStrategy {

    private static final String NEW_LINE = System.getProperty("line.separator");

    /**
     * Locale.US keeps the digits and separators of the time the same whatever the device's locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    private final String tag;
    private final boolean threadEnabled;
    @NonNull
    private final LogStrategy logStrategy;

    private LogUtils2(@NonNull Builder builder) {
        tag = builder.tag;
        threadEnabled = builder.threadEnabled;
        // The same folder that Logger2 prunes and clears; the writer adds the date folder below it.
        String logDir = Logger2.getLogDirectory(builder.context, builder.logDir);
        // The thread name carries the directory, which tells apart the writer threads of different
        // directories. The thread is started before getLooper, which returns null for a thread
        // that has not been started.
        HandlerThread thread = new HandlerThread("LogUtils2." + logDir);
        thread.start();
        // dateFormat and maxFileSize go unchanged to the writer's handler.
        logStrategy = new HandlerLogWriter(new HandlerLogWriter.LogWriterHandler(
                thread.getLooper(), logDir, builder.dateFormat, builder.maxFileSize));
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    public static <T> T checkNotNull(@Nullable T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    @Override
    public void log(int priority, @Nullable String onceOnlyTag, @NonNull String message) {
        // A null message throws NullPointerException before anything is queued.
        checkNotNull(message);
        StringBuilder line = new StringBuilder();
        line.append(timeFormat.format(new Date()))
                .append(' ').append(levelLetter(priority))
                .append('/').append(formatTag(onceOnlyTag)).append(": ");
        if (threadEnabled) {
            line.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        line.append(message).append(NEW_LINE);
        // The writer gets the configured tag, not the combined one, which appears only inside the
        // line.
        logStrategy.log(priority, tag, line.toString());
    }

    // A one-off tag (Logger.t) is added after the configured one.
    private String formatTag(@Nullable String onceOnlyTag) {
        // An empty one-off tag, or one equal to the configured tag, leaves just the configured
        // tag; "Net" with tag "App" gives "App-Net".
        if (!TextUtils.isEmpty(onceOnlyTag) && !TextUtils.equals(tag, onceOnlyTag)) {
            return tag + "-" + onceOnlyTag;
        }
        return tag;
    }

    private static char levelLetter(int priority) {
        switch (priority) {
            case android.util.Log.VERBOSE:
                return 'V';
            case android.util.Log.DEBUG:
                return 'D';
            case android.util.Log.INFO:
                return 'I';
            case android.util.Log.WARN:
                return 'W';
            case android.util.Log.ERROR:
                return 'E';
            default:
                // ASSERT and any unknown priority both become 'A'.
                return 'A';
        }
    }

    /**
     * build checks nothing: context and logDir go to Logger2.getLogDirectory as they are, and
     * dateFormat and maxFileSize go to the writer.
     */
    public static final class Builder {
        String tag;
        String logDir;
        Context context;
        SimpleDateFormat dateFormat;
        boolean threadEnabled;
        int maxFileSize;

        private Builder() {
        }

        @NonNull
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        @NonNull
        public Builder setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        @NonNull
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        @NonNull
        public Builder setDateFormat(SimpleDateFormat dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }

        @NonNull
        public Builder setThreadEnabled(boolean threadEnabled) {
            this.threadEnabled = threadEnabled;
            return this;
        }

        @NonNull
        public Builder setMaxFileSize(int maxFileSize) {
            this.maxFileSize = maxFileSize;
            return this;
        }

        @NonNull
        public LogUtils2 build() {
            return new LogUtils2(this);
        }
    }
}
