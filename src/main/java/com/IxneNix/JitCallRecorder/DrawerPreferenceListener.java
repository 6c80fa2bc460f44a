package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class DrawerPreferenceListener implements View.OnClickListener {

    final DrawerFragment fragment;

    DrawerPreferenceListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the fragment's getActivity() value to AppUtils.rateApp on every click.
     */
    @Override
    public void onClick(View v) {
        AppUtils.rateApp(fragment.getActivity());
    }

}
