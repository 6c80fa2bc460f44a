/*
 * Positive-button handler that removes every checked contact from the adapter and from the
 * fragment's contacts list. It saves the list as the black or white list, then closes the dialog
 * and the action mode.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.ActionMode;

import com.IxneNix.JitCallRecorder.model.Contact;

import java.util.ArrayList;

class ContactDeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final ContactsActionModeCallback		callback;
	final ActionMode		mode;
	
	ContactDeleteConfirmListener(
			ContactsActionModeCallback	cf
			, ActionMode		md) {
		callback = cf;
		mode = md;
	}

	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SparseBooleanArray checkedItems = callback.fragment.adapter.getCheckedItems();
		// Walks checked positions from the highest key down, so each removal leaves the lower
		// positions still to be handled in place.
		for (int i=checkedItems.size()-1; i>=0; i--) {
			if (checkedItems.valueAt(i)) {
				Contact recording = callback.fragment.adapter.getRecording(checkedItems.keyAt(i));
				callback.fragment.adapter.removeRecording(recording);
				for (Contact c : (ArrayList<Contact>) callback.fragment.contacts) {
					// Only the first matching entry is removed, and breaking out avoids iterating
					// a list just changed.
					if (Contact.isMatch(recording, c)) {
						callback.fragment.contacts.remove(c);
						break;
					}
				}
				if (callback.fragment.blackList)
					callback.fragment.store.setAutoRecordingBlackList(callback.fragment.contacts);
				else
					callback.fragment.store.setAutoRecordingWhiteList(callback.fragment.contacts);
			}
		}					
		dialog.dismiss();
		// Ending the mode runs the callback's onDestroyActionMode, which clears the selection.
		mode.finish();
	}
}
