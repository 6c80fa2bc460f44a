/*
 * Dialog key listener that clears the fragment's reminderDialogShown flag on back key events, down
 * or up alike.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyBackListener implements DialogInterface.OnKeyListener {
	final RecordingDetailFragment fragment;
	DialogKeyBackListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	/** set dialog closed flag when the back key is pressed */
	@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			fragment.reminderDialogShown = false;
		}
		// Returns false so the key is not consumed and the dialog still handles it.
		return false;
	}
}
