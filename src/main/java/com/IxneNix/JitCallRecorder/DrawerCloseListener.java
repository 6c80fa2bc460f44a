/*
 * Click handler that calls the fragment's openSettingsListener.onSecondaryAction. That listener
 * must be set on the fragment before any click.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DrawerCloseListener implements View.OnClickListener {

    final DrawerFragment fragment;

    DrawerCloseListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSettingsListener.onSecondaryAction();
    }

}
