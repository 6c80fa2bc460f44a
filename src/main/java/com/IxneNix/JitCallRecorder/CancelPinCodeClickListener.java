package com.IxneNix.JitCallRecorder;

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
        // Result code 0 is RESULT_CANCELED, so the caller sees no PIN change.
        activity.setResult(0, intent);
        activity.finish();
    }
}
