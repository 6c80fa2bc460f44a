/*
 * Runs a floating overlay during a call that holds a note editor, the earlier notes for the same
 * number and a voice note recorder, with the three panes shown one at a time by the small listener
 * classes in this package. stop, prepare, hideKeyboard and closeOverlay go to a controller picked
 * in the constructor. onOverlayClosed toggles between a collapsed non-focusable window and an
 * expanded focusable one. At call end, on a saved recording or on openNotes, the typed text
 * becomes the recording's note and the overlay is dismissed. Voice notes are toggled through the
 * recorder service, and recording mirrors its state to drive the waveform loop.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.ColorIds;
import com.IxneNix.JitCallRecorder.DrawableIds;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.CallRecord;
import com.IxneNix.JitCallRecorder.model.DateFormatter;
import com.IxneNix.JitCallRecorder.model.Recorder;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.service.CallRecorder;

import java.util.ArrayList;

public class CommentsOverlayView extends FloatingOverlayView
        implements Recorder, OverlayCallback, ActionListener
{
    /**
     * Chosen once in the constructor from voiceEnabled.
     */
    private OverlayEventListener commentsController;
    private LinearLayout mainLayout;
    private LinearLayout commentsLayout;
    /**
     * This field and commentsInput, previousComments, voiceRecorderView, handler and recording are
     * package-private so the listener and Runnable helpers in this package can read or change
     * them.
     */
    RelativeLayout voiceRecorderLayout;
    EditText commentsInput;
    private ImageButton addCommentsButton;
    TextView previousComments;
    private ImageButton previousCommentsButton;
    private ImageButton voiceRecordingButton;
    VoiceNoteView voiceRecorderView;

    /**
     * Flipped by toggleExpanded, and cleared directly by the back key before collapse.
     */
    private boolean expanded;
    /**
     * Set on touch down and cleared on any move, so it is still true at touch up only for a press
     * without movement.
     */
    private boolean touchActive = false;
    private boolean voiceEnabled;
    private int collapsedHeight = 180;
    private LogWrapper logger = new LogWrapper(CallRecordingOverlay.class, LogArea.CallRecording);
    Handler handler;
    /**
     * Copied from recorderService.isRecording() after each toggle and cleared by reportError;
     * WaveformUpdater keeps re-posting itself only while it is true.
     */
    boolean recording = false;
    private CallRecorder recorderService;

    private Context context;
    /**
     * Note text as of the last collapse; it starts empty, so the first collapse with any typed
     * text shows the saved toast.
     */
    private String lastNote = "";

    public CommentsOverlayView(Context context, CallRecorder recorderService, String number, boolean startOutgoing, boolean autoStart)
    {
        super(context, Layouts.comments_overlay_view);
        this.context = context;
        this.recorderService = recorderService;
        // True picks CallNotesOverlay as the controller, false picks CallRecordingOverlay.
        voiceEnabled = AppUtils.isNotesApp();
        if (voiceEnabled)
        {
            commentsController = new CallNotesOverlay(context, this, recorderService, number, startOutgoing, autoStart);
        } else
        {
            commentsController = new CallRecordingOverlay(context, this, recorderService, number, startOutgoing, autoStart);
        }

        mainLayout = (LinearLayout) findViewById(ResourceIds.main_layout);
        voiceRecorderLayout = (RelativeLayout) findViewById(ResourceIds.voiceRecorderLayout);
        voiceRecorderView = (VoiceNoteView) findViewById(ResourceIds.voiceRecorderView);
        voiceRecorderView.setOnRecordListener(this);
        // Bound to the main looper so the waveform updates posted through it run on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        commentsLayout = (LinearLayout) findViewById(ResourceIds.commentsLayout);
        commentsInput = (EditText) findViewById(ResourceIds.comments);
        commentsInput.setMovementMethod(new ScrollingMovementMethod());
        AppUtils.setNotoSansFont(context, commentsInput);
        addCommentsButton = (ImageButton) findViewById(ResourceIds.addCommentsButton);

        addCommentsButton.setOnClickListener(new AddCommentListener(this));

        previousComments = (TextView) findViewById(ResourceIds.previousComments);
        previousComments.setMovementMethod(new ScrollingMovementMethod());
        AppUtils.setNotoSansFont(context, previousComments);
        previousCommentsButton = (ImageButton) findViewById(ResourceIds.previousCommentsButton);
        previousCommentsButton.setOnClickListener(new PreviousCommentsListener(this));

        // Each earlier record becomes a full date line, a note line and a blank line, all ending
        // in CRLF; trim drops the trailing breaks, so two records give date1, note1, blank, date2,
        // note2.
        ArrayList<CallRecord> list = RecordingDatabase.getInstance().findRecordingsByNumber(number);
        StringBuilder sb = new StringBuilder();
        for (CallRecord cr : list)
        {
            sb.append(String.format("%s\r\n", DateFormatter.getInstance(context).formatFull(cr.getDate())));
            sb.append(String.format("%s\r\n", cr.getNote()));
            sb.append("\r\n");
        }
        String textValue = sb.toString().trim();
        previousComments.setText(textValue);
        // With no earlier records the text is empty, and the previous-notes button is drawn
        // transparent and disabled.
        if (textValue.length() == 0)
        {
            previousCommentsButton.setImageDrawable(getResources().getDrawable(DrawableIds.ic_transparent));
            previousCommentsButton.setEnabled(false);
        }

        voiceRecordingButton = (ImageButton) findViewById(ResourceIds.voiceRecordingButton);
        // Outside the notes app the voice button is hidden the same way; it still gets a listener
        // below but stays disabled.
        if (!AppUtils.isNotesApp())
        {
            voiceRecordingButton.setImageDrawable(getResources().getDrawable(DrawableIds.ic_transparent));
            voiceRecordingButton.setEnabled(false);
        }
        voiceRecordingButton.setOnClickListener(new VoiceNoteListener(this));
        // The add-comments button is enabled only if at least one of the other two buttons is;
        // with both disabled it is disabled too.
        addCommentsButton.setEnabled(previousCommentsButton.isEnabled() || voiceRecordingButton.isEnabled());

    }

    /**
     * Posts ShowKeyboardTask to run 200 ms later through commentsInput; nothing is posted while
     * commentsInput is null.
     */
    final void showKeyboardDelayed(){
        if (commentsInput != null) {
            commentsInput.postDelayed(new ShowKeyboardTask(this), 200);
        }
    }

    /**
     * Hides the soft keyboard for the window this overlay is attached to, found through its window
     * token.
     */
    final void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    private void dismissInput()
    {
        hideKeyboard();
        dismiss();
    }

    /**
     * On expand it swaps in full-screen params without FLAG_NOT_FOCUSABLE so the comment field can
     * take keyboard input, dims the background, shows the comments panel and focuses the input; on
     * collapse it hands off to collapse(). touchDisabled is set first in both branches, and
     * collapse clears it again.
     */
    private void toggleExpanded()
    {
        this.touchDisabled = true;
        this.expanded = !this.expanded;
        if (this.expanded)
        {
            this.visibleFlag = true;
            this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, 0, PixelFormat.TRANSLUCENT);
            if (rightAligned)
            {
                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
            } else
            {
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.x = 0;
            }
            windowManager.updateViewLayout(this, layoutParams);
            mainLayout.setBackgroundColor(getResources().getColor(ColorIds.transparent_70p_color));
            commentsLayout.setVisibility(VISIBLE);
            commentsInput.requestFocus();
            showKeyboardDelayed();
            refresh();
        } else
        {
            collapse();
        }
    }


    /**
     * initLayoutParams must rebuild layoutParams before updateViewLayout applies them, or the
     * expanded focusable params would stay in place.
     */
    private void collapse()
    {
        this.visibleFlag = false;
        this.touchDisabled = false;
        hideKeyboard();
        mainLayout.setBackgroundColor(getResources().getColor(ColorIds.overlay_popup_color));
        commentsLayout.setVisibility(GONE);
        initLayoutParams();
        windowManager.updateViewLayout(this, layoutParams);
        refresh();
        // The toast appears only when the text differs from its value at the previous collapse, so
        // collapsing twice with unchanged text shows it at most once.
        if(!commentsInput.getText().toString().equals(lastNote))
        {
            AppUtils.showStyledToast(context, context.getString(AppStringIds.note_saved));
        }
        lastNote = commentsInput.getText().toString();
    }

    @Override
    public void stop()
    {
        if (!detached)
        {
            commentsController.stop();
        }
    }

    /**
     * Hides the keyboard through the controller, copies commentsInput into the service's
     * recording, clears the listener flag, then dismisses. With no service the note is not stored,
     * but the overlay still closes. Nothing happens once detached.
     */
    @Override
    public void onCallFinished(Context context, Recording recording)
    {
        if (!detached)
        {
            logger.debug("onFinished");
            commentsController.hideKeyboard();
            if (recorderService != null)
            {
                recorderService.getRecording().setNote(commentsInput.getText().toString());
                recorderService.setListenerAttached(false);
            }
            dismissInput();
        }
    }

    @Override
    protected void onTouchDown(MotionEvent event)
    {
        super.onTouchDown(event);
        touchActive = true;
    }

    @Override
    public void reportError(Exception ex)
    {
        // Clearing recording stops WaveformUpdater at its next run; the recorder view is reset and
        // a cannot-start toast is shown.
        if (!detached)
        {
            logger.errorWithTrace("onError", ex);
            recording = false;
            voiceRecorderView.reset();
            AppUtils.showStyledToast(context, context.getString(AppStringIds.recording_cannot_start));
        }
    }

    @Override
    public void prepare()
    {
        if (!detached)
        {
            commentsController.prepare();
        }
    }

    @Override
    public boolean isAvailable()
    {
        return true;
    }

    /**
     * A saved recording ends the overlay the same way as a finished call.
     */
    @Override
    public void onRecordingSaved(Context context, Recording lastRecording)
    {
        onCallFinished(context, lastRecording);
    }

    /**
     * The controller's close button tapped twice: the note is kept and both windows close, as at
     * call end.
     */
    @Override
    public void openNotes(Context context, Recording recording)
    {
        onCallFinished(context, recording);
    }

    @Override
    protected void onTouchMove(MotionEvent event)
    {
        super.onTouchMove(event);
        touchActive = false;
    }

    @Override
    protected void onTouchUp(MotionEvent event)
    {
        super.onTouchUp(event);
        if (touchActive)
        {
            touchActive = false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Back acts only while expanded: the controller closes its overlay and this view
        // collapses. The event is passed on to super in every case.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (expanded)
            {
                expanded = !expanded;
                commentsController.closeOverlay();
                collapse();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Each call flips expanded, so successive calls alternate between expanding and collapsing.
     */
    @Override
    public void onOverlayClosed()
    {
        toggleExpanded();
    }

    /**
     * Collapsed window params: full-screen, with FLAG_NOT_FOCUSABLE so the window takes no key
     * input, anchored at y 0 on the aligned side. onLayoutParamsReady runs only after layoutParams
     * is complete.
     */
    @Override
    protected void initLayoutParams()
    {
        visibleFlag = false;
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        if (rightAligned)
        {
            layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        } else
        {
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = 0;
        }
        layoutParams.y = 0;
        onLayoutParamsReady();
    }

    /**
     * recording is read back from the service after toggling. The waveform loop starts only if
     * recording is now on, and exceptions are passed to reportError, not rethrown.
     */
    @Override
    public void onPrimaryAction()
    {
        try
        {
            if (recorderService != null)
            {
                recorderService.toggleRecording();
                recording = recorderService.isRecording();
            }
            if (recording)
            {
                handler.post(refreshTask);
            }
        } catch (Exception e)
        {
            reportError(e);
        }
    }

    @Override
    public String getRecordUnAvailabilityReason()
    {
        return "";
    }

    /**
     * A single WaveformUpdater, reused each time the waveform loop starts.
     */
    private Runnable refreshTask = new WaveformUpdater(this);

    /**
     * Toggles recording like onPrimaryAction, but without the waveform loop. A toggle that leaves
     * recording off shows the voice-note-added toast, a missing service forces recording to false,
     * and exceptions are only printed, not passed to reportError.
     */
    @Override
    public void onSecondaryAction()
    {
        try
        {
            if (recorderService != null)
            {
                recorderService.toggleRecording();
                recording = recorderService.isRecording();
                if (!recording)
                {
                    AppUtils.showStyledToast(context, context.getString(AppStringIds.voice_note_added));
                }
            } else
            {
                recording = false;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
