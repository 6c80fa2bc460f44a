/*
 * A floating button shown during a call that opens notes for the current recording and can expand
 * into a panel pinned to the top corner of the screen. The constructor inflates the LTR or RTL
 * layout and wires both buttons to listener objects that each take this overlay. It also sets the
 * side of the child layouts from the inherited rightAligned flag. The tap path (onNoteTap) needs
 * two taps within five seconds before the OverlayCallback is asked to open notes. The toggle path
 * (toggleNotes, expand, collapse) swaps the button background and replaces the window layout
 * params. dismiss writes posX and posY to settings before the view is removed.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.ColorIds;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Recorder;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.service.CallRecorder;

/**
 * settings, layoutParams, windowManager, posX, posY, rightAligned and touchDisabled are not
 * declared here; they are inherited from FloatingOverlayView and shared with its touch handling.
 */
public class CallNotesOverlay extends FloatingOverlayView implements Recorder, OverlayEventListener {

    private ImageButton noteButton;
    private ImageButton closeButton;

    /**
     * True while the panel is pinned to the top corner; applyBackground uses it to choose the
     * close background over the add background.
     */
    private boolean expanded;
    private LinearLayout mainLayout;
    private LinearLayout closeLayout;
    private LinearLayout buttonsLayout;

    @Override
    public String getRecordUnAvailabilityReason() {
        return "";
    }

    /**
     * Set by the first tap in onNoteTap and cleared by a delayed task five seconds later; while it
     * is set, a tap opens notes instead of showing the hint.
     */
    boolean tapArmed;
    private LogWrapper logger = new LogWrapper(CallNotesOverlay.class, LogArea.CallRecording);

    private Context context;

    private CallRecorder recorderService;

    private int normalBackgroundRes;
    private int activeBackgroundRes;

    /**
     * Drawable alpha on the 0 to 255 scale, so about 70 percent opaque; it is set again after each
     * background swap because setBackgroundResource installs a new drawable.
     */
    private int buttonAlpha = 180;

    /**
     * Held so the tap that opens notes can cancel a hint that is still showing.
     */
    private Toast toast;

    private OverlayCallback callback;

    public CallNotesOverlay(final Context context, OverlayCallback overlayCallback, CallRecorder callRecorder, String caption, boolean wasResumed, boolean isRTL) {
        super(context, isRTL ? Layouts.call_notes_overlay_view_rtl : Layouts.call_notes_overlay_view);
        callback = overlayCallback;
        this.context = context;

        this.recorderService = callRecorder;

        // view init
        mainLayout = (LinearLayout) findViewById(ResourceIds.mainOverlayLayout);
        // Fixes the child order to LTR on API 17 and later, so right-to-left support comes only
        // from choosing the RTL layout resource and the system does not mirror it a second time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mainLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // The selected notes button color supplies two resources: the background for the collapsed
        // button and the one for the expanded button.
        normalBackgroundRes = settings.getNotesButtonColor().getAddNoteRes();
        activeBackgroundRes = settings.getNotesButtonColor().getCloseNoteRes();

        closeLayout = (LinearLayout) findViewById(ResourceIds.closeLayout);
        buttonsLayout = (LinearLayout) findViewById(ResourceIds.buttonsLayout);

        noteButton = (ImageButton) findViewById(ResourceIds.noteButton);
        noteButton.getBackground().setAlpha(buttonAlpha);
        noteButton.setOnLongClickListener(new ConsumeLongClickListener(this));
        noteButton.setOnClickListener(new ExpandClickListener(this));
        noteButton.setOnTouchListener(new ViewTouchForwarder(this));
        // Runs after the listeners are set; expanded is still false here, so the normal background
        // is shown.
        applyBackground();

        closeButton = (ImageButton) findViewById(ResourceIds.closeButton);
        closeButton.getBackground().setAlpha(buttonAlpha);
        closeButton.setOnClickListener(new RecordToggleClickListener(this));
        closeButton.setOnTouchListener(new LayoutTouchForwarder(this));


        // select align related layouts
        if (rightAligned) {
            closeLayout.setGravity(Gravity.RIGHT);
            buttonsLayout.setGravity(Gravity.RIGHT);
        } else {
            closeLayout.setGravity(Gravity.LEFT);
            buttonsLayout.setGravity(Gravity.LEFT);
        }
    }


    // the first tap only shows a hint; a second tap within 5 seconds opens the notes
    final void onNoteTap() {
        try {
            // Without a recorder service there is no recording to open, so taps do nothing.
            if (recorderService != null) {
                if (tapArmed) {

                    if (toast != null) {
                        toast.cancel();
                    }

                    // tapArmed stays set, so any further tap inside the same five seconds also
                    // opens notes.
                    callback.openNotes(context, recorderService.getRecording());
                } else {
                    // Example: taps at 0 s and 3 s open notes on the second tap; a tap at 6 s
                    // finds the flag cleared at 5 s and only shows the hint again.
                    tapArmed = true;
                    toast = Toast.makeText(context, AppStringIds.tap_twice_toast, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);

                    // Relies on the toast view being a LinearLayout whose first child is the
                    // message; a different hierarchy throws into the catch below. A text toast
                    // of a newer target has no view and keeps the system style.
                    LinearLayout toastLayout = (LinearLayout) toast.getView();
                    if (toastLayout != null) {
                    TextView tv = (TextView) toastLayout.getChildAt(0);

                    tv.setTextSize(16);
                    tv.setTextColor(getResources().getColor(ColorIds.toast_text_color));

                    AppUtils.setNotoSansFont(context, tv);
                    }


                    toast.show();
                    // A Handler built without arguments posts to the calling thread's looper, so
                    // the reset runs on the same thread that handled the tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tapArmed = false;
                        }
                    }, 5000);
                }
            }
        } catch (Exception e) {
            // Any failure, including the casts on the toast view, is logged, and the overlay is
            // then removed through hideKeyboard, which also saves its position through dismiss.
            reportError(e);
            try {
                hideKeyboard();
            } catch (Exception e2) {
                reportError(e2);
            }
        }
    }

    private void applyBackground() {
        // The background is replaced outright, so the alpha on the next line has to be applied
        // again to the new drawable.
        noteButton.setBackgroundResource(expanded ? activeBackgroundRes : normalBackgroundRes);
        noteButton.getBackground().setAlpha(buttonAlpha);
    }

    /**
     * Set on every press and cleared by any move or by the release.
     */
    boolean dragging = false;

    final void toggleNotes() {
        // Sets the inherited touchDisabled flag whenever the panel toggles; only collapse clears
        // it.
        touchDisabled = true;
        expanded = !expanded;

        if (expanded) {
            applyBackground();
            expand();
        } else {
            collapse();
        }

        // Runs after either branch, whether the panel has just expanded or collapsed.
        callback.onOverlayClosed();
    }

    private void collapse() {
        touchDisabled = false;
        applyBackground();
        restorePosition();
    }


    private void expand() {
        // Fresh params are built instead of changing posX and posY, so restorePosition can return
        // to the saved spot; FLAG_NOT_FOCUSABLE keeps key input with the window beneath.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        if (rightAligned) {
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        } else {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = 0;
        }

        // Together with the gravity above, this pins the panel to the top edge at the aligned
        // corner.
        layoutParams.y = 0;
        windowManager.updateViewLayout(this, layoutParams);
    }

    private void restorePosition() {
        // Uses the same window type and flags as expand, but puts back the saved posX and posY
        // under the same corner gravity.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        if (rightAligned) {
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        } else {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        }

        layoutParams.y = posY;
        layoutParams.x = posX;
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    public void stop() {
        logger.debug("onRecording");
    }

    @Override
    public void onCallFinished(Context context, Recording recording) {
        logger.debug("onFinished");
        callback.onRecordingSaved(context, recording);
    }

    @Override
    public void reportError(Exception e) {
        logger.errorWithTrace("onError", e);
    }

    @Override
    public void prepare() {
        logger.debug("onStopped");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back collapses an expanded panel; the event then goes on to the superclass either way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (expanded) {
                expanded = !expanded;
                collapse();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any soft keyboard tied to this overlay's window token, then removes the overlay
        // itself through dismiss.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        dismiss();
    }

    @Override
    protected void onTouchDown(MotionEvent event) {
        super.onTouchDown(event);
        dragging = true;
    }

    @Override
    protected void onTouchUp(MotionEvent event) {
        super.onTouchUp(event);
        if (dragging) {
            dragging = false;
        }
    }

    @Override
    protected void onTouchMove(MotionEvent event) {
        super.onTouchMove(event);
        dragging = false;
    }

    @Override
    public void dismiss() {
        // Stores the last window position before the superclass removes the view.
        settings.setPopupPositionX(posX);
        settings.setPopupPositionY(posY);
        super.dismiss();
    }

    @Override
    public void closeOverlay() {
        // Flips expanded and then collapses, whatever state the panel was in before.
        expanded = !expanded;
        collapse();
    }
}
