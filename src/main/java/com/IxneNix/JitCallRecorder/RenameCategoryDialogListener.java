/*
 * Positive button listener for the rename dialog: it stores the new name, closes the dialog and
 * reloads the category list.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Category;

class RenameCategoryDialogListener implements DialogInterface.OnClickListener {

	final ManageCategoriesActivity activity;
	final EditText textField;
	final Category category;
	
	RenameCategoryDialogListener(ManageCategoriesActivity activity, EditText textField, Category category) {
		this.activity = activity;
		this.textField = textField;
		this.category = category;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Editable text = textField.getText();
		// The field text is used as typed, without trimming, and is set on the shared Category
		// object before the database call.
		category.setName(text.toString());
		try {
			RecordingDatabase.getInstance().renameCategory(category);
		} catch (Exception x) {
			x.printStackTrace();
		}
		dialog.dismiss();
		
		// The adapter is detached before reloadCategories is called.
		activity.setListAdapter(null);
		activity.reloadCategories();
	}
	
}
