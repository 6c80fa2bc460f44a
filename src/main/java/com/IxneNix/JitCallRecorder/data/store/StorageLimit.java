/*
 * Enumerates storage limits, each pairing a name string id with a count, and converts between
 * counts, list positions and name ids. Unlimited is stored as a count of 0.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

public enum StorageLimit {
    Unlimited(AppStringIds.unlimited, 0),
    Limit10(AppStringIds.limit_10, 10),
    Limit20(AppStringIds.limit_20, 20),
    Limit50(AppStringIds.limit_50, 50),
    Limit100(AppStringIds.limit_100, 100);

    private int nameRes;
    /**
     * Counts are 0, 10, 20, 50 and 100, rising with declaration order.
     */
    private int limitCount;

    StorageLimit(int nameRes, int limitCount) {
        this.nameRes = nameRes;
        this.limitCount = limitCount;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getLimitCount() {
        return limitCount;
    }

    /**
     * Names follow declaration order, so list position i matches indexOfLimit's result for the
     * same constant.
     */
    public static ArrayList listNames() {
        ArrayList result = new ArrayList();
        StorageLimit[] values= StorageLimit.values();

        for (StorageLimit v : values){
            result.add(AppUtils.getAppString(v.getNameRes()));
        }
        return result;
    }

    /**
     * Returns the position in values(), e.g. 50 gives 3 and 0 gives 0 for Unlimited; a count not
     * listed, such as 30, gives -1.
     */
    public static int indexOfLimit(int limitCount) {
        for (int i = 0; i < StorageLimit.values().length; i++) {
            if (StorageLimit.values()[i].getLimitCount() == limitCount) {
                return  i;
            }
        }
        return -1;
    }

    /**
     * The name string id of the constant with this limit count, e.g. 20 gives
     * AppStringIds.limit_20. Returns 0 when no constant has that count.
     */
    public static int getNameResForLimit(int limit) {
        StorageLimit[] values= StorageLimit.values();

        for (StorageLimit v : values) {
            if (v.getLimitCount() == limit) {
                return v.getNameRes();
            }
        }
        return 0;
    }
}
