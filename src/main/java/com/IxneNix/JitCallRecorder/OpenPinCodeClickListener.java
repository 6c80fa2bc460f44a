/*
 * Opens SelectPinCodeActivity for a result, so its outcome returns to ScreenLockSelectionActivity
 * tagged with request code 1.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.view.View;

class OpenPinCodeClickListener implements View.OnClickListener {
    final ScreenLockSelectionActivity activity;

    OpenPinCodeClickListener(final ScreenLockSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SelectPinCodeActivity.class);
        activity.startActivityForResult(intent, 1);
    }
};
