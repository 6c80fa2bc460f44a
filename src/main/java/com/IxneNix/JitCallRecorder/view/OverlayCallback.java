/*
 * Callbacks the notes overlay uses to open notes, report a saved recording, and report that the
 * panel toggled.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;

import com.IxneNix.JitCallRecorder.model.Recording;

public interface OverlayCallback {
    void openNotes(Context context, Recording recording);
    void onRecordingSaved(Context context, Recording recording);
    void onOverlayClosed();
}
