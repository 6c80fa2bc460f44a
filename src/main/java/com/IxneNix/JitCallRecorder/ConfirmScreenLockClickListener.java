/*
 * Confirms choosing no screen lock: it stores LockType.None in the activity's lock store, reports
 * RESULT_OK with an empty intent to the caller, and closes the activity.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.IxneNix.JitCallRecorder.data.store.LockType;

class ConfirmScreenLockClickListener implements View.OnClickListener {
    final ScreenLockSelectionActivity activity;

    ConfirmScreenLockClickListener(final ScreenLockSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.lockStore.setScreenLock(LockType.None);
        Intent returnIntent = new Intent();
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

}
