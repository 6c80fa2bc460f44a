/*
 * Applies a typeface loaded from assets/fonts/<name> to a span of text. It is set both for drawing
 * and for measuring, so the measured widths match the drawn glyphs. Loaded typefaces go into a
 * static cache keyed by file name, so many spans using one font load it only once.
 */
package com.IxneNix.JitCallRecorder.Common;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomFontSpan extends MetricAffectingSpan
{
	private Typeface typeface;

	/**
	 * Static and shared by every span; sizeOf is not overridden, so the 12 counts entries, not
	 * bytes.
	 */
	private static LruCache<String, Typeface> typefaceCache = new LruCache<String, Typeface>(12);
	
	public CustomFontSpan(Context context, String typefaceName)
	{
		// Try to retrieve from cache
		typeface = (Typeface) typefaceCache.get(typefaceName);
		
		// If not found create it and put it in the cache
		if (typeface == null)
		{
			// A name with no matching asset makes createFromAsset throw, so nothing is cached for
			// it.
			typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
					String.format("fonts/%s", typefaceName));
			typefaceCache.put(typefaceName, typeface);
		}
	}	

	@Override
	public void updateDrawState(TextPaint ds)
	{
		ds.setTypeface(typeface);
		ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

	@Override
	public void updateMeasureState(TextPaint paint)
	{
		paint.setTypeface(typeface);
		paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);		
	}
}
