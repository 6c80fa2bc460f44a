/*
 * Adapter that shows voice-note strings as VoiceNoteListItemView rows created for a fragment. It
 * keeps a private copy of the list, so later changes to the list passed in do not reach the rows;
 * replaceItems swaps the copy and redraws.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.IxneNix.JitCallRecorder.view.VoiceNoteListItemView;

import java.util.ArrayList;
import java.util.List;

public class CheckableListAdapter extends ArrayAdapter {

	private List items = new ArrayList();
	private Fragment fragment;
	private Activity activity;

	public CheckableListAdapter(Fragment fragment,
			ArrayList items) {
		// The fragment must be attached when this runs, because its activity is used as the
		// context.
		super(fragment.getActivity(),
				android.R.layout.simple_list_item_multiple_choice, items);
		this.fragment = fragment;
		activity = fragment.getActivity();
		this.items.clear();
		this.items.addAll(items);
	}

	public void replaceItems(ArrayList items) {
		this.items.clear();
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Counts the private copy rather than the list given to the superclass, so only
		// replaceItems changes the row count.
		return items.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String voiceNote = (String) items.get(position);
		View rowView = convertView;
		// A new row view is built only when no recycled view is supplied; otherwise the recycled
		// one is rebound.
		if (rowView == null) {
			rowView = (View) new VoiceNoteListItemView(fragment);
		}

		((VoiceNoteListItemView) rowView).setRecording(voiceNote, position);
		return rowView;
	}
}
