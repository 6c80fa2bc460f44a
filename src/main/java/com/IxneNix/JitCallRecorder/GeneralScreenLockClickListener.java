/*
 * Click handler that opens ScreenLockSelectionActivity for a result. Its answer comes back to the
 * settings activity under request code 1.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.view.View;

class GeneralScreenLockClickListener implements View.OnClickListener {

    final GeneralSettingsActivity activity;

    GeneralScreenLockClickListener(GeneralSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ScreenLockSelectionActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
