package com.IxneNix.JitCallRecorder.Common.ui;

/**
 * Fills a string resource's placeholders.
 */
public class StringFormatter {

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }
}
