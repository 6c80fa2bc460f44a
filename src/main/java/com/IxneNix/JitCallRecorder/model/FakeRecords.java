/*
 * Gives DebugRecordsTask the count, the callback and a logger for the DAL area, then calls execute
 * on it.
 */
package com.IxneNix.JitCallRecorder.model;

import com.IxneNix.JitCallRecorder.Common.ActionCallback;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

/**
 * Debug helper: creates fake recordings in the background.
 */
public class FakeRecords
{
    public static void createFakeRecordsAsync(int count, ActionCallback callback) {
        // Returns as soon as execute returns, without waiting on the callback.
        new DebugRecordsTask(new LogWrapper(FakeRecords.class, LogArea.DAL), count, callback).execute();
    }
}
