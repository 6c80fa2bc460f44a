package com.IxneNix.JitCallRecorder;

/**
 * Used by RecordingsListActivity.onDestroy: the check there only brings the saved license state
 * up to date for the next start. The screen is going away, so no outcome refreshes it.
 */
class LicenseStateListener implements com.IxneNix.JitCallRecorder.service.Licensing.LicenseCallback{

    final RecordingsListActivity activity;

    LicenseStateListener(RecordingsListActivity activity2){
        activity = activity2;
    }

    @Override
    public void onLicensed() {
    }

    @Override
    public void onNotLicensed() {
    }

    @Override
    public void onNotFound() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onNoLicenses() {
    }
}
