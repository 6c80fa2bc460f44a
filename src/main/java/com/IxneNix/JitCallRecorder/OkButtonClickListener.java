package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.IxneNix.JitCallRecorder.model.Contact;

/**
 * Returns the checked contacts as JSON strings in EXTRA_JSON_LIST with RESULT_OK, then closes the
 * selection screen.
 */
class OkButtonClickListener implements View.OnClickListener {

	final ContactsDataSelectionFragment fragment;

	OkButtonClickListener(ContactsDataSelectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.putStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_JSON_LIST", Contact.toJsonStrings(fragment.getSelectedContacts()));
		fragment.getActivity().setResult(Activity.RESULT_OK, i);
		fragment.getActivity().finish();
	}
}
