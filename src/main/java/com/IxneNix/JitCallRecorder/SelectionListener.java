/*
 * Callback run after setAllChecked or a row click changes which rows are checked.
 */
package com.IxneNix.JitCallRecorder;

public interface SelectionListener {
    void onSelectionChanged();
}
