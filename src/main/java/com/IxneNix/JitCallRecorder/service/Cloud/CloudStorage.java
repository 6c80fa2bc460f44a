/*
 * Contract that CloudManager uses for each backup target: it checks whether a target is
 * configured, enabled and interested in a recording, then backs up or deletes recordings through
 * it.
 */
package com.IxneNix.JitCallRecorder.service.Cloud;

import com.IxneNix.JitCallRecorder.model.Recording;

import java.util.ArrayList;

/**
 * Functions that all cloud storages need
 */
public interface CloudStorage {

    void backupRecording(Recording recording);

    boolean needsBackup(Recording recording);

    boolean isConfigured();

    boolean isEnabled();

    void deleteBackups(ArrayList recordings);
}
