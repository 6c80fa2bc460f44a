/*
 * Enumerates two lock types, SecuredWithPin and None, each holding only a name string id.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;

public enum LockType {
    SecuredWithPin(AppStringIds.secured_with_pin),
    None(AppStringIds.none);

    private int nameRes;

    LockType(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }

}
