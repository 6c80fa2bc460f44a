/*
 * Wraps a call to RecordingDatabase.updateRecords on a fixed list, so the update runs on whichever
 * thread executes this runnable.
 */
package com.IxneNix.JitCallRecorder.database;

import java.util.ArrayList;

class RecordsUpdateRunnable implements Runnable {

    final RecordingDatabase owner;
    final ArrayList items;

    RecordsUpdateRunnable(RecordingDatabase owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    public void run() {
        owner.updateRecords(items);
    }
}
