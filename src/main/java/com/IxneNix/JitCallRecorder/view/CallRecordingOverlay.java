/*
 * Floating overlay with record, note and close buttons that drives a CallRecorder service and
 * shows its recording state on the record button. The constructor reads the button style and
 * colors from settings, then wires small listener classes that call back into package-private
 * methods and sets left or right gravity. Record taps toggle recording. Note taps expand the
 * overlay to a top corner or collapse it back to its saved position. Close needs a second tap
 * within five seconds, and that tap opens notes through the callback. In blinking-dot style a
 * BlinkTask loops on the shared handler, and each refresh removes it before posting, so at most
 * one loop is queued.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.IxneNix.JitCallRecorder.model.Recorder;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.data.store.ButtonStyle;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.service.CallRecorder;

public class CallRecordingOverlay extends FloatingOverlayView implements Recorder, OverlayEventListener {
    /**
     * Shared with BlinkTask to pick which icon shows next; starting true makes the first blink
     * step show the blink icon.
     */
    boolean blinkPhase;
    /**
     * Created on the thread that builds the overlay, so the blink loop's image changes run on that
     * thread's looper.
     */
    Handler handler;
    int blinkIcon;
    int idleIcon;
    ImageButton recordButton;
    /**
     * Set by onTouchDown and cleared by onTouchMove and onTouchUp; the record and note click
     * listeners act only while it is false.
     */
    boolean touching;
    /**
     * Set on the first close tap and cleared by ToastResetTask five seconds later; a close tap
     * while it is true opens notes.
     */
    boolean toastShowing;
    private CallRecorder recordingService;
    private OverlayCallback callback;
    private LinearLayout mainOverlayLayout;
    private ImageButton noteButton;
    private boolean blinkingDot;
    private ImageButton closeButton;
    private boolean expanded;
    private LinearLayout closeLayout;
    private LinearLayout buttonsLayout;
    private boolean recording;
    private Runnable blinkTask;
    private Context context;
    private Toast currentToast;
    private int recordingBackground;
    private int noteIdleBackground;
    private int noteActiveBackground;
    /**
     * Background alpha on the 0 to 255 scale; 180 is about 70 percent opaque (180 / 255 ≈ 0.71).
     */
    private int buttonAlpha;
    private LogWrapper logger;

    public CallRecordingOverlay(Context context, OverlayCallback overlayCallback, CallRecorder service, String buttonStyleName, boolean expand, boolean rightAligned) {
        // The right-aligned flag selects which of the two layouts is inflated.
        super(context, rightAligned ? Layouts.call_recording_overlay_view_rtl : Layouts.call_recording_overlay_view);
        this.touching = false;
        this.buttonAlpha = 180;
        this.blinkingDot = false;
        this.blinkPhase = true;
        this.handler = new Handler();
        this.logger = new LogWrapper(CallRecordingOverlay.class, LogArea.CallRecording);
        this.blinkTask = new BlinkTask(this);
        this.callback = overlayCallback;
        this.context = context;
        this.recordingService = service;
        this.mainOverlayLayout = (LinearLayout) findViewById(ResourceIds.mainOverlayLayout);
        // Forces LTR from API 17 on, so button order comes only from the chosen layout, not
        // from the locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.mainOverlayLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Only the BlinkingRedDot style animates the button image; any other style switches
        // backgrounds in refreshRecordButton.
        this.blinkingDot = this.settings.getRecordingButtonStyle() == ButtonStyle.BlinkingRedDot;
        this.idleIcon = this.settings.getRecordingButtonColor().getRecordNoDotRes();
        this.blinkIcon = this.settings.getRecordingButtonColor().getRecordNoDotAltRes();
        this.recordingBackground = this.settings.getRecordingButtonColor().getPauseRes();
        this.noteIdleBackground = this.settings.getNotesButtonColor().getAddNoteRes();
        this.noteActiveBackground = this.settings.getNotesButtonColor().getCloseNoteRes();
        this.closeLayout = (LinearLayout) findViewById(ResourceIds.closeLayout);
        this.buttonsLayout = (LinearLayout) findViewById(ResourceIds.buttonsLayout);
        this.recordButton = (ImageButton) findViewById(ResourceIds.recordButton);
        this.recordButton.getBackground().setAlpha(this.buttonAlpha);
        // The long-click listener consumes long presses, so a long press on record does not also
        // toggle recording.
        this.recordButton.setOnLongClickListener(new RecordLongClickListener(this));
        this.recordButton.setOnClickListener(new RecordClickListener(this));
        this.recordButton.setOnTouchListener(new RecordTouchForwarder(this));
        this.noteButton = (ImageButton) findViewById(ResourceIds.noteButton);
        this.noteButton.setVisibility(this.settings.isAddNotesButtonVisible() ? View.VISIBLE : View.GONE);
        this.noteButton.getBackground().setAlpha(this.buttonAlpha);
        this.noteButton.setOnLongClickListener(new NoteLongClickListener(this));
        // Runs while recordingService is still the constructor argument, which refreshRecordButton
        // queries, so a non-null service is required here.
        refreshRecordButton();
        this.noteButton.setOnClickListener(new NoteClickListener(this));
        this.noteButton.setOnTouchListener(new NoteTouchForwarder(this));
        refreshNoteButton();
        this.closeButton = (ImageButton) findViewById(ResourceIds.closeButton);
        this.closeButton.getBackground().setAlpha(this.buttonAlpha);
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.closeButton.setOnTouchListener(new CloseTouchForwarder(this));
        // Right alignment pushes both rows to the right edge and returns early; otherwise both
        // rows go to the left.
        if (this.rightAligned) {
            this.closeLayout.setGravity(Gravity.RIGHT);
            this.buttonsLayout.setGravity(Gravity.RIGHT);
            return;
        }
        this.closeLayout.setGravity(Gravity.LEFT);
        this.buttonsLayout.setGravity(Gravity.LEFT);
    }

    /**
     * With no service, nothing happens. The first tap shows a centered toast and arms toastShowing
     * for 5000 ms. A tap inside that window cancels the toast and opens notes for the service's
     * current recording. Any exception is reported, and hideKeyboard then dismisses the overlay,
     * with its own failure only reported.
     */
    final void onCloseTapped() {
        try {
            if (this.recordingService != null) {
                if (this.toastShowing) {
                    if (this.currentToast != null) {
                        this.currentToast.cancel();
                    }
                    this.callback.openNotes(this.context, this.recordingService.getRecording());
                } else {
                    this.toastShowing = true;
                    this.currentToast = Toast.makeText(this.context, AppStringIds.tap_twice_toast, Toast.LENGTH_SHORT);
                    this.currentToast.setGravity(Gravity.CENTER, 0, 0);
                    // Assumes the toast view is a LinearLayout whose first child is a TextView;
                    // any other shape throws and is handled below. A text toast of a newer
                    // target has no view and keeps the system style.
                    LinearLayout toastLayout = (LinearLayout) this.currentToast.getView();
                    if (toastLayout != null) {
                    TextView toastText = (TextView) toastLayout.getChildAt(0);
                    toastText.setTextSize(16.0f);
                    toastText.setTextColor(getResources().getColor(ColorIds.toast_text_color));
                    AppUtils.setNotoSansFont(this.context, toastText);
                    }
                    this.currentToast.show();
                    // A new Handler on the calling thread schedules the reset, independent of the
                    // blink handler's callbacks.
                    new Handler().postDelayed(new ToastResetTask(this), 5000);
                }
            }
        } catch (Exception e) {
            reportError(e);
            try {
                hideKeyboard();
            } catch (Exception e2) {
                reportError(e2);
            }
        }
    }

    /**
     * Stops the blink loop and shows the idle image at 70 percent view alpha, separate from the
     * background alpha.
     */
    private void showIdleIcon() {
        this.handler.removeCallbacks(this.blinkTask);
        this.recordButton.setImageDrawable(getResources().getDrawable(this.idleIcon));
        this.recordButton.setAlpha(0.7f);
    }

    /**
     * Removing before posting keeps a single loop: the first blink step runs after 100 ms, then
     * BlinkTask repeats every 300 ms.
     */
    private void startBlinking() {
        this.handler.removeCallbacks(this.blinkTask);
        this.handler.postDelayed(this.blinkTask, 100);
    }

    /**
     * Brings the record button in line with the service's isRecording: in blinking style it starts
     * the loop or shows the idle icon. In any other style it sets the recording or idle resource
     * as the background and reapplies buttonAlpha to the new drawable.
     */
    private void refreshRecordButton() {
        // Removed even in the non-blinking branch, so a loop posted earlier cannot keep changing
        // the image.
        this.handler.removeCallbacks(this.blinkTask);
        if (this.blinkingDot) {
            if (this.recordingService.isRecording()) {
                startBlinking();
            } else {
                showIdleIcon();
            }
        } else {
            Drawable currentBackground = this.recordButton.getBackground();
            if (currentBackground != null && (currentBackground instanceof BitmapDrawable) && ((BitmapDrawable) currentBackground).getBitmap() != null) {
                // Detaches the old background before the new one is set.
                this.recordButton.setBackgroundResource(0);
            }
            this.recordButton.setBackgroundResource(this.recordingService.isRecording() ? this.recordingBackground : this.idleIcon);
            this.recordButton.getBackground().setAlpha(this.buttonAlpha);
        }
    }

    private void refreshNoteButton() {
        this.noteButton.setBackgroundResource(this.expanded ? this.noteActiveBackground : this.noteIdleBackground);
        this.noteButton.getBackground().setAlpha(this.buttonAlpha);
    }

    /**
     * Expanding sets touchDisabled and moves the overlay to a top corner at y 0. Collapsing clears
     * touchDisabled and returns it to posX and posY. The callback's onOverlayClosed fires in both
     * directions.
     */
    final void toggleExpanded() {
        this.touchDisabled = true;
        this.expanded = !this.expanded;
        if (this.expanded) {
            refreshNoteButton();
            applyExpandedLayout();
        } else {
            collapse();
        }
        this.callback.onOverlayClosed();
    }

    /**
     * Callers flip expanded before calling this, so refreshNoteButton picks the background that
     * matches the new state.
     */
    private void collapse() {
        this.touchDisabled = false;
        refreshNoteButton();
        applyCollapsedLayout();
    }

    private void applyExpandedLayout() {
        // Fresh window params replace the old ones; the window is TYPE_PHONE, not focusable, and
        // translucent, sized to its content.
        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        if (this.rightAligned) {
            // The expanded panel sits in a top corner.
            this.layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        } else {
            this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            // x is zeroed only for left gravity; the new params already start with x at 0, so
            // right gravity ends at the corner too.
            this.layoutParams.x = 0;
        }
        this.layoutParams.y = 0;
        this.windowManager.updateViewLayout(this, this.layoutParams);
    }

    private void applyCollapsedLayout() {
        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        if (this.rightAligned) {
            this.layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        } else {
            this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        }
        // Restores the position kept in posY and posX, the same values dismiss saves to settings.
        this.layoutParams.y = this.posY;
        this.layoutParams.x = this.posX;
        this.windowManager.updateViewLayout(this, this.layoutParams);
    }

    /**
     * Like prepare, this only logs and refreshes the record button from the service's current
     * state.
     */
    @Override
    public void stop() {
        this.logger.debug("onRecording");
        refreshRecordButton();
    }

    /**
     * Passes the finished recording and context straight to the overlay callback.
     */
    @Override
    public void onCallFinished(Context context, Recording record) {
        this.logger.debug("onFinished");
        this.callback.onRecordingSaved(context, record);
    }

    @Override
    protected void onTouchDown(MotionEvent event) {
        super.onTouchDown(event);
        this.touching = true;
    }

    /**
     * Every reported error logs a trace and shows the same recording-cannot-start toast, including
     * errors from the close and toggle handlers.
     */
    @Override
    public void reportError(Exception e) {
        this.logger.errorWithTrace("onError", e);
        AppUtils.showStyledToast(this.context, this.context.getString(AppStringIds.recording_cannot_start));
    }

    /**
     * Same work as stop: a log line and a refresh of the record button.
     */
    @Override
    public void prepare() {
        this.logger.debug("onStopped");
        refreshRecordButton();
    }

    @Override
    protected void onTouchMove(MotionEvent event) {
        super.onTouchMove(event);
        this.touching = false;
    }

    @Override
    protected void onTouchUp(MotionEvent event) {
        super.onTouchUp(event);
        // Touching is cleared on every up event, so it is true only between a down event and the
        // next move or up.
        if (this.touching) {
            this.touching = false;
        }
    }

    @Override
    public boolean isAvailable() {
        // Always true, and getRecordUnAvailabilityReason returns an empty string to match.
        return true;
    }

    @Override
    public void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 0);
        dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back collapses the expanded notes, and the event is still passed on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && this.expanded) {
            this.expanded = !this.expanded;
            collapse();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        // Stores posX and posY in settings before the superclass dismisses the view.
        this.settings.setPopupPositionX(this.posX);
        this.settings.setPopupPositionY(this.posY);
        super.dismiss();
    }

    @Override
    public void closeOverlay() {
        // Flips expanded and applies the collapsed layout, leaving touch enabled.
        this.expanded = !this.expanded;
        collapse();
    }

    @Override
    public String getRecordUnAvailabilityReason() {
        return "";
    }

    /**
     * Asks the service to toggle, then reads the state back from it instead of flipping a local
     * flag, so the button shows what the service reports.
     */
    public void toggleRecording() {
        try {
            if (this.recordingService != null) {
                this.recordingService.toggleRecording();
                this.recording = this.recordingService.isRecording();
                refreshRecordButton();
            }
        } catch (Exception e) {
            // Errors are logged and reported, and the button is refreshed.
            this.logger.errorWithTrace("toggleRecording encountered an error", e);
            reportError(e);
            // A failure in this second refresh is only logged, so the error toast is not shown
            // twice.
            try {
                refreshRecordButton();
            } catch (Exception e2) {
                this.logger.errorWithTrace("toggleRecording encountered an error", e2);
            }
        }
    }
}
