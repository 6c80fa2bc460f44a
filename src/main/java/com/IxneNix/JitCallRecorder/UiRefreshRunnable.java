/*
 * Runnable that reloads the fragment's recordings with the flag true, reaching the fragment
 * through its license listener.
 */
package com.IxneNix.JitCallRecorder;

class UiRefreshRunnable implements Runnable{

    final LicenseStatusListener listener;

    UiRefreshRunnable(LicenseStatusListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.reloadRecordings(true);
    }
}
