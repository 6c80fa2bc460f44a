/*
 * Full-screen introduction overlay built on FloatingOverlayView. The swipe text, the set-contact
 * image and the first touch release all close it through dismissOverlay, which also stores that
 * the introduction has been dismissed. The add-contact image uses a separate listener.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

public class ParticipantsOverlayView extends FloatingOverlayView {

    private LinearLayout participantsLayout;
    private TextView editView;
    private LinearLayout swipeLayout;
    private TextView swipeView;
    private boolean firstShow = true;

    public ParticipantsOverlayView(Context context, int layoutRes) {
        super(context, layoutRes);
        // These lookups work because the base constructor has already inflated the layout and
        // added the window.
        participantsLayout = (LinearLayout) findViewById(ResourceIds.participants_layout);
        swipeLayout = (LinearLayout) findViewById(ResourceIds.swipeLayout);
        swipeView = (TextView) findViewById(ResourceIds.swipe);
        AppUtils.setComicSansFont(context, swipeView);
        swipeView.setOnClickListener(new SwipeClickListener(this));
        ImageView setContactButton = (ImageView) findViewById(ResourceIds.imageView2);
        setContactButton.setOnClickListener(new ParticipantsEditClickListener(this));

        ImageView addContactButton = (ImageView) findViewById(ResourceIds.imageView);
        addContactButton.setOnClickListener(new ParentClickListener(this));

        editView = (TextView) findViewById(ResourceIds.edit_participants);
        AppUtils.setComicSansFont(context, editView);
    }

    public void stop() {
        dismissOverlay();
    }

    /**
     * The dismissed flag is saved before the window is removed, and any exception from either step
     * is silently ignored.
     */
    public void dismissOverlay() {
        try {
            settings.setRecordingIntroductionViewDismissed(true);
            dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * This replaces the base version entirely: no saved position, no gravity and no
     * onLayoutParamsReady call, so the window simply fills the screen.
     */
    @Override
    protected void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, and the first release anywhere closes the overlay, so the base
        // class drag handling never runs.
        if (event.getAction() == MotionEvent.ACTION_UP)
            stop();
        return true;
    }
}
