/*
 * Callback for the recordings list: refresh, or report the record with the given id.
 */
package com.IxneNix.JitCallRecorder;

public interface RecordingsChangeListener {
    void refresh();
    void onRecordChanged(long recordId);
}
