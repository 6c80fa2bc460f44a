package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.UiHelper;

class DrawerRootCheckListener implements View.OnClickListener {

    final DrawerFragment fragment;

    DrawerRootCheckListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each click calls UiHelper.openInPlayStore with the fragment's c() value.
     */
    @Override
    public void onClick(View v) {
        UiHelper.openInPlayStore(fragment.c());
    }

}
