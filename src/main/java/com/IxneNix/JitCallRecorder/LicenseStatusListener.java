/*
 * License callback that reacts the same way to all five outcomes: each hands a UiRefreshRunnable
 * to the fragment's activity, which reloads the recordings.
 */
package com.IxneNix.JitCallRecorder;

class LicenseStatusListener implements com.IxneNix.JitCallRecorder.service.Licensing.LicenseCallback{

    final RecordingsListFragment fragment;

    LicenseStatusListener(RecordingsListFragment fragment2){
        fragment = fragment2;
    }

    /**
     * runOnUiThread runs the reload at once when called on the UI thread and posts it otherwise;
     * getActivity() must be non-null here, so the fragment must still be attached.
     */
    private void refreshOnUiThread(){
        fragment.getActivity().runOnUiThread(new UiRefreshRunnable(this));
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
