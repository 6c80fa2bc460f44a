package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.model.Contact;

import java.util.ArrayList;

class RecordingActionDialogListener implements DialogInterface.OnClickListener {
	final RecordingDetailFragment fragment;
	final int index;
	final boolean isLocked, isShared;
	final Contact recording;

	RecordingActionDialogListener(RecordingDetailFragment fragment, int index,
			boolean isLocked, boolean isShared, Contact recording) {
		this.fragment = fragment;
		this.index = index;
		this.isLocked = isLocked;
		this.isShared = isShared;
		this.recording = recording;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the chosen option: 0 removes one entry, 1 deletes by locked, shared or local
		// state, 2 deletes completely.
		switch(which) {
		case 0:
			ArrayList items = new ArrayList<>();
			items.addAll(fragment.recording.getEntries());
			// index is an int, so this removes by position and must be within the entries.
			items.remove(index);
			fragment.recording.setEntries(items);
			fragment.recording.save();
			fragment.refreshViews(false);
			break;
		case 1:
			if(isLocked || isShared) {
				// A recording that is both locked and shared takes the locked path.
				if(isLocked) RecordingDetailFragment.deleteLockedRecording(fragment, recording);
				else if(isShared) {
					RecordingDetailFragment.deleteSharedRecording(fragment,recording);
				}
			} else
				RecordingDetailFragment.deleteLocalRecording(fragment,recording);
			break;
		case 2:
			RecordingDetailFragment.deleteRecordingCompletely(fragment, recording);
			break;
		}
		// Every option, including unknown ones, closes the dialog.
		dialog.dismiss();
	}
}
