package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;

/**
 * Closes the selection screen with RESULT_CANCELED, so the participants stay as they were.
 */
class CancelButtonClickListener implements View.OnClickListener {

	final ContactsDataSelectionFragment fragment;

	CancelButtonClickListener(ContactsDataSelectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().setResult(Activity.RESULT_CANCELED);
		fragment.getActivity().finish();
	}
}
