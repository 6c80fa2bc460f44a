/*
 * Enumerates three start modes, NONE, AUTOMATIC and MANUAL, each holding a name string id, and
 * lists the resolved names.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

public enum StartMode {
    NONE(AppStringIds.none),
    AUTOMATIC(AppStringIds.automatic),
    MANUAL(AppStringIds.manual);

    private int nameRes;

    StartMode(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    /**
     * Returns names in declaration order, NONE at 0, AUTOMATIC at 1, MANUAL at 2.
     */
    public static ArrayList listNames() {
        ArrayList result = new ArrayList();
        StartMode[] values= StartMode.values();

        for (StartMode v : values){
            result.add(AppUtils.getAppString(v.getNameRes()));
        }
        return result;
    }
}
