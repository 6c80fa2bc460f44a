/*
 * Coordinates cloud backup of recordings through one shared instance. triggerBackup sets the
 * running flag, cancels the pending scheduled task and starts a CloudBackupTask thread. That
 * thread calls canBackup and uploadRecording for each recording and ends with finishBackup, which
 * schedules the next run an hour ahead and clears the flag. The nested receiver triggers a backup
 * and reschedules when the scheduler broadcast arrives, and only reschedules after boot. Storages
 * are added once, at construction, and only in the full version.
 */
package com.IxneNix.JitCallRecorder.service.Cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.ExportFileLayout;
import com.IxneNix.JitCallRecorder.service.CallRecorder;
import com.IxneNix.JitCallRecorder.service.Schedule.ScheduledTask;
import com.IxneNix.JitCallRecorder.service.Schedule.SchedulerDatabase;

import java.util.ArrayList;
import java.util.Date;

public class CloudManager {
    private static LogWrapper log = new LogWrapper(CloudManager.class, LogArea.Backup);
    private static CloudManager instance = null;
    /**
     * Raw list of CloudStorage objects, cast in each loop below; it stays empty outside the full
     * version, so canBackup then returns false.
     */
    private ArrayList storages = new ArrayList();
    /**
     * Volatile because triggerBackup sets it on the caller's thread while finishBackup clears it
     * on the backup thread.
     */
    private volatile boolean backupRunning = false;

    private CloudManager() {
        initStorages();
    }

    public static synchronized CloudManager getInstance()
    {
        if (instance == null) {
            instance = new CloudManager();
        }
        return instance;
    }

    void uploadRecording(Recording recording) {
        for (CloudStorage storage : (ArrayList<CloudStorage>) storages) {
            // A storage whose needsBackup returns true is passed over for this recording; for
            // DropboxStorage that is a recording with no files.
            if (storage.needsBackup(recording)) { continue; }

            if (storage.isConfigured()) {
                AppSettings settings = new AppSettings();
                // With the flat file layout every recording goes up; otherwise only recordings
                // that started at or before the last-renamed time in settings are uploaded.
                if (settings.getRecordingsFolderStructure() == ExportFileLayout.FlatFilesList || settings.getLastRenamedRecordingDate() >= recording.getStartDate().getTime()) {
                    storage.backupRecording(recording);
                }
            }
        }
    }

    void finishBackup(boolean force) {
        // force only decides whether the log is flushed; rescheduling and clearing the flag happen
        // either way, and the flag is cleared last.
        scheduleNextBackup();
        if (force) {
            log.flush();
        }
        backupRunning = false;
    }

    public static void scheduleNextBackup() {
        // calculate next sync time
        Date nextSyncTime = DateUtils2.addMillis(DateUtils2.truncateToMinute(new Date()), 3600000L);

        // The current time is cut to the minute and moved 3,600,000 ms ahead; for example, a call
        // at 10:17:42 sets the task for 11:17:00.
        log.debug("Next periodic update set to " + DateUtils2.formatMinutes(nextSyncTime));
        // Stored under the tag that startBackup cancels, and its action string must equal the one
        // the nested receiver checks, or the periodic run would never start a backup.
        SchedulerDatabase.getInstance().setTask(
                new ScheduledTask(
                        "BACKUP_SERVICE",
                        1L,
                        "BACKUP_SERVICE",
                        "BACKUP_SERVICE_INTERVAL_TRIGGERED_BROADCAST",
                        nextSyncTime,
                        true));
    }

    private void initStorages() {
        if (BaseApplication.getInstance().isFullVersion()) {
            storages.add(new DropboxStorage());
        }
    }

    private void startBackup() {
        backupRunning = true;

        // Cancels the pending periodic task so it cannot fire during this run; finishBackup sets a
        // fresh one afterwards.
        SchedulerDatabase.getInstance().cancelByTag("BACKUP_SERVICE");
    }

    /**
     * True only when the charger and wifi rules in settings are met and at least one storage is
     * both configured and enabled; the backup task asks before every recording.
     */
    final boolean canBackup() {
        AppSettings settings = new AppSettings();
        if (settings.isBackupAllowedOnCharger() && !AppUtils.isCharging()) {
            return false;
        }

        if (settings.isBackupAllowedOnWifiOnly() && !AppUtils.isOnWifi()) {
            return false;
        }

        for (CloudStorage storage : (ArrayList<CloudStorage>) storages) {
            if (storage.isConfigured() && storage.isEnabled()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Hands the whole list to each configured storage; CloudStorageBase also returns early for a
     * storage that is disabled.
     */
    public synchronized void deleteBackups(ArrayList recordings) {
        for (CloudStorage storage : (ArrayList<CloudStorage>) storages) {
            if (storage.isConfigured()) {
                storage.deleteBackups(recordings);
            }
        }
    }

    public synchronized void triggerBackup() {
        // Returns without logging outside the full version, or while CallRecorder.getInstance
        // returns an instance.
        if (!BaseApplication.getInstance().isFullVersion()) { return; }

        if (CallRecorder.getInstance() != null) { return; }

        log.startSession();
        log.debug("backup called");
        // Because this method is synchronized, two callers cannot both pass this check before
        // startBackup sets the flag; the flag stays set until finishBackup on the backup thread.
        if (backupRunning) {
            log.debug("Already in backup, ignoring");
            return;
        }

        startBackup();

        new Thread(new CloudBackupTask(this)).start();
    }

    public static class PeriodicBackupBroadcastReceiver extends BroadcastReceiver {
        private LogWrapper log = new LogWrapper(PeriodicBackupBroadcastReceiver.class, LogArea.Backup);

        @Override
        public void onReceive(Context context, Intent intent) {
            log.debug("Periodic backup service - onReceive, action: " + intent.getAction());
            if (intent.getAction().equals("BACKUP_SERVICE_INTERVAL_TRIGGERED_BROADCAST")) {
                log.debug("Periodic backup service broadcast received");

                // The next run is scheduled here even when triggerBackup returned early, so the
                // periodic chain continues.
                CloudManager.getInstance().triggerBackup();
                CloudManager.scheduleNextBackup();
            }
            else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                // Stores the receiving context in BaseApplication before the scheduler code runs
                // after boot.
                BaseApplication.setContext(context);

                log.debug("Boot completed, scheduling backups");

                CloudManager.scheduleNextBackup();
            }
        }
    }
}
