package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.model.Contact;

import java.util.ArrayList;

class RecordingActionDialogListener implements DialogInterface.OnClickListener {
	final RecordingDetailFragment fragment;
	final int index;
	final boolean blackListed, whiteListed;
	final Contact contact;

	RecordingActionDialogListener(RecordingDetailFragment fragment, int index,
			boolean blackListed, boolean whiteListed, Contact contact) {
		this.fragment = fragment;
		this.index = index;
		this.blackListed = blackListed;
		this.whiteListed = whiteListed;
		this.contact = contact;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The rows are built in showParticipantActions: 0 removes the participant; 1 adds to the
		// black list (on neither list) or removes from the list it is on; 2 adds to the white list.
		switch(which) {
		case 0:
			ArrayList items = new ArrayList<>();
			items.addAll(fragment.recording.getParties());
			// index is an int, so this removes by position and must be within the participants.
			items.remove(index);
			fragment.recording.setParties(items);
			fragment.recording.save();
			fragment.refresh(false);
			break;
		case 1:
			if(blackListed)
				fragment.removeFromBlackList(contact);
			else if(whiteListed)
				fragment.removeFromWhiteList(contact);
			else
				fragment.addContactToBlackList(contact);
			break;
		case 2:
			fragment.addContactToWhiteList(contact);
			break;
		}
		// Every option, including unknown ones, closes the dialog.
		dialog.dismiss();
	}
}
