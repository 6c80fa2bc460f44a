/*
 * Done button listener that returns the checked options, encoded as JSON strings, with RESULT_OK
 * and closes the multi-selection screen.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.IxneNix.JitCallRecorder.view.OptionItem;

import java.util.ArrayList;
import java.util.List;

class MultiSelectDoneClickListener implements View.OnClickListener {

	final MultiSelectionActivity activity;
	
	MultiSelectDoneClickListener(MultiSelectionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ArrayList<OptionItem> items = activity.adapter.getCheckedItems();
		Intent i = new Intent();
		List<String> strings = OptionItem.listToJson(items);
		// The cast requires listToJson to return an ArrayList; otherwise it throws
		// ClassCastException.
		i.putStringArrayListExtra("com.IxneNix.JitCallRecorder.MultiSelectionActivity.EXTRA_JSON_LIST", (ArrayList<String>)strings);
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
	
}
