/*
 * Enumerates container formats, pairing a fixed display name with the matching
 * MediaRecorder.OutputFormat constant, and converts between those constants, names and list
 * positions. Names here are literal strings, not string ids, so nothing passes through AppUtils.
 */
package com.IxneNix.JitCallRecorder.data.store;

import android.media.MediaRecorder;

import java.util.ArrayList;

public enum OutputFormat {

    /**
     * DEFAULT uses the literal 0 rather than a MediaRecorder constant.
     */
    DEFAULT("DEFAULT", 0 ),
    THREE_GPP("THREE_GPP", MediaRecorder.OutputFormat.THREE_GPP),
    MPEG_4("MPEG_4", MediaRecorder.OutputFormat.MPEG_4),
    AMR_NB("AMR_NB", MediaRecorder.OutputFormat.AMR_NB),
    AMR_WB("AMR_WB", MediaRecorder.OutputFormat.AMR_WB),
    AAC_ADTS("AAC_ADTS", MediaRecorder.OutputFormat.AAC_ADTS);

    private String formatName;
    private int formatValue;

    OutputFormat(String formatName, int formatValue) {
        this.formatName = formatName;
        this.formatValue = formatValue;
    }

    public String getName() {
        return formatName;
    }

    public int getValue() {
        return formatValue;
    }


    public static ArrayList listNames() {
        ArrayList result = new ArrayList();
        OutputFormat[] values= OutputFormat.values();

        for (OutputFormat v : values){
            result.add(v.getName());
        }
        return result;
    }

    public static String getNameForValue(int formatValue) {
        OutputFormat[] values= OutputFormat.values();

        for (OutputFormat v : values) {
            if (v.getValue() == formatValue) {
                return v.getName();
            }
        }

        return "";
    }

    /**
     * Returns the position in values(); e.g. MediaRecorder.OutputFormat.MPEG_4 gives 2, and a
     * value matching no constant gives -1.
     */
    public static int indexOfValue(int formatValue) {
        for (int i = 0; i < OutputFormat.values().length; i++) {
            if (OutputFormat.values()[i].getValue() == formatValue) {
                return  i;
            }
        }
        return -1;
    }
}
