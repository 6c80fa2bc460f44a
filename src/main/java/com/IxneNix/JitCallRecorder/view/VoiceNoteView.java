/*
 * A round voice-note button drawn by hand. It shows one of three bitmaps (off, pressed, on) at the
 * center, and a grey circle behind them whose radius jumps to the latest level and then shrinks
 * back to the icon size. A press shows the pressed image, and the release toggles recording and
 * calls start or stop on the ToggleControl. maxRadius is set in onSizeChanged, so level updates
 * clamp against the view's size only after layout.
 */
package com.IxneNix.JitCallRecorder.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.IxneNix.JitCallRecorder.DrawableIds;

public class VoiceNoteView extends View {
    private Bitmap offBitmap;
    private Bitmap pressedBitmap;
    private Bitmap onBitmap;

    private Paint paint;

    /**
     * minRadius is both the floor for the circle and the half-size of the bitmaps; maxRadius is
     * half the smaller side of the view.
     */
    private float minRadius;
    private float maxRadius;
    private float radius;
    private ToggleControl recordListener;

    /**
     * Replaced on each accepted level, after the running set is cancelled, so two animations never
     * write radius at the same time.
     */
    private AnimatorSet radiusAnimator = new AnimatorSet();

    private static final String TAG = VoiceNoteView.class.getName();
    /**
     * 0 draws the off bitmap, 1 the pressed bitmap and 2 the on bitmap.
     */
    private int state = 0; //off, pressed, on
    private boolean recording = false;

    public VoiceNoteView(Context context) {
        super(context);
        init();
    }

    public VoiceNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        offBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_voice_recoreder_off);
        pressedBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_voice_recoreder_pressed);
        onBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.ic_voice_recoreder_on);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(255, 219, 219, 219));
        minRadius = 68;
        radius = minRadius;
    }

    public void toggleRecording() {
        // Flips the recording flag without calling the listener and always shows the off image.
        recording = !recording;
        state = 0;
        invalidate();   // redraw with the new state
    }

    public void animateRadius(float newRadius) {
        // Only a rise above the current radius starts a new pulse; a lower or equal level lets the
        // running decay finish.
        if (newRadius <= radius) {
            return;
        }
        // Example: on a 300 by 200 view maxRadius is 100, so a level of 150 becomes 100.
        if (newRadius > maxRadius) {
            newRadius = maxRadius;
        } else if (newRadius < minRadius) {  // keep at least the icon's radius
            newRadius = minRadius;
        }

        if (newRadius == radius) return;

        if (radiusAnimator.isRunning()) {
            radiusAnimator.cancel();
        }
        radiusAnimator = new AnimatorSet();
        // ObjectAnimator finds setCurrentRadius and getCurrentRadius by reflection from the
        // "CurrentRadius" name. The radius rises to the target in 50 ms, then falls back to
        // minRadius over 600 ms.
        radiusAnimator.playSequentially(
                ObjectAnimator.ofFloat(this, "CurrentRadius", getCurrentRadius(), newRadius).setDuration(50),
                ObjectAnimator.ofFloat(this, "CurrentRadius", newRadius, minRadius).setDuration(600)
        );
        radiusAnimator.start();
    }

    public float getCurrentRadius() {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = canvas.getWidth();
        int y = canvas.getHeight();

        // At minRadius the circle would sit under the icon, so it is only drawn while a pulse is
        // larger.
        if (radius > minRadius)
            canvas.drawCircle(x / 2, y / 2, radius, paint);

        switch (state) {
            case 0:
                // The top-left corner is placed minRadius left of and above the center, so the
                // image is centered only when it is 136 pixels square.
                canvas.drawBitmap(offBitmap, x / 2 - minRadius, y / 2 - minRadius, paint);
                break;
            case 1:
                canvas.drawBitmap(pressedBitmap, x / 2 - minRadius, y / 2 - minRadius, paint);
                break;
            case 2:
                canvas.drawBitmap(onBitmap, x / 2 - minRadius, y / 2 - minRadius, paint);
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The division is done on ints before widening, so a 301 by 201 view gives 100.
        maxRadius = (Math.min(w, h) / 2);
        Log.d(TAG, "MaxRadius: " + maxRadius);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN has to return true, or the view would not receive the matching ACTION_UP.
        boolean handled = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "ACTION_DOWN");
                state = 1;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "ACTION_UP");
                // The current flag decides the call: stop when recording, start otherwise; the
                // flag is flipped afterwards.
                if (recording) {
                    state = 0;
                    if (recordListener != null) recordListener.stop();
                } else {
                    state = 2;
                    if (recordListener != null) recordListener.start();
                }
                recording = !recording;
                invalidate();
                break;
            default:
                handled = super.onTouchEvent(event);
        }
        return handled;
    }

    /**
     * Also the setter the radius animators drive; each call redraws the view.
     */
    public void setCurrentRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setOnRecordListener(ToggleControl listener) {
        recordListener = listener;
    }

    /**
     * For hosts that take a press as their primary action (start) and the next one as their
     * secondary action (stop).
     */
    public void setOnRecordListener(final ActionListener listener) {
        // Adapts the listener so that start maps to its primary action and stop maps to its
        // secondary action.
        recordListener = new ToggleControl() {
            @Override
            public void start() {
                listener.onPrimaryAction();
            }

            @Override
            public void stop() {
                listener.onSecondaryAction();
            }
        };
    }

    /**
     * Back to "off": the next press starts again.
     */
    public void reset() {
        recording = false;
        state = 0;
        invalidate();
    }

    public void updateLevel(float level) {
        // The level is used directly as a target radius in pixels, so it passes through the same
        // clamping and pulse rules.
        animateRadius(level);
    }
}
