/*
 * Click handler that opens the app's store page through AppUtils, using the fragment's activity as
 * the context.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Context;
import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class RecordingsButtonClickListener implements View.OnClickListener {
    final RecordingsListFragment fragment;

    RecordingsButtonClickListener(final RecordingsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openStorePage((Context) fragment.getActivity());
    }
};
