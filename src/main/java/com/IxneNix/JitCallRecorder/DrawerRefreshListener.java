/*
 * Click handler that calls the fragment's openAboutListener.onOpenRequested. That listener must be
 * set on the fragment before any click.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DrawerRefreshListener implements View.OnClickListener {

    final DrawerFragment fragment;

    DrawerRefreshListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openAboutListener.onOpenRequested();
    }

}
