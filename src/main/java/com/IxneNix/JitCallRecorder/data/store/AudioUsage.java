/*
 * Enumerates the audio usage choices by string id alone, with no numeric value, and lists their
 * display strings.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

public enum AudioUsage {
    Default(AppStringIds.device_default),
    VOICE_RECOGNITION(AppStringIds.voice_recognition),
    VOIP_COMMUNICATION(AppStringIds.voip_communication),
    CAMERA(AppStringIds.camera);


    private int nameRes;

    AudioUsage(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    /**
     * Names come back in declaration order, so position i in the list stands for values()[i], e.g.
     * 2 for VOIP_COMMUNICATION.
     */
    public static ArrayList listNames() {
        ArrayList result = new ArrayList();
        AudioUsage[] values= AudioUsage.values();

        for (AudioUsage v : values){
            result.add(AppUtils.getAppString(v.getNameRes()));
        }
        return result;
    }
}
