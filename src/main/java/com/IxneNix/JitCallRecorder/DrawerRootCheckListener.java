/*
 * Click handler that passes the fragment's hosting activity to AppUtils.openStorePage, whichever
 * view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class DrawerRootCheckListener implements View.OnClickListener {

    final DrawerFragment fragment;

    DrawerRootCheckListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each click calls AppUtils.openInPlayStore with the fragment's getActivity() value.
     */
    @Override
    public void onClick(View v) {
        AppUtils.openStorePage(fragment.getActivity());
    }

}
