package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.UiHelper;

class DrawerRootAccessListener implements View.OnClickListener {

    final DrawerFragment fragment;

    DrawerRootAccessListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only delegates to UiHelper.shareSocially with the fragment's c() value; nothing else runs.
     */
    private void openRootSettings() {
        UiHelper.shareSocially(fragment.c());
    }

    @Override
    public void onClick(View v) {
        openRootSettings();
    }

}
