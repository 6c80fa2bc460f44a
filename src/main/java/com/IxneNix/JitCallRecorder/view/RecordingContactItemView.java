/*
 * List row that shows a contact's label and an icon, either the contact's photo or a tick.
 * startAnimation runs a two-part flip on the icon. ImageAnimationListener starts the second half
 * when the first ends, and at the very end it sets the icon and clears animating. While that flag
 * is set, bind leaves the icon alone so the flip is not overwritten.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.AnimResources;
import com.IxneNix.JitCallRecorder.DrawableIds;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.RecordingContactsListAdapter;
import com.IxneNix.JitCallRecorder.Common.LevelListener;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Contact;

public class RecordingContactItemView extends FrameLayout {

    /**
     * position and listener are read by RecordingContactClickListener when the icon is clicked.
     */
    int position;
    LevelListener listener;
    ImageView iconView;
    Animation toMiddleAnim;
    Animation fromMiddleAnim;
    /**
     * True from startAnimation until the second half of the flip ends.
     */
    boolean animating = false;
    Context context;

    private Contact contact;
    private TextView nameView;

    public RecordingContactItemView(Fragment fragment) {
        super(fragment.getActivity());
        context = fragment.getActivity();
        addView(View.inflate(context, Layouts.recording_contact_list_item, null));

        try {
            // The fragment must implement LevelListener; otherwise construction fails with a
            // ClassCastException.
            listener = (LevelListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(fragment.toString() + " must implement OnListItemSelectedListener");
        }

        toMiddleAnim = AnimationUtils.loadAnimation(context, AnimResources.to_middle);
        fromMiddleAnim = AnimationUtils.loadAnimation(context, AnimResources.from_middle);

        nameView = (TextView) findViewById(android.R.id.text1);
        AppUtils.setNotoSansFont(context, nameView);

        iconView = (ImageView) findViewById(android.R.id.icon);
        iconView.setOnClickListener(new RecordingContactClickListener(this));
    }

    /**
     * true shows the tick bitmap and false loads the bound contact's photo, so bind must have set
     * contact first.
     */
    final void updateIcon(boolean animate) {
        if (animate)
            iconView.setImageBitmap(CircleBitmapDrawable.loadCircleBitmap(context, DrawableIds.ic_action_tick));
        else
            RecordingContactsListAdapter.thumbnailLoader.loadImage(contact.getPhotoUri(), iconView);
    }

    /**
     * While animating, the icon is left as it is; the end of the flip sets it with the value given
     * to startAnimation.
     */
    private void updateIconIfIdle(boolean animate) {
        if (!animating) {
            if (animate)
                iconView.setImageBitmap(CircleBitmapDrawable.loadCircleBitmap(context, DrawableIds.ic_action_tick));
            else
                RecordingContactsListAdapter.thumbnailLoader.loadImage(contact.getPhotoUri(), iconView);
        }
    }

    /**
     * One listener serves both halves and tells them apart by comparing the finished animation
     * with each field.
     */
    private void setAnimListeners(boolean animate) {
        ImageAnimationListener toMiddle = new ImageAnimationListener(this, animate);
        toMiddleAnim.setAnimationListener(toMiddle);
        fromMiddleAnim.setAnimationListener(toMiddle);
    }

    /**
     * A null contact is ignored and the row keeps its previous contact and position.
     */
    public void bind(Contact contact, int position, boolean animate) {
        if (contact != null) {
            this.contact = contact;
            this.position = position;
            nameView.setText(contact.getLabel());
            updateIconIfIdle(animate);
        }
    }

    /**
     * Clearing first cancels any running flip; the new listener then carries this call's value to
     * the final icon.
     */
    public void startAnimation(boolean animate) {
        animating = true;
        iconView.clearAnimation();
        iconView.setAnimation(toMiddleAnim);
        iconView.startAnimation(toMiddleAnim);

        setAnimListeners(animate);
    }
}
