package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.UiHelper;

class DrawerPreferenceListener implements View.OnClickListener {

    final DrawerFragment fragment;

    DrawerPreferenceListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the fragment's c() value to UiHelper.rateApp on every click.
     */
    @Override
    public void onClick(View v) {
        UiHelper.rateApp(fragment.c());
    }

}
