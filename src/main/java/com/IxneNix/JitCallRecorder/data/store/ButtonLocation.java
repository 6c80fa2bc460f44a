/*
 * Enumerates two button locations, each holding a label string id, and lists the resolved labels.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

public enum ButtonLocation {
    TopRight(AppStringIds.location_top_right),
    TopLeft(AppStringIds.location_top_left);

    private int labelRes;

    ButtonLocation(int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    /**
     * Returns exactly two entries in declaration order, TopRight at 0 and TopLeft at 1, each
     * passed through AppUtils.getAppString.
     */
    public static ArrayList listNames() {
        ArrayList result = new ArrayList();
        ButtonLocation[] values= ButtonLocation.values();

        for (ButtonLocation v : values){
            result.add(AppUtils.getAppString(v.getLabelRes()));
        }
        return result;
    }
}
