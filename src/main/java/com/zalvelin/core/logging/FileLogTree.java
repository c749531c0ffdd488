package com.zalvelin.core.logging;

import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.zalvelin.core.util.LogFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Writes every log line into the latest log file (LogFileHelper.getLatestLogFile), one HTML
 * paragraph a line, so the log can be shared from the app. The writing happens on a background
 * thread in the order of the calls. When the file passes MAX_SIZE it starts over.
 */
public class FileLogTree extends Timber.Tree {

    static final long MAX_SIZE = 2 * 1024 * 1024;
    /**
     * Indexed by Log priority, VERBOSE 2 to ASSERT 7. Other values are written as the number.
     */
    private static final String[] PRIORITIES = {"", "", "V", "D", "I", "W", "E", "A"};

    private final LogFileHelper logFileHelper;
    /**
     * One thread keeps the lines in call order and off the caller's thread.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    public FileLogTree(Context context) {
        this.logFileHelper = new LogFileHelper(context);
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        String time;
        // SimpleDateFormat is not thread-safe, and log runs on whichever thread calls it.
        synchronized (timeFormat) {
            time = timeFormat.format(new Date());
        }
        String level = priority >= 0 && priority < PRIORITIES.length ? PRIORITIES[priority] : String.valueOf(priority);
        // Escaped so that markup in a tag or message, e.g. "<b>", shows as text and cannot break
        // the paragraphs.
        String line = "<p>" + time + " " + level + "/" + Html.escapeHtml(tag == null ? "" : tag) + ": "
                + Html.escapeHtml(message) + "</p>\n";
        // t is not written, since Timber already puts its stack trace into message.
        writer.execute(() -> append(line));
    }

    private void append(String line) {
        File file = logFileHelper.getLatestLogFile();
        File dir = file.getParentFile();
        // If the folder can't be made, the line is dropped.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Once the file reaches MAX_SIZE (2,097,152 bytes), the next line truncates it, so it
        // never grows much past that.
        boolean append = file.length() < MAX_SIZE;
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            out.write(line);
        } catch (IOException e) {
            // Goes to the system log, not through Timber, which would call back here.
            Log.w("FileLogTree", "Can't write the log file", e);
        }
    }
}
