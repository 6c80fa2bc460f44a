package com.IxneNix.JitCallRecorder.view;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/**
 * Opens the new-contact screen with the number of the contact that the row shows.
 */
class AddContactClickListener implements View.OnClickListener {

	final RecordingDetailContactView view;

	AddContactClickListener(RecordingDetailContactView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, view.contact.getNumber());
		view.activity.startActivity(intent);
	}
}
