/*
 * Toggles the notes panel on click, except while the panel reports dragging, so ending a drag does
 * not toggle it.
 */
package com.IxneNix.JitCallRecorder.view;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final CallNotesOverlay panel;

    ExpandClickListener(CallNotesOverlay panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (!panel.dragging)
            panel.toggleNotes();
    }
}
