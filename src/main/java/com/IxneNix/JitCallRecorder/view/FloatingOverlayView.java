/*
 * Draggable view that places itself in its own system window through the WindowManager. The
 * constructor inflates the layout, adds the window, then refreshes its visibility. Touch down
 * stores the window origin and the raw touch point, and each move shifts the window by the
 * finger's offset from that point. Subclasses hook in through onInflated, onLayoutParamsReady,
 * onRefresh and onLongPress. The detached flag makes removal happen once.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

public abstract class FloatingOverlayView extends RelativeLayout {
    protected float touchX;
    protected float touchY;
    protected boolean visibleFlag = true;
    protected int posX = 0;
    /**
     * Current window offset; it starts at 0 and is replaced by the saved position when restoring
     * is enabled.
     */
    protected int posY = 0;
    public boolean detached;
    protected int downX;
    protected int downY;
    protected AppSettings settings = new AppSettings();
    protected WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

    private int layoutRes;
    protected boolean touchDisabled;
    /**
     * True when the popup-location setting's ordinal is 0; it selects right gravity and flips the
     * sign of horizontal drags.
     */
    protected boolean rightAligned;
    protected WindowManager.LayoutParams layoutParams;

    public FloatingOverlayView(Context context, int layoutRes) {
        super(context);
        BaseApplication.initContext(getContext());
        AppSettings settings = new AppSettings();
        // A local AppSettings is used here because field initializers have already run; either
        // instance reads the same setting.
        rightAligned = settings.getPopupLocation().ordinal() == 0;

        this.layoutRes = layoutRes;
        setLongClickable(true);
        setOnLongClickListener(new OverlayLongClickListener(this));
        // Because setup runs inside this constructor, subclass overrides of onInflated,
        // onLayoutParamsReady and onRefresh run before the subclass's own field initializers and
        // constructor body.
        setup();
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutRes, this);
        onInflated();
    }

    protected void onTouchDown(MotionEvent event) {
        // Saving the window origin together with the raw screen point lets each move apply an
        // absolute offset, so rounding does not accumulate.
        downX = layoutParams.x;
        downY = layoutParams.y;

        touchX = event.getRawX();
        touchY = event.getRawY();
    }

    protected void onTouchMove(MotionEvent event) {
        // with right gravity the x offset is measured from the right edge
        if (rightAligned) {
            // Example: downX 100 and a finger moving from raw x 300 to 340 give posX 60 with right
            // gravity, so the window moves right; with left gravity posX is 140.
            posX = downX - (int) (event.getRawX() - touchX);
            layoutParams.x = posX;
        } else {
            posX = downX + (int) (event.getRawX() - touchX);
            layoutParams.x = posX;
        }
        posY = downY + (int) (event.getRawY() - touchY);
        layoutParams.y = posY;

        // Any Throwable from the update is discarded, and the drag simply goes on without moving
        // the window.
        try {
            windowManager.updateViewLayout(this, layoutParams);
        } catch (Throwable ignored) {
        }
    }

    protected void onTouchUp(MotionEvent event) {
    }

    /**
     * The detached flag turns repeated calls into no-ops, so removeView runs only once per view.
     */
    public void dismiss() {
        if (!detached) {
            windowManager.removeView(this);
            detached = true;
        }
    }

    protected void initLayoutParams() {
        // With restoring off, posX and posY keep their current values, which are 0 on first show.
        if (settings.isRestorePopupLocationEnabled()) {
            posX = settings.getPopupPositionX();
            posY = settings.getPopupPositionY();
        }

        // The window wraps its content, uses the phone window type, never takes focus, and has a
        // translucent pixel format.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        if (rightAligned)
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        else
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        layoutParams.x = posX;
        layoutParams.y = posY;

        // Subclasses can adjust layoutParams here before show adds the window.
        onLayoutParamsReady();
    }

    protected int getLeftOnScreen() {
        int[] positions = new int[2];
        this.getLocationOnScreen(positions);
        return positions[0];
    }

    protected int getTopOnScreen() {
        int[] positions = new int[2];
        this.getLocationOnScreen(positions);
        return positions[1];
    }

    protected void onLayoutParamsReady() {
    }

    protected void onInflated() {
    }

    public boolean isVisibleEnabled() {
        return visibleFlag;
    }

    protected void show() {
        // The layout params must exist before addView, because the window is created with them.
        initLayoutParams();
        windowManager.addView(this, layoutParams);
        super.setVisibility(VISIBLE);
    }

    protected void setup() {
        // Order matters: views must be inflated before the window is added, and refresh needs an
        // attached view.
        inflateLayout();
        show();
        refresh();
    }

    /**
     * onRefresh runs only while visibility is enabled; otherwise the view is just hidden with
     * GONE.
     */
    public void refresh() {
        if (!isVisibleEnabled())
            setVisibility(GONE);
        else {
            setVisibility(VISIBLE);
            onRefresh();
        }
    }

    protected void onRefresh() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // ACTION_UP reaches onTouchUp even when touch is disabled. Returning false for ACTION_DOWN
        // makes Android stop sending the rest of that gesture to this view.
        if (event.getActionMasked() == MotionEvent.ACTION_UP)
            onTouchUp(event);
        else if (touchDisabled)
            result = false;
        else if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            onTouchDown(event);
        else if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
            onTouchMove(event);
        else
            result = false;
        return result;
    }

    /**
     * The default returns false, so long clicks are not consumed unless a subclass overrides this.
     */
    public boolean onLongPress() {
        return false;
    }
}
