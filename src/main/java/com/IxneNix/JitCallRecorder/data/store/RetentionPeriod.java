/*
 * Enumerates four retention periods, each holding a name string id, and lists the resolved names;
 * no day count is stored here.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

public enum RetentionPeriod {
    NoDate(AppStringIds.no_date),
    OneWeek(AppStringIds.one_week),
    TwoWeeks(AppStringIds.two_weeks),
    OneMonth(AppStringIds.one_month);

    private int nameRes;

    RetentionPeriod(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    /**
     * Names follow declaration order, NoDate at 0 through OneMonth at 3.
     */
    public static ArrayList listNames() {
        ArrayList result = new ArrayList();
        RetentionPeriod[] values= RetentionPeriod.values();

        for (RetentionPeriod v : values){
            result.add(AppUtils.getAppString(v.getNameRes()));
        }
        return result;
    }
}
