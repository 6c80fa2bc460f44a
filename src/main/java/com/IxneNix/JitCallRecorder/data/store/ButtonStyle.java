/*
 * Enumerates two button styles, each holding a label string id, and lists the resolved labels.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

public enum ButtonStyle {
    Pause(AppStringIds.pause_button_style),
    BlinkingRedDot(AppStringIds.blinking_button_style);

    private int labelRes;

    ButtonStyle(int labelRes) {
        this.labelRes = labelRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    /**
     * Returns two entries in declaration order, Pause at 0 and BlinkingRedDot at 1, so a list
     * position maps back through values().
     */
    public static ArrayList listNames() {
        ArrayList result = new ArrayList();
        ButtonStyle[] values= ButtonStyle.values();

        for (ButtonStyle v : values){
            result.add(AppUtils.getAppString(v.getLabelRes()));
        }
        return result;
    }
}
