/*
 * Accepts clicks without acting on them; the toggle given is only kept in a field.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final Switch toggle;

    NoOpClickListener(Switch toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
    }
}
