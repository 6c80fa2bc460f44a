package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class DrawerRootAccessListener implements View.OnClickListener {

    final DrawerFragment fragment;

    DrawerRootAccessListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only delegates to AppUtils.shareSocially with the fragment's getActivity() value; nothing else runs.
     */
    private void openRootSettings() {
        AppUtils.shareSocially(fragment.getActivity());
    }

    @Override
    public void onClick(View v) {
        openRootSettings();
    }

}
