/*
 * Click handler that calls the fragment's openTroubleshootingListener.onCloseRequested. That
 * listener must be set on the fragment before any click.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DrawerDismissListener implements View.OnClickListener {

    final DrawerFragment fragment;

    DrawerDismissListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openTroubleshootingListener.onCloseRequested();
    }

}
