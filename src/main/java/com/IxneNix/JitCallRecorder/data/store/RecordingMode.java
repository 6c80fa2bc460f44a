/*
 * Enumerates five recording modes, each holding a name string id; RecordingSettings stores the
 * chosen mode by its constant name.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

public enum RecordingMode {
    All(AppStringIds.all_recording_modes),
    ContactsOnly(AppStringIds.contacts_only),
    NonContactsOnly(AppStringIds.non_contacts_only),
    WhiteListOnly(AppStringIds.white_list_only),
    None(AppStringIds.manual_recording);

    private int nameRes;

    RecordingMode(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    /**
     * Returns the five names in declaration order, All at 0 through None at 4, so a list position
     * maps back to values()[position].
     */
    public static ArrayList listNames() {
        ArrayList result = new ArrayList();
        RecordingMode[] values= RecordingMode.values();

        for (RecordingMode v : values){
            result.add(AppUtils.getAppString(v.getNameRes()));
        }
        return result;
    }
}
