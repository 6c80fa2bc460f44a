/*
 * Cancel button of the PIN selection screen. It finishes the activity with RESULT_CANCELED and an
 * empty intent, so nothing typed on the screen is stored.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CancelPinCodeClickListener implements View.OnClickListener {
    final SelectPinCodeActivity activity;

    CancelPinCodeClickListener(SelectPinCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The caller sees no PIN change.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
