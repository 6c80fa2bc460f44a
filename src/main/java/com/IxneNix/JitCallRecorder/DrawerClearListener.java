/*
 * Click handler that calls the fragment's openLogListener.onReset. That listener must be set on
 * the fragment before any click.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DrawerClearListener implements View.OnClickListener {

    final DrawerFragment fragment;

    DrawerClearListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openLogListener.onReset();
    }

}
