/*
 * Negative-button handler for the contact removal dialog: it only dismisses the dialog, so the
 * checked rows and the action mode stay as they were.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class ContactDeleteCancelListener implements DialogInterface.OnClickListener {
	
	final ContactsActionModeCallback		callback;
	
	ContactDeleteCancelListener(
			ContactsActionModeCallback	cf) {
		callback = cf;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();						
	}
}
