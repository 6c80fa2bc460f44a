/*
 * Handles the OK button of the delete confirmation. It records the auto-rotate setting, pins the
 * orientation and shows a non-cancelable spinner. After 500 ms it starts DeleteRecordsTask on a
 * worker thread through DelayedStartRunnable; that task deletes the selected recordings, and
 * DeleteFinishedRunnable restores the UI on the UI thread.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ActionMode;

import com.IxneNix.JitCallRecorder.Common.CustomFontSpan;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ArrayList selected;
    final ActionMode mode;
    final RecordingsActionModeCallback callback;

    DeleteConfirmListener(RecordingsActionModeCallback callback, final ArrayList selected, ActionMode mode) {
        this.callback = callback;
        this.selected = selected;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Captured before the orientation is pinned, so DeleteFinishedRunnable knows whether to
        // hand rotation back to the sensor.
        final boolean isAutoRotate = AppUtils.isAutoRotateOn((Context) callback.fragment.context);
        // Pins the current orientation while deleting so a rotation cannot recreate the activity
        // under the progress dialog.
        AppUtils.lockCurrentOrientation(callback.fragment.getActivity());

        String msg = callback.fragment.getActivity().getString(AppStringIds.deleting_records);
        SpannableString ss = new SpannableString(msg);
        ss.setSpan(new CustomFontSpan(callback.fragment.getActivity(), "NotoSans-Regular.ttf"), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final ProgressDialog progressDialog = new ProgressDialog(callback.fragment.getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(ss);
        progressDialog.show();

        // The Handler uses the looper of the thread running onClick, so the delayed start fires on
        // the UI thread once the spinner has had time to appear; only the deletion itself runs off
        // it.
        Runnable mRunnable = new DeleteRecordsTask(this, isAutoRotate, progressDialog);
        Handler delayedAction = new Handler();
        delayedAction.postDelayed(new DelayedStartRunnable(this, mRunnable), 500L);

        dialogInterface.dismiss();
        // Finishing the mode runs onDestroyActionMode, which gives the adapter a new selection
        // list, so the list held in selected still names the rows to delete.
        mode.finish();
    }

};
