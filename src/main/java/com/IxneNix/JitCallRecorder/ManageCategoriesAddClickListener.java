/*
 * Click listener that adds the category typed into the activity's text field to the recording
 * database and refreshes the category list.
 */
package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.view.View;

import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import java.util.List;

class ManageCategoriesAddClickListener implements View.OnClickListener {

	final ManageCategoriesActivity activity;
	
	ManageCategoriesAddClickListener(ManageCategoriesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		String categoryName = activity.newCategoryField.getText().toString().trim();
		// The name is trimmed first, so blank input is ignored and the field is left as typed.
		if (!TextUtils.isEmpty(categoryName)) {
			List<String> categories = RecordingDatabase.getInstance().getCategoryNames();
			if (!categories.contains(categoryName)) {
				// The checked row position is read before the reload and set again afterwards, so
				// a checked row 2 is checked again at row 2.
				int selected = activity.listView.getCheckedItemPosition();
				RecordingDatabase.getInstance().addCategory(categoryName);
				activity.reloadCategories();
				activity.listView.setItemChecked(selected, true);
			}
			// The field is cleared whether the name was added or was already present (an exact,
			// case-sensitive match).
			activity.newCategoryField.setText("");
		}
	}
	
}
