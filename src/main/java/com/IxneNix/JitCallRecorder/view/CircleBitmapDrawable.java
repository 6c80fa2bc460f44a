/*
 * Draws a bitmap as an oval filled through a BitmapShader, and offers static helpers that decode a
 * resource, wrap it in this drawable, or render any drawable into a bitmap. toCircle and
 * loadCircleBitmap chain these: decode, wrap, then render through toBitmap. The result matches the
 * source's size.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Depict the as-is bitmap as a circle.
 */
public class CircleBitmapDrawable extends Drawable {

	/**
	 * Painted through the shader; the bitmap is never scaled, so the oval shows it at natural size
	 * from the canvas origin.
	 */
	private final Bitmap source;
	private final RectF bounds;
	private final Paint paint;
	/**
	 * Source size captured once and reported as the intrinsic size, which toBitmap uses to size
	 * its output.
	 */
	private final int width, height;

	public CircleBitmapDrawable(Bitmap source) {
		this.source = source;
		bounds = new RectF();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);

		// CLAMP repeats edge pixels wherever the bounds reach past the bitmap.
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP));

		width = source.getWidth();
		height = source.getHeight();
	}

	/**
	 * Returns null for null input; otherwise a same-sized bitmap, so a 100x60 source gives an
	 * ellipse with transparent corners, not a circle.
	 */
	public static Bitmap toCircle(Bitmap original) {
		Bitmap circled = null;

		if (original != null) {
			Drawable drawable = new CircleBitmapDrawable(original);
			circled = toBitmap(drawable);
		}

		return circled;
	}

	public static Bitmap toBitmap(Drawable drawable) {

		Bitmap bitmap = null;

		if (drawable != null) {

			// A BitmapDrawable yields its own bitmap as is, not a circled copy.
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else {
				// Create Bitmap from the drawable
				int width = drawable.getIntrinsicWidth();
				// Intrinsic size is -1 for drawables without one; clamping to 1 keeps createBitmap
				// from getting a non-positive size.
				width = width > 0 ? width : 1;
				int height = drawable.getIntrinsicHeight();
				height = height > 0 ? height : 1;

				bitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				drawable.draw(canvas);
			}
		}

		return bitmap;
	}

	/**
	 * Returns null when the resource cannot be decoded into a bitmap.
	 */
	public static Drawable loadDrawable(Context context, int resourceId) {
		Bitmap original = BitmapFactory.decodeResource(
				context.getResources(), resourceId);

		Drawable result = null;

		if (original != null) {
			result = new CircleBitmapDrawable(original);
		}

		return result;
	}

	public static Bitmap loadCircleBitmap(Context context, int resourceId) {
		Bitmap original = BitmapFactory.decodeResource(
				context.getResources(), resourceId);

		Bitmap circled = null;

		if (original != null) {
			circled = toCircle(original);
		}

		return circled;
	}

	@Override
	public void draw(Canvas canvas) {
		// Fills the oval inscribed in the current bounds, so drawing shows nothing until bounds
		// are set.
		canvas.drawOval(bounds, paint);
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getOpacity() {
		// Pixels outside the oval stay transparent.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Copies the new bounds into the RectF that draw uses.
		this.bounds.set(bounds);
	}

	@Override
	public void setAlpha(int alpha) {
		// Redraws only when the alpha actually changes.
		if (paint.getAlpha() != alpha) {
			paint.setAlpha(alpha);
			invalidateSelf();
		}
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public void setDither(boolean dither) {
		paint.setDither(dither);
		invalidateSelf();
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		paint.setFilterBitmap(filter);
		invalidateSelf();
	}

}
