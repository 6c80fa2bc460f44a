/*
 * Answers two platform questions by comparing Build.VERSION.SDK_INT with a named version code: is
 * it API 11 or later, and is it API 14 or later. Every other method here only delegates to one of
 * these two checks, so changing a threshold changes all of its aliases at once.
 */
package com.IxneNix.JitCallRecorder.model;

import android.os.Build;

/**
 * Platform level checks.
 */
public class VersionUtils
{
    /**
     * API 11: action bar, SearchView, home-up, photo thumbnail URIs.
     */
    public static boolean isHoneycombOrLater() {
        // An API 10 device gets false and an API 11 device gets true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * API 14: collapsible (expandable) action views.
     */
    public static boolean isIcsOrLater() {
        // ICE_CREAM_SANDWICH is 14, so an API 13 device gets false here but true from
        // isHoneycombOrLater.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    // The names the callers use for the same two checks.
    public static boolean hasActionBar() { return isHoneycombOrLater(); }
    public static boolean hasPhotoThumbnailUri() { return isHoneycombOrLater(); }
    public static boolean hasSearchView() { return isHoneycombOrLater(); }
    public static boolean isActionBarAvailable() { return isHoneycombOrLater(); }
    public static boolean isActionBarSupported() { return isHoneycombOrLater(); }
    public static boolean isAtLeastHoneycomb() { return isHoneycombOrLater(); }
    public static boolean isHomeUpSupported() { return isHoneycombOrLater(); }
    public static boolean isNewApiLevel() { return isHoneycombOrLater(); }
    public static boolean isPhotoUriSupported() { return isHoneycombOrLater(); }
    public static boolean isSearchViewSupported() { return isHoneycombOrLater(); }
    public static boolean supportsActionBar() { return isHoneycombOrLater(); }
    public static boolean supportsPhotoUri() { return isHoneycombOrLater(); }
    /**
     * These three follow the API 14 check, so on API 11 to 13 they return false while the aliases
     * above return true.
     */
    public static boolean hasCollapsibleActionViews() { return isIcsOrLater(); }
    public static boolean isActionExpandSupported() { return isIcsOrLater(); }
    public static boolean isSearchExpandable() { return isIcsOrLater(); }
}
