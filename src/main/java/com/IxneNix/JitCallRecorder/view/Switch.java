package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import com.IxneNix.JitCallRecorder.AttrIds;
import com.IxneNix.JitCallRecorder.Styleable;
import com.IxneNix.JitCallRecorder.text.transform.AllCapsTransformation;
import com.IxneNix.JitCallRecorder.text.transform.LengthChangeTransformation;

/**
 * A CompoundButton that draws a track at the right end of the view with a sliding thumb labelled
 * with on/off text. Checked means the thumb is at the right end of its scroll range.
 */
public class Switch extends CompoundButton {

	private static final int[] CHECKED_STATE_SET = {

					android.R.attr.state_checked
	};

	private static final int TOUCH_MODE_IDLE = 0;
	private static final int TOUCH_MODE_DOWN = 1;
	private static final int TOUCH_MODE_DRAGGING = 2;

	// Enum for the "typeface" XML parameter.
	private static final int SANS	=	1;
	private static final int SERIF	=	2;
	private static final int MONOSPACE = 3;

	private Drawable thumbDrawable;
	private Drawable trackDrawable;
	private int thumbTextPadding;
	private int switchMinWidth;
	private int switchPadding;
	private CharSequence textOn;
	private CharSequence textOff;

	private int touchSlop;
	private float touchX;
	private float touchY;
	private VelocityTracker velocityTracker = VelocityTracker.obtain();
	private int minFlingVelocity;

	private float thumbPosition;

	private int switchWidth;
	private int thumbWidth; // Width of the thumb
	private int  switchRealHeight; // Intrinsic height of the track drawable
	private int trackLeft; // Left bound of the switch track
	private int trackTop; // Top bound of the switch track
	private int trackRight; // Right bound of the switch track
	private int trackBottom; // Bottom bound of the switch track
	private int touchState;

	private ColorStateList textColors;
	private Layout onTextLayout;
	private Layout offTextLayout;
	private LengthChangeTransformation transformer;

	private final Rect padding = new Rect();
	private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	//region No-op ClickListener

	private class NoOpClickListener implements OnClickListener {

		public void onClick(View v) {

			//	Intentionally do nothing
		}
	}

	//endregion

	public Switch(Context context) {	this(context, null); }

	public Switch(Context context, AttributeSet attrs) { this(context, attrs, AttrIds.switchStyle); }

	public Switch(Context context, AttributeSet zAttributes, int zStyleDefault) {

		super(context, zAttributes, zStyleDefault);

		textPaint.density = getResources().getDisplayMetrics().density;

		// Attributes are read by index, so indices must follow the order of Styleable.Switch.
		TypedArray zStyle = context.obtainStyledAttributes(zAttributes, Styleable.Switch, zStyleDefault, 0);

		thumbDrawable = zStyle.getDrawable(0);
		trackDrawable = zStyle.getDrawable(1);
		textOn = zStyle.getText(2);
		textOff = zStyle.getText(3);
		thumbTextPadding = zStyle.getDimensionPixelSize(4, 0);
		switchMinWidth = zStyle.getDimensionPixelSize(6, 0);
		switchPadding = zStyle.getDimensionPixelSize(7, 0);

		int appearance = zStyle.getResourceId(5, 0);

		if (appearance != 0) {

			setSwitchTextAppearance(context, appearance);
		}

		zStyle.recycle();

		ViewConfiguration config = ViewConfiguration.get(context);

		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();

		// Refresh display with current params
		refreshDrawableState();
		// Places the thumb for the initial state. onLayout places it again once sizes are known.
		setChecked(isChecked());

		// Setting any click listener makes the view clickable, so taps reach CompoundButton and
		// toggle it.
		setOnClickListener(new NoOpClickListener());

	}

	private Layout makeLayout(CharSequence text) {

		CharSequence	transformed	=	text;

		if (transformer != null) {

			transformed	=	transformer.transform(text, this);
		}

		// Width is the rounded-up desired width, so the label stays on one line.
		return new StaticLayout(transformed, textPaint, (int) FloatMath.ceil(Layout.getDesiredWidth(transformed, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1.f, 0.f, true);
	}

	public void setTypefaceAndStyle(Typeface tf, int style) {

		if (style > 0) {

			if (tf == null) {

				tf = Typeface.defaultFromStyle(style);

			} else {

				tf = Typeface.create(tf, style);
			}

			setSwitchTypeface(tf);
			// now compute what (if any) algorithmic styling is needed
			int typefaceStyle = tf != null ? tf.getStyle() : 0;
			// For example BOLD_ITALIC requested on a bold-only typeface leaves only ITALIC, which
			// is faked with a -0.25 skew.
			int need = style & ~typefaceStyle;
			textPaint.setFakeBoldText((need & Typeface.BOLD) != 0);
			textPaint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);

		} else {

			textPaint.setFakeBoldText(false);
			textPaint.setTextSkewX(0);
			setSwitchTypeface(tf);

		}
	}

	@Override
	protected void drawableStateChanged() {

		super.drawableStateChanged();

		int[] myDrawableState = getDrawableState();

		if (thumbDrawable != null) {

			thumbDrawable.setState(myDrawableState);
		}

		if (trackDrawable != null) {

			trackDrawable.setState(myDrawableState);
		}

		invalidate();
	}

	public int getCompoundPaddingRight() {

		// Reserves the switch width on the right so text cannot overlap it. The gap is added only
		// when there is text.
		int padding = super.getCompoundPaddingRight() + switchWidth;

		if (!TextUtils.isEmpty(getText())) {

			padding += switchPadding;
		}

		return padding;
	}

	/**
	 * Returns the minimum width of the switch.
	 *
	 * @return The minimum width of the switch, in pixels.
	 */
	public int getSwitchMinWidth() {

		return switchMinWidth;
	}

	/**
	 * Returns the (optional) padding between the switch and text.
	 *
	 * @return The padding between the switch and text, in pixels.
	 */
	public int getSwitchPadding() {

		return switchPadding;
	}

	public CharSequence getTextOff() {

		return textOff;
	}

	public CharSequence getTextOn() {

		return textOn;
	}

	/**
	 * <p>
	 * Returns the drawable used as the switch's thumb.
	 * </p>
	 *
	 * @return A Drawable object used as the switch's thumb, or null if the switch's thumb is not set.
	 */
	public Drawable getThumbDrawable() {

		return thumbDrawable;
	}

	/**
	 * <p>
	 * Returns the padding between the thumb's text and its edges.
	 * </p>
	 *
	 * @return The thumb text padding, in pixels.
	 * @see #setThumbTextPadding(int)
	 */
	public int getThumbTextPadding() {

		return thumbTextPadding;
	}

	/**
	 * <p>
	 * Returns the drawable used as the switch's track.
	 * </p>
	 *
	 * @return A Drawable object used as the switch's track, or null if the switch's track is not set.
	 */
	public Drawable getTrackDrawable() {

		return trackDrawable;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {

		// One extra slot for the checked state merged below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked()) {

			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}

		return drawableState;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		int switchLeft = trackLeft;
		int switchTop = trackTop;
		int switchRight = trackRight;
		int switchBottom = trackBottom;

		trackDrawable.setBounds(switchLeft, switchTop, switchRight, switchBottom);
		trackDrawable.draw(canvas);

		canvas.save();

		trackDrawable.getPadding(padding);

		int switchInnerLeft = switchLeft + padding.left;
		int switchInnerTop = switchTop + padding.top;
		int switchInnerRight = switchRight - padding.right;
		int switchInnerBottom = switchBottom - padding.bottom;
		// Clips horizontally to the track's inner area at full height, so the thumb never draws
		// over the track's side padding.
		canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight, switchBottom);

		thumbDrawable.getPadding(padding);
		int thumbPos = (int) (thumbPosition + 0.5f);

		// The thumb drawable is widened by its own padding so its content area is thumbWidth wide.
		int thumbLeft = switchInnerLeft - padding.left + thumbPos;
		int thumbRight = switchInnerLeft + thumbPos + thumbWidth + padding.right;

		thumbDrawable.setBounds(thumbLeft, switchTop, thumbRight, switchBottom);
		thumbDrawable.draw(canvas);

		if (textColors != null) {

			textPaint.setColor(textColors.getColorForState(getDrawableState(), textColors.getDefaultColor()));
		}

		textPaint.drawableState = getDrawableState();

		// Shows the state a release would commit to, so the label flips at the midpoint while
		// dragging.
		Layout switchText = getTargetCheckedState() ? onTextLayout : offTextLayout;

		if (switchText != null) {

			canvas.translate(

							((thumbLeft + thumbRight) / 2) - (switchText.getWidth() / 2),
							((switchInnerTop + switchInnerBottom) / 2) - (switchText.getHeight() / 2));

			switchText.draw(canvas);
		}

		canvas.restore();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		super.onLayout(changed, l, t, r, b);

		// Repositioned on every layout because the scroll range depends on the measured width.
		setThumbPosition(isChecked());

		int switchRight;
		int switchLeft;

		switchRight = getWidth() - getPaddingRight();
		switchLeft = switchRight - switchWidth;

		int switchTop;
		int switchBottom;

		// Unknown gravity falls through to TOP.
		switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {

			default:

			case Gravity.TOP: {

				switchTop = getPaddingTop();
				switchBottom = switchTop + switchRealHeight;
				break;
			}

			case Gravity.CENTER_VERTICAL: {

				// For example padding 4/4, height 48 and track 20 give top (4+48-4)/2-10 = 14.
				switchTop = ((getPaddingTop() + getHeight() - getPaddingBottom()) / 2) - (switchRealHeight / 2);
				switchBottom = switchTop + switchRealHeight;
				break;
			}

			case Gravity.BOTTOM: {

				switchBottom = getHeight() - getPaddingBottom();
				switchTop = switchBottom - switchRealHeight;
				break;
			}
		}

		trackLeft = switchLeft;
		trackTop = switchTop;
		trackBottom = switchBottom;
		trackRight = switchRight;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Layouts are built when missing and then reused until the labels or their style change.
		if (onTextLayout == null) {

			onTextLayout = makeLayout(textOn);
		}

		if (offTextLayout == null) {

			offTextLayout = makeLayout(textOff);
		}

		trackDrawable.getPadding(padding);

		int maxTextWidth = Math.max(onTextLayout.getWidth(), offTextLayout.getWidth());
		// Room for the widest label twice, each with padding on both sides. For example text 40,
		// padding 5 and track padding 2+2 give max(min, 104).
		int maxWidth = Math.max(switchMinWidth, (maxTextWidth * 2) + (thumbTextPadding * 4) + padding.left + padding.right);

		int switchHeight = trackDrawable.getIntrinsicHeight();

		// With the same numbers the thumb is 50 wide, leaving a scroll range of 104-50-4 = 50.
		thumbWidth = maxTextWidth + (thumbTextPadding * 2);
		this.switchWidth = maxWidth;
		this.switchRealHeight = switchHeight;

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The view is never shorter than the track's intrinsic height.
		if (getMeasuredHeight() < switchHeight) {

			setMeasuredDimension(getMeasuredWidth(), switchHeight);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Every event is recorded so the fling velocity covers the whole gesture.
		velocityTracker.addMovement(event);
		final int action = event.getActionMasked();

		switch (action) {
			case MotionEvent.ACTION_DOWN: {

				float x = event.getX();
				float y = event.getY();

				// Only a press on the thumb starts tracking. Other presses fall through to super
				// as taps.
				if (isEnabled() && isThumbHit(x, y)) {

					touchState = TOUCH_MODE_DOWN;
					touchX = x;
					touchY = y;
				}

				break;
			}

			case MotionEvent.ACTION_MOVE: {

				switch (touchState) {

					case TOUCH_MODE_IDLE: {

						break;
					}

					case TOUCH_MODE_DOWN: {

						final float x = event.getX();
						final float y = event.getY();

						// Dragging starts after moving past touchSlop on either axis. Stopping
						// parent interception keeps scroll containers from taking the gesture.
						if (Math.abs(x - touchX) > touchSlop || Math.abs(y - touchY) > touchSlop) {

							touchState = TOUCH_MODE_DRAGGING;
							getParent().requestDisallowInterceptTouchEvent(true);
							touchX = x;
							touchY = y;
							return true;
						}

						break;
					}

					case TOUCH_MODE_DRAGGING: {

						final float x = event.getX();
						final float dx = x - touchX;
						// Clamped to 0 through the scroll range.
						float newPos = Math.max(0, Math.min(thumbPosition + dx, getThumbScrollRange()));

						if (newPos != thumbPosition) {

							thumbPosition = newPos;
							touchX = x;
							invalidate();
						}

						return true;
					}
				}

				break;
			}

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {

				if (touchState == TOUCH_MODE_DRAGGING) {

					handleRelease(event);
					return true;

				} else {

					touchState = TOUCH_MODE_IDLE;
					velocityTracker.clear();
				}

				break;
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void setChecked(boolean checked) {

		super.setChecked(checked);
		setThumbPosition(isChecked());
		invalidate();
	}

	/**
	 * <p>
	 * Set the minimum width of the switch in pixels. The switch's width will be the maximum of this value and its measured width as determined by the switch drawables and text used.
	 * </p>
	 *
	 * @param pixels Minimum width of the switch in pixels
	 * @see #getSwitchMinWidth()
	 */
	public void setSwitchMinWidth(int pixels) {

		switchMinWidth = pixels;
		requestLayout();
	}

	/**
	 * <p>
	 * Set the horizontal padding between the switch and the associated text.
	 * </p>
	 *
	 * @param pixels Padding in pixels between the switch and text
	 * @see #getSwitchPadding()
	 */
	public void setSwitchPadding(int pixels) {

		switchPadding = pixels;
		requestLayout();
	}

	/**
	 * Set the Typeface to be used for ON and OFF text labels.
	 */
	public void setSwitchTypeface(Typeface tf) {

		// A reference comparison: the same object skips relayout.
		if (textPaint.getTypeface() != tf) {

			textPaint.setTypeface(tf);
			onTextLayout = null;
			offTextLayout = null;

			requestLayout();
			invalidate();
		}
	}

	/**
	 * <p>
	 * Set the text displayed when the switch is in the unchecked/off state. This should be a very short string: one word, if possible.
	 * </p>
	 *
	 * @param textOff The text for the off state
	 * @see #getTextOff()
	 */
	public void setTextOff(CharSequence textOff) {

		this.textOff = textOff;
		offTextLayout = null;
		requestLayout();
	}

	/**
	 * <p>
	 * Set the text displayed when the switch is in the checked/on state. This should be a very short string: one word, if possible.
	 * </p>
	 *
	 * @param textOn The text for the on state
	 * @see #getTextOn()
	 */
	public void setTextOn(CharSequence textOn) {

		this.textOn = textOn;
		onTextLayout = null;
		requestLayout();
	}

	/**
	 * <p>
	 * Sets the drawable used as the switch's thumb.
	 * </p>
	 *
	 * @param thumb Thumb drawable
	 * @see #getThumbDrawable()
	 */
	public void setThumbDrawable(Drawable thumb) {

		thumbDrawable = thumb;
		requestLayout();
	}

	/**
	 * <p>
	 * Sets the thumb drawable.
	 * </p>
	 *
	 * @param resId The resource ID of the new drawable
	 * @see #setThumbDrawable(Drawable)
	 */
	public void setThumbResource(int resId) {

		setThumbDrawable(getContext().getResources().getDrawable(resId));
	}

	/**
	 * <p>
	 * Specifies the padding around the text inside the thumb drawable.
	 * </p>
	 *
	 * @param pixels The inset length in pixels
	 * @see #getThumbTextPadding()
	 */
	public void setThumbTextPadding(int pixels) {

		thumbTextPadding = pixels;
		requestLayout();
	}

	/**
	 * <p>
	 * Sets the drawable used as the switch's track.
	 * </p>
	 *
	 * @param track Track drawable
	 * @see #getTrackDrawable()
	 */
	public void setTrackDrawable(Drawable track) {

		trackDrawable = track;
		requestLayout();
	}

	/**
	 * <p>
	 * Sets the track drawable.
	 * </p>
	 *
	 * @param resId The resource ID of the new drawable
	 * @see #setTrackDrawable(Drawable)
	 */
	public void setTrackResource(int resId) {

		setTrackDrawable(getContext().getResources().getDrawable(resId));
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {

		// Lets the thumb and track drawables invalidate this view.
		return super.verifyDrawable(who) || who == thumbDrawable || who == trackDrawable;
	}

	private void cancelTouch(MotionEvent event) {

		// ACTION_DOWN already went to super. This cancel clears that press so a finished drag is
		// not also handled as a click.
		MotionEvent zE = MotionEvent.obtain(event);
		zE.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(zE);
		zE.recycle();
	}

	private void setCheckedState(boolean zState) {	setChecked(zState); }

	private boolean isThumbHit(float zX, float zY) {

		thumbDrawable.getPadding(padding);

		// The hit box reaches touchSlop above, below and left of the thumb. Its right edge is the
		// thumb's padded right edge.
		final int top = trackTop - touchSlop;
		final int left = trackLeft + (int) (thumbPosition + 0.5f) - touchSlop;
		final int right = left + thumbWidth + padding.left + padding.right + touchSlop;
		final int bottom = trackBottom + touchSlop;

		return zX > left && zX < right && zY > top && zY < bottom;
	}

	private void handleRelease(MotionEvent event) {

		final boolean commitChange;
		touchState = TOUCH_MODE_IDLE;
		// Only an ACTION_UP on an enabled view commits. A cancel snaps the thumb back to the
		// current state.
		commitChange = event.getAction() == MotionEvent.ACTION_UP && isEnabled();

		cancelTouch(event);

		if (commitChange) {

			boolean newState;

			// The 1000 unit gives pixels per second. A fast enough fling picks the side by
			// direction, rightward meaning checked. Otherwise the thumb's half of the track
			// decides.
			velocityTracker.computeCurrentVelocity(1000);

			float xvel = velocityTracker.getXVelocity();

			if (Math.abs(xvel) > minFlingVelocity) {

				newState = xvel > 0;

			} else {

				newState = getTargetCheckedState();

			}

			setCheckedState(newState);

		} else {

			// Setting the same state still calls setThumbPosition, which snaps the thumb back.
			setCheckedState(isChecked());
		}
	}

	private boolean getTargetCheckedState() {

		// Integer half of the range. With range 50, a position of 25 or more means checked.
		return thumbPosition >= getThumbScrollRange() / 2;
	}

	/**
	 * With no track the range is 0.
	 */
	private int getThumbScrollRange() {

		if (trackDrawable == null) {

			return 0;
		}

		trackDrawable.getPadding(padding);

		return switchWidth - thumbWidth - padding.left - padding.right;
	}

	private void setThumbPosition(boolean checked) {

		thumbPosition = checked ? getThumbScrollRange() : 0;
	}

	public void setSwitchTextAppearance(Context context, int resid) {

		TypedArray appearance = context.obtainStyledAttributes(resid, Styleable.TextAppearanceSwitch);

		ColorStateList colors = appearance.getColorStateList(0);

		if (colors != null) {

			textColors = colors;

		} else {

			textColors = getTextColors();
		}

		int textSize = appearance.getDimensionPixelSize(1, 0);

		// Zero means the size is absent, so the current size is kept.
		if (textSize != 0) {

			if (textSize != textPaint.getTextSize()) {

				textPaint.setTextSize(textSize);
				requestLayout();
			}
		}

		// Missing attributes give -1, which leaves a null typeface and clears fake bold and skew.
		final int typefaceIndex = appearance.getInt(3, -1);
		final int styleIndex = appearance.getInt(2, -1);

		applyTypefaceStyle(typefaceIndex, styleIndex);

		final boolean allCaps = appearance.getBoolean(8, false);

		if (allCaps) {

			transformer = new AllCapsTransformation(getContext());
			transformer.setLengthChangesEnabled(true);

		} else { // !allCaps

			transformer =	null;
		}

		onTextLayout = null;
		offTextLayout = null;
		requestLayout();

		appearance.recycle();
	}

	/**
	 * Values other than 1-3 leave the typeface null.
	 */
	private void applyTypefaceStyle(int typefaceIndex, int styleIndex) {

		Typeface tf = null;

		switch (typefaceIndex) {

			case SANS:

				tf = Typeface.SANS_SERIF;
				break;

			case SERIF:

				tf = Typeface.SERIF;
				break;

			case MONOSPACE:

				tf = Typeface.MONOSPACE;
				break;
		}

		setTypefaceAndStyle(tf, styleIndex);
	}
}
