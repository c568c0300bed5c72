/*
 * Moves log file writes onto an Android Handler's looper thread. log() wraps each message in a
 * Message and returns at once. LogWriterHandler then takes the messages one at a time in queue
 * order, picks a file under logDir/<formatted date>/ and appends the text, so writes from several
 * callers never interleave.
 */
package com.ixlevia.logger;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class HandlerLogWriter implements LogStrategy {

    @NonNull
    private final Handler handler;

    public HandlerLogWriter(@NonNull Handler handler) {
        this.handler = LogUtils2.checkNotNull(handler);
    }


    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        LogUtils2.checkNotNull(message);
        handler.sendMessage(handler.obtainMessage(priority, message));
    }


    static class LogWriterHandler extends Handler {
        @NonNull
        private final String logDir;
        private final int maxFileSize;
        @SuppressLint("SimpleDateFormat")
        private SimpleDateFormat dateFormat;


        LogWriterHandler(@NonNull Looper looper, @NonNull String logDir, SimpleDateFormat dateFormat, int maxFileSize) {
            super(LogUtils2.checkNotNull(looper));
            this.logDir = LogUtils2.checkNotNull(logDir);
            this.dateFormat = dateFormat;
            this.maxFileSize = maxFileSize;
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            String content = (String) msg.obj;

            // The file is chosen again for each message, so a date change or a file reaching
            // maxFileSize takes effect at the next write.
            File logFile = getLogFile(logDir);
            FileWriter fileWriter = null;
            try {
                // Opened in append mode and closed after each message; the text is written exactly
                // as given.
                fileWriter = new FileWriter(logFile, true);
                appendLine(fileWriter, content);
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e1) { /* fail silently */ }
                }
            }
        }


        private void appendLine(@NonNull FileWriter fileWriter, @NonNull String content) throws IOException {
            LogUtils2.checkNotNull(fileWriter);
            LogUtils2.checkNotNull(content);
            fileWriter.append(content);
        }


        // Reuses the last log file in today's folder while it is below maxFileSize, otherwise the next free one
        private File getLogFile(@NonNull String folderName) {
            LogUtils2.checkNotNull(folderName);

            File folder = new File(folderName, dateFormat.format(System.currentTimeMillis()));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            int newFileCount = 1;
            File newFile = new File(folder, String.format("log_%s.txt", newFileCount));
            File existingFile = null;
            // Counts up from log_1.txt to the first missing name: with log_1 and log_2 present,
            // existingFile ends as log_2 and newFile as log_3.
            while (newFile.exists()) {
                existingFile = newFile;
                newFile = new File(folder, String.format("log_%s.txt", ++newFileCount));
            }
            if (existingFile != null) {
                // With maxFileSize 1048576, a 500-byte log_2 is reused, while a full one sends the
                // write to log_3.
                if (existingFile.length() < maxFileSize) {
                    return existingFile;
                }
            }
            return newFile;
        }
    }

}
