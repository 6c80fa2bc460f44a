package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.Recording;

/**
 * Opens the new-contact screen with the call's number filled in. The detail screens show this
 * button only for a single participant whose number is not saved.
 */
class AddContactClickListener implements View.OnClickListener {

	final Fragment fragment;

	AddContactClickListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	AddContactClickListener(RecordingDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	/**
	 * The number of the first participant of the recording shown by either detail fragment, or
	 * the contact's first stored number when the participant has none (a contact picked from
	 * the contacts list).
	 */
	static String partyNumber(Fragment fragment) {
		Recording recording = fragment instanceof RecordingDetailFragment2 ? ((RecordingDetailFragment2) fragment).recording : ((RecordingDetailFragment) fragment).recording;
		Contact party = recording.getParties().get(0);
		return TextUtils.isEmpty(party.getNumber()) && !Contact.getNumbers(party).isEmpty() ? (String) Contact.getNumbers(party).get(0) : party.getNumber();
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, partyNumber(fragment));
		fragment.startActivity(intent);
	}
}
