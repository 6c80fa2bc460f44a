/*
 * Enumerates three export file layouts, each holding a name string id, and lists the resolved
 * names.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

public enum ExportFileLayout {
    FlatFilesList(AppStringIds.flat_files_list),
    ContactDateFile(AppStringIds.contact_date_file),
    DateContactFile(AppStringIds.date_contact_file);

    private int nameRes;

    ExportFileLayout(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    /**
     * Entries follow declaration order, FlatFilesList at 0, ContactDateFile at 1, DateContactFile
     * at 2, so a list position maps back to values()[position].
     */
    public static ArrayList listNames() {
        ArrayList result = new ArrayList();
        ExportFileLayout[] values= ExportFileLayout.values();

        for (ExportFileLayout v : values){
            result.add(AppUtils.getAppString(v.getNameRes()));
        }
        return result;
    }
}
