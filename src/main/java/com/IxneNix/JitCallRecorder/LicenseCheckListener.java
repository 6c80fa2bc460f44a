package com.IxneNix.JitCallRecorder;

import android.app.Activity;

/**
 * Every license outcome leads to the same refresh of the host screen: the backup and storage
 * settings, or the recording detail (notes or playback screen).
 */
class LicenseCheckListener implements com.IxneNix.JitCallRecorder.service.Licensing.LicenseCallback, Runnable{

    final BackupAndStorageSettingsActivity settingsActivity;
    final RecordingDetailFragment2 detailFragment;
    final RecordingDetailFragment recordingFragment;

    LicenseCheckListener(BackupAndStorageSettingsActivity activity){
        settingsActivity = activity;
        detailFragment = null;
        recordingFragment = null;
    }

    LicenseCheckListener(RecordingDetailFragment2 fragment){
        settingsActivity = null;
        detailFragment = fragment;
        recordingFragment = null;
    }

    LicenseCheckListener(RecordingDetailFragment fragment){
        settingsActivity = null;
        detailFragment = null;
        recordingFragment = fragment;
    }

    /**
     * License callbacks may arrive off the main thread, so the refresh is posted to the UI thread.
     * A fragment no longer attached to an activity is left alone.
     */
    private void refreshOnUiThread(){
        Activity activity = settingsActivity != null ? settingsActivity
                : recordingFragment != null ? recordingFragment.getActivity() : detailFragment.getActivity();
        if (activity != null)
            activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        if (settingsActivity != null)
            settingsActivity.refreshBackupState();
        else if (recordingFragment != null) {
            if (recordingFragment.getActivity() != null)
                recordingFragment.refresh(false);
        }
        else if (detailFragment.getActivity() != null)
            detailFragment.refreshView(false);
    }

    @Override
    public void onLicensed() {
        refreshOnUiThread();
    }

    @Override
    public void onNotLicensed() {
        refreshOnUiThread();
    }

    @Override
    public void onNotFound() {
        refreshOnUiThread();
    }

    @Override
    public void onError() {
        refreshOnUiThread();
    }

    @Override
    public void onNoLicenses() {
        refreshOnUiThread();
    }
}
