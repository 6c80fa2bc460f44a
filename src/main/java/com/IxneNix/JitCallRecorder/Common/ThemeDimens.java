/*
 * Gives the theme's list item height, normal or small, in whole pixels. The value is resolved from
 * the activity's theme and converted with the metrics of its default display. A null activity
 * falls back to the Dimens constant, returned without any conversion.
 */
package com.IxneNix.JitCallRecorder.Common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.IxneNix.JitCallRecorder.Dimens;

public class ThemeDimens
{
    public static int getListPreferredItemHeight(Activity activity)
    {
	int height = 0;
	
	if (activity == null)
	    height = Dimens.listPreferredItemHeight;
	else
	{
	    
	    /*
	     * Calculate ListView item height
	     */
	    TypedValue typedValue = new TypedValue();
	    // The final true follows theme references through to the concrete dimension value.
	    activity.getTheme().resolveAttribute(
		    android.R.attr.listPreferredItemHeight, typedValue, true);
	    
	    DisplayMetrics metrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    // getDimension converts the unit to pixels, for example 48dp at density 2.0 gives 96.0,
	    // and the cast drops any fraction.
	    height = (int) typedValue.getDimension(metrics);
	}
	
	return height;
    }
    
    public static int getListPreferredItemHeightSmall(Activity activity)
    {
	int height = 0;
	
	if (activity == null)
	    height = Dimens.listPreferredItemHeightSmall;
	else
	{
	    /*
	     * Calculate ListView item height
	     */
	    TypedValue typedValue = new TypedValue();
	    // Same resolution as the normal height, but using the small list item attribute.
	    activity.getTheme().resolveAttribute(
		    android.R.attr.listPreferredItemHeightSmall, typedValue,
		    true);
	    
	    DisplayMetrics metrics = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    height = (int) typedValue.getDimension(metrics);
	}
	
	return height;
    }
}
