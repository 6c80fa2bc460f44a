/*
 * Enumerates the audio encoder choices, each pairing a string id with an integer encoder value,
 * and converts between those values, list positions and display strings resolved through
 * AppUtils.getAppString.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

public enum AudioEncoder {
    DEFAULT(AppStringIds.device_default, 0),
    AMR_NB(AppStringIds.amr_nb, 1),
    AMR_WB(AppStringIds.amr_wb, 2),
    AAC(AppStringIds.aac, 3),
    HE_AAC(AppStringIds.he_aac, 4),
    AAC_ELD(AppStringIds.aac_eld, 5),
    NONE(AppStringIds.none, -1);

    private int nameRes;
    /**
     * Values 0 to 5 follow declaration order, so for those constants the value equals the ordinal;
     * NONE breaks this with -1 at ordinal 6.
     */
    private int encoderValue;

    AudioEncoder(int nameRes, int encoderValue) {
        this.nameRes = nameRes;
        this.encoderValue = encoderValue;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getEncoderValue() {
        return encoderValue;
    }

    public static ArrayList listNames() {
        ArrayList result = new ArrayList();
        AudioEncoder[] values= AudioEncoder.values();

        for (AudioEncoder v : values){
            result.add(AppUtils.getAppString(v.getNameRes()));
        }
        return result;
    }

    public static String getNameForValue(int encoderValue) {
        AudioEncoder[] values= AudioEncoder.values();

        for (AudioEncoder v : values) {
            if (v.getEncoderValue() == encoderValue) {
                return AppUtils.getAppString(v.getNameRes());
            }
        }
        return "";
    }

    /**
     * Returns the position in values(), not the value itself: indexOfValue(-1) gives 6 for NONE,
     * and an unmatched value such as 9 gives -1.
     */
    public static int indexOfValue(int encoderValue) {
        for (int i = 0; i < AudioEncoder.values().length; i++) {
            if (AudioEncoder.values()[i].getEncoderValue() == encoderValue) {
                return  i;
            }
        }
        return -1;
    }
}
