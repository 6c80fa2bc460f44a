/*
 * List row view that inflates a call log item layout, sizes the row and a square icon box from the
 * theme's preferred item height, and fills its texts and icons from a Recording. The constructor
 * needs a fragment that is attached to an activity, because that activity serves as both the
 * context and the source of the theme height. Each setRecord call overwrites the shown values,
 * while a null record leaves the earlier values in place.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.DrawableIds;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.RecordingsExpandableAdapter;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.ContactUtils;
import com.IxneNix.JitCallRecorder.model.DateFormatter;
import com.IxneNix.JitCallRecorder.model.Recording;

public class CallLogItemView extends FrameLayout {
	private Recording recording;
	private Context context;
	private RelativeLayout mainLayout;
	private LinearLayout iconLayout;
	private TextView primaryText;
	private TextView secondaryText;
	private TextView titleText;
	private ImageView contactIcon;
	private ImageView directionIcon;
	private TextView dateText;

	public CallLogItemView(Fragment fragment) {
		super(fragment.getActivity());
		// The cast to Activity below relies on this context being the fragment's activity.
		this.context = fragment.getActivity();
		addView(View.inflate(this.context, Layouts.call_log_list_item, null));
		this.mainLayout = (RelativeLayout) findViewById(ResourceIds.mainLayout);
		// The row height is the theme height plus 10, and the same number is used as both the
		// width and height of the icon box; a theme height of 72 gives a row 82 high and an 82 by
		// 82 box.
		int size = ThemeDimens.getListPreferredItemHeight((Activity) this.context) + 10;
		this.mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
		this.iconLayout = (LinearLayout) findViewById(ResourceIds.iconLayout);
		this.iconLayout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(size, size));
		this.primaryText = (TextView) findViewById(android.R.id.text1);
		// Only the primary text gets the custom font; the other texts keep the layout's style.
		AppUtils.setNotoSansFont(this.context, this.primaryText);
		this.secondaryText = (TextView) findViewById(android.R.id.text2);
		this.titleText = (TextView) findViewById(ResourceIds.title);
		this.dateText = (TextView) findViewById(ResourceIds.datetime);
		this.directionIcon = (ImageView) findViewById(ResourceIds.callDirection);
		this.contactIcon = (ImageView) findViewById(android.R.id.icon);
	}

	private void updateContactImage() {
		// Loads the first party's photo URI into the contact icon, or passes an empty string when
		// the recording has no parties.
		RecordingsExpandableAdapter.imageLoader.loadImage(this.recording.getParties().size() > 0 ? ((Contact) this.recording.getParties().get(0)).getPhotoUri() : "", this.contactIcon);
	}

	public void setRecord(Recording record) {
		this.recording = record;
		if (this.recording != null) {
			this.dateText.setText(DateFormatter.getInstance(this.context).formatTime(this.recording.getStartDate()));
			// When the recording lists no parties the name stays at the unsaved label; otherwise
			// it becomes the display label of the first party.
			String contactName = this.context.getString(AppStringIds.unsaved);
			if (this.recording.getParties().size() > 0) {
				contactName = ContactUtils.getDisplayLabel((Contact) this.recording.getParties().get(0), this.context);
			}
			updateContactImage();
			// The title shows the recording's own contact name, while the primary text shows the
			// label computed above, so the two can differ.
			this.titleText.setText(this.recording.getContactName());
			this.primaryText.setText(contactName);
			// The three cases are checked in order, so a recording that is not enabled gets the
			// swapped icon and outgoing description even if it is pinned. A pinned one gets the
			// missed call icon, and any other gets the call icon with the incoming description.
			if (!this.recording.isEnabled()) {
				this.directionIcon.setImageResource(AppUtils.getSwappedCallIcon());
				this.directionIcon.setContentDescription(this.context.getString(AppStringIds.outgoing_call));
			} else if (this.recording.isPinned()) {
				this.directionIcon.setImageResource(DrawableIds.ic_missed_call);
				this.directionIcon.setContentDescription(this.context.getString(AppStringIds.missed_call));
			} else {
				this.directionIcon.setImageResource(AppUtils.getCallIcon());
				this.directionIcon.setContentDescription(this.context.getString(AppStringIds.incoming_call));
			}
		}
	}
}
