/*
 * Runs on the thread started by CloudManager.triggerBackup and uploads each unsynced recording
 * from the database in list order. It calls canBackup again before every recording, so losing wifi
 * or the charger ends the pass early. finishBackup runs after the loop to schedule the next run
 * and clear the running flag.
 */
package com.IxneNix.JitCallRecorder.service.Cloud;

import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import java.util.ArrayList;

class CloudBackupTask implements Runnable {
    final CloudManager manager;

    CloudBackupTask(CloudManager cloudManager) {
        this.manager = cloudManager;
    }

    @Override
    public void run() {
        RecordingDatabase db = RecordingDatabase.getInstance();
        ArrayList<Recording> recordings = db.getUnsyncedRecordings();

        int i = 0;
        while (manager.canBackup() && i < recordings.size()) {
            Recording recording = recordings.get(i++);
            if (recording != null) {
                manager.uploadRecording(recording);
            }
        }

        manager.finishBackup(true);
    }
}
