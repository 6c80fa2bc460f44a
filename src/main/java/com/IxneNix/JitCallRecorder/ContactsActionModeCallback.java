/*
 * Drives the contextual action bar that the contacts fragment starts while rows are checked. It
 * inflates the delete menu, asks for confirmation before anything is removed, and on exit clears
 * the selection in both adapter and list. It then forgets the mode so the fragment can start a new
 * one.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;

class ContactsActionModeCallback implements ActionMode.Callback {
	
	final RecordingContactsFragment fragment;
	
	ContactsActionModeCallback(
			RecordingContactsFragment rcf
			) {
		fragment = rcf;
	}
	
	
	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.recording_contacts_context_menu, menu);
		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		boolean result = false;
		if (item.getItemId() == R.id.menu_delete) {
			// With 3 rows checked the plural message is formatted with 3; with exactly one the
			// singular text is used.
			String message = (fragment.adapter.getCheckedCount() > 1) ? StringFormatter.format(fragment.getString(R.string.remove_several_contacts_confirmation), fragment.adapter.getCheckedCount()) : fragment.getString(R.string.remove_contact_confirmation);
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getActivity());
			dialogBuilder.setCancelable(true);
			dialogBuilder.setMessage(message);
			dialogBuilder.setInverseBackgroundForced(true);
			dialogBuilder.setPositiveButton(android.R.string.ok, new ContactDeleteConfirmListener(this, mode));
			dialogBuilder.setNegativeButton(android.R.string.cancel, new ContactDeleteCancelListener(this));
			final AlertDialog dialog = dialogBuilder.create();
			dialog.show();
			
			result = true;
		}
		return result;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// False tells the framework the menu needs no update.
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		fragment.adapter.clearSelection();
		fragment.getListView().clearChoices();
		// Nulling this lets the fragment's updateActionMode start a fresh mode on the next check.
		fragment.actionMode = null;
	}
	
}
