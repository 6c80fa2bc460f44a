/*
 * Checks in the background whether the mixer controls are available, then shows or hides the
 * owning activity's apply-on-Bluetooth row to match.
 */
package com.IxneNix.JitCallRecorder;

import android.os.AsyncTask;
import android.view.View;

import com.IxneNix.JitCallRecorder.service.audio.MixerControls;

class RecordingFilesAvailabilityTask extends AsyncTask<Void, Integer, Boolean> {

    final RecordingFilesOptionsActivity activity;

    RecordingFilesAvailabilityTask(RecordingFilesOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        MixerControls controls = MixerControls.getInstance();
        return controls.checkAvailable();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Runs on the UI thread: true makes the row VISIBLE, and false removes it from the layout
        // with GONE.
        activity.applyOnBluetoothLayout.setVisibility(result ? View.VISIBLE : View.GONE);
    }
}
