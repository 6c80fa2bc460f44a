/*
 * Single-method callback told which Grouping mode was chosen.
 */
package com.IxneNix.JitCallRecorder;

import com.IxneNix.JitCallRecorder.model.Grouping;

public interface ModeChangeListener {

    void onModeChanged(Grouping mode);
}
