/*
 * Shows one recording in a list row: date or time, contact label, joined party names, call
 * direction, star and contact photo. bind fills the views from a Recording; the star box and date
 * text change the recording's favorite flag and save it. A contact icon tap reports the row
 * through the parent fragment's ProgressListener. startSlideOut runs a two-animation flip, chained
 * by SlideAnimationListener; the animating flag stops bind from replacing the icon mid-flip.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.AnimResources;
import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.DrawableIds;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.RecordingsExpandableAdapter;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Common.ProgressListener;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.DateFormatter;
import com.IxneNix.JitCallRecorder.model.Grouping;
import com.IxneNix.JitCallRecorder.model.Recording;

/**
 * One row in the list of recordings.
 */
public class RecordingListItemView extends FrameLayout {

	/**
	 * The fragment's activity; the constructor also casts it to Activity for theme dimensions.
	 */
	private Context context;
	private ImageView directionIcon;
	/**
	 * Package-private so SlideAnimationListener can swap animations on it and PlayClickListener
	 * can be attached.
	 */
	ImageView contactIcon;
	private TextView dateText, primaryText, secondaryText, titleText;
	private LinearLayout iconLayout;
	private RelativeLayout mainLayout;

	CheckBox starredBox;
	private ImageView bluetoothIcon;

	/**
	 * The same two instances serve every flip, and SlideAnimationListener tells them apart by
	 * identity.
	 */
	Animation showAnimation, hideAnimation;
	Recording recording;
	/**
	 * Row and sub-row from the last bind, passed on by PlayClickListener.
	 */
	int position = 0, index = 0;

	ProgressListener listener;

	/**
	 * True from startSlideOut until hideAnimation ends.
	 */
	boolean animating = false;

	/**
	 * Read once in the constructor, so this row keeps the theme's icon as it was then.
	 */
	private int fallbackIconRes;

	private AppSettings settings = new AppSettings();

	/**
	 * The parent fragment must implement ProgressListener and its activity must be an Activity, or
	 * a ClassCastException is thrown.
	 */
	public RecordingListItemView(Fragment parent) {
		super(parent.getActivity());
		context = parent.getActivity();

		try {
			listener = (ProgressListener) parent;
		} catch (ClassCastException e) {
			throw new ClassCastException(parent.toString()
					+ " must implement OnExpandableListItemSelectedListener");
		}

		fallbackIconRes = settings.getAppThemeColor().getContactIconRes();

		// initialize animations
		showAnimation = AnimationUtils.loadAnimation(context,
				AnimResources.to_middle);
		hideAnimation = AnimationUtils.loadAnimation(context,
				AnimResources.from_middle);

		addView(View.inflate(context, Layouts.recording_list_item, null));

		mainLayout = (RelativeLayout) findViewById(ResourceIds.mainLayout);
		int listHeight = ThemeDimens.getListPreferredItemHeight((Activity) context);
		// The row is ten pixels taller than the theme's list item height, so with a preferred
		// height of 48 it is 58.
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, listHeight + 10));
		
		iconLayout = (LinearLayout) findViewById(ResourceIds.iconLayout);
		// The icon area is a square of the same size as the row, 58 by 58 in that example.
		iconLayout.setLayoutParams(new RelativeLayout.LayoutParams(listHeight + 10, listHeight + 10));
		
		primaryText = (TextView) findViewById(android.R.id.text1);
		AppUtils.setNotoSansFont(context, primaryText);
		secondaryText = (TextView) findViewById(android.R.id.text2);

		// title text can have special style
		titleText = (TextView) findViewById(ResourceIds.title);

		// bluetooth indicator icon
		bluetoothIcon = (ImageView) findViewById(ResourceIds.bluetooth);

		// call direction icon: incoming or outgoing
		directionIcon = (ImageView) findViewById(ResourceIds.callDirection);

		// use the star as a bookmark to favorite a recording
		starredBox = (CheckBox) findViewById(ResourceIds.starred);
		// This listener also fires when bind changes the box's state, writing the same favorite
		// value back to the new recording and saving it.
		starredBox.setOnCheckedChangeListener(new StarredCheckListener(this));

		dateText = (TextView) findViewById(ResourceIds.datetime);

		// tapping on the date text toggles the star as well
		dateText.setOnClickListener(new StarToggleListener(this));

		contactIcon = (ImageView) findViewById(android.R.id.icon);

		// Tapping the photo reports this row's position and index to the listener.
		contactIcon.setOnClickListener(new PlayClickListener(this));
	}

	/**
	 * Sets the icon with no regard for animating; SlideAnimationListener calls it when the flip
	 * ends. Selected rows get the tick, calls with more than one party get the theme icon, and
	 * others load the first party's photo.
	 */
	final void updateIcon(boolean selected) {
		if (selected)
			contactIcon.setImageBitmap(CircleBitmapDrawable
					.loadCircleBitmap(context,
							DrawableIds.ic_action_tick));
		else {
			if (recording.getParties().size() > 1) { // conference call has multiple recipients
				contactIcon.setImageBitmap(CircleBitmapDrawable
						.loadCircleBitmap(context, fallbackIconRes));
			} else {
				// With no parties an empty URI is handed to the shared image loader.
				String imgUri = recording.getParties().size() > 0 ? recording
						.getParties().get(0).getPhotoUri() : "";
				RecordingsExpandableAdapter.imageLoader.loadImage(
						imgUri, contactIcon);
			}
		}
	}

	// Replace the contact icon with a check mark if selected, unless an animation is running.
	private void updateIconIfIdle(boolean selected) {
		if (!animating) {
			if (selected)
				contactIcon.setImageBitmap(CircleBitmapDrawable
						.loadCircleBitmap(context,
								DrawableIds.ic_action_tick));
			else {
				if (recording.getParties().size() > 1) { // conference call has multiple recipients
					contactIcon.setImageBitmap(CircleBitmapDrawable
							.loadCircleBitmap(context, fallbackIconRes));
				}
				else {
					String imgUri = recording.getParties().size() > 0 ? recording
							.getParties().get(0).getPhotoUri() : "";
					RecordingsExpandableAdapter.imageLoader
							.loadImage(imgUri, contactIcon);
				}
			}
		}
	}

	/**
	 * Both animations share one new listener carrying this selection, which replaces any earlier
	 * one, so a restarted flip ends with the latest state.
	 */
	private void setAnimListeners(boolean selected) {
		SlideAnimationListener listener = new SlideAnimationListener(this,
				selected);
		showAnimation.setAnimationListener(listener);
		hideAnimation.setAnimationListener(listener);
	}

	/**
	 * Stores row and sub-row even for a null item, but a null item leaves every view showing its
	 * previous contents.
	 */
	public void bind(Recording item, Grouping groupLevel, int row, int subRow,
			boolean selected) {

		recording = item;
		position = row;
		index = subRow;

		if (recording != null) {
			String dateOrTime; // for date grouping, show time, otherwise the short date

			// set the start date of the recording
			if (groupLevel == Grouping.Date) {
				dateOrTime = (DateFormatter.getInstance(context)
						.formatTime(recording.getStartDate()));
			} else {
				dateOrTime = (DateFormatter.getInstance(context)
						.formatShortDate(recording.getStartDate()));
			}

			// Date grouping shows only the time; every other grouping shows the short date.
			dateText.setText(dateOrTime);

			String secondary = Contact.joinNames(context,
					recording.getParties());

			updateIconIfIdle(selected);

			String label = "";

			// Contact name and note must be non-null. With name Office and note Later the label is
			// "Office - Later"; with only the note it is " - Later"; with neither it is empty.
			if (!recording.getContactName().isEmpty()) {
				label = recording.getContactName();
				if (!recording.getNote().isEmpty())
					label = String.format("%s - %s", label, recording.getNote());
			} else if (!recording.getNote().isEmpty()) {
				label = String.format(" - %s", recording.getNote());
			}

			titleText.setText(label);

			// Primary line lists every party's name joined by Contact.joinNames.
			primaryText.setText(secondary);

			starredBox.setChecked(recording.isFavorite());

			if (!recording.isEnabled()) { // outgoing call
				directionIcon.setImageResource(AppUtils.getSwappedCallIcon());
				directionIcon.setContentDescription(context
						.getString(AppStringIds.outgoing_call));
			} else {
				if (recording.isPinned()) { // missed call
					directionIcon.setImageResource(DrawableIds.ic_missed_call);
					directionIcon.setContentDescription(context
							.getString(AppStringIds.missed_call));
				} else { // incoming call
					directionIcon.setImageResource(AppUtils.getCallIcon());
					directionIcon.setContentDescription(context
							.getString(AppStringIds.incoming_call));
				}
			}

			// GONE also frees the icon's space in the layout.
			bluetoothIcon.setVisibility(recording.isUploaded() ? View.VISIBLE
					: View.GONE);
		}
	}

	/**
	 * Starts a two-step flip. showAnimation starts hideAnimation from its end callback. When
	 * hideAnimation ends, the icon is set for selected and animating is cleared, and until then
	 * bind leaves the icon alone.
	 */
	public void startSlideOut(boolean selected) {
		animating = true;
		// Cancels any flip still running before starting a new one.
		contactIcon.clearAnimation();
		contactIcon.setAnimation(showAnimation);
		contactIcon.startAnimation(showAnimation);
		// The listener can be attached after starting, because the end callback arrives in a later
		// frame.
		setAnimListeners(selected);
	}

}
