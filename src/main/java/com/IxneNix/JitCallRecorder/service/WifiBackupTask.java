/*
 * Carries out the work of WifiReceiver while holding a pending broadcast result, and triggers a
 * cloud backup when backups are limited to wifi and wifi has just connected. It keeps the static
 * WifiReceiver.wifiConnected flag in step with the current wifi state, and every branch finishes
 * the pending result so the broadcast completes.
 */
package com.IxneNix.JitCallRecorder.service;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.service.Cloud.CloudManager;

class WifiBackupTask implements Runnable {
    final WifiReceiver receiver;
    final BroadcastReceiver.PendingResult result;
    final Context context;

    WifiBackupTask(WifiReceiver wifiReceiver, BroadcastReceiver.PendingResult asyncAction, Context context) {
        this.receiver = wifiReceiver;
        this.result = asyncAction;
        this.context = context;
    }

    @Override
    public void run() {
        // While CallRecorder.getInstance returns an instance, the task does nothing, and the
        // stored wifi flag keeps its old value.
        if (CallRecorder.getInstance() != null) {
            result.finish();
            return;
        }

        AppSettings settings = new AppSettings();
        // When wifi-only backup is off, the stored flag is not updated either.
        if (!settings.isBackupAllowedOnWifiOnly()) {
            result.finish();
        } else {
            boolean wifiEnabled = AppUtils.isWifiConnected(context);
            // A backup is triggered only when the stored flag was false. The flag follows the
            // current wifi state, so it is cleared when wifi is lost.
            if (wifiEnabled && !WifiReceiver.wifiConnected) {
                WifiReceiver.wifiConnected = wifiEnabled;
                CloudManager.getInstance().triggerBackup();
                result.finish();
            } else {
                WifiReceiver.wifiConnected = wifiEnabled;
                result.finish();
            }
        }
    }
}
