/*
 * Shared backup and delete logic for cloud storages, with the transport left to subclasses.
 * backupRecording and deleteBackups map each file of a recording to a remote folder built from the
 * sanitized label of its first party and the call's start date. They then call the subclass's
 * uploadFile or deleteFile once per file. A recording is marked as backed up only when all of its
 * files uploaded. refresh finishes a pending authorization and then, if the storage is usable,
 * starts a backup through CloudManager.
 */
package com.IxneNix.JitCallRecorder.service.Cloud;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Recording;

import java.util.ArrayList;
import java.util.Date;

public abstract class CloudStorageBase implements CloudStorage {
    private LogWrapper log = new LogWrapper(getClass(), LogArea.Backup);

    /**
     * Strips the nine characters < > : " / \ | ? * so a contact label works as a single folder
     * name; for example "A/B: C" becomes "AB C".
     */
    private String sanitizeName(String fileName) {
        return fileName
                .replace("<", "")
                .replace(">", "")
                .replace(":", "")
                .replace("\"", "")
                .replace("/", "")
                .replace("\\", "")
                .replace("|", "")
                .replace("?", "")
                .replace("*", "");
    }

    protected abstract boolean uploadFile(String remoteCallerDir, Date callDate, String path);

    protected abstract boolean deleteFile(String remoteCallerDir, Date callDate, String path);

    protected abstract void markBackedUp(Recording recording);

    protected LogWrapper getLog() {
        return log;
    }

    @Override
    public void backupRecording(Recording recording) {
        if (!isEnabled() || !isConfigured()) { return; }

        ArrayList<String> files = recording.getFiles();
        boolean allOk = true;
        for (String localRecordingFile : files) {
            // Expects at least one party, with the first being a Contact; the folder name is the
            // same for every file of the recording.
            String remoteDir = sanitizeName(((Contact) recording.getParties().get(0)).getLabel());
            Date callDate = recording.getStartDate();
            if (uploadFile(remoteDir, callDate, localRecordingFile)) {
                // great
            }
            else {
                // Stops at the first failed upload, and the recording is then not marked as backed
                // up.
                allOk = false;
                break;
            }
        }

        if (allOk) {
            markBackedUp(recording);
        }
    }

    @Override
    public void deleteBackups(ArrayList recordings) {
        if (!isEnabled() || !isConfigured()) { return; }

        for (Object recordingObj : recordings) {
            Recording recording = (Recording) recordingObj;

            ArrayList<String> files = recording.getFiles();
            for (String localRecordingFile : files) {
                String remoteDir = sanitizeName(((Contact) recording.getParties().get(0)).getLabel());
                Date callDate = recording.getStartDate();
                // The result of each delete is ignored, so one failed file does not stop the
                // remaining deletes.
                deleteFile(remoteDir, callDate, localRecordingFile);
            }
        }
    }

    protected abstract void finishAuthorization();

    public void refresh() {
        finishAuthorization();

        // Runs after finishAuthorization so that a token saved just now already counts as
        // configured.
        if (!isConfigured() || !isEnabled()) { return; }

        CloudManager.getInstance().triggerBackup();
    }
}
