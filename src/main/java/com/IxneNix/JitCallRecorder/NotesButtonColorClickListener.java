/*
 * Forwards every click to the held CommentsSettingsActivity, whichever view was clicked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

/**
 * Opens the color picker for the notes button.
 */
class NotesButtonColorClickListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    NotesButtonColorClickListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // No state is kept here; the activity method does all the work.
        activity.openNotesButtonColorPicker();
    }
}
