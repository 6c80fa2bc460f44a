/*
 * Click handler that calls the fragment's openImportAndExportListener.onPrimaryAction. That
 * listener must be set on the fragment before any click.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class DrawerActionListener implements View.OnClickListener {

    final DrawerFragment fragment;

    DrawerActionListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openImportAndExportListener.onPrimaryAction();
    }

}
