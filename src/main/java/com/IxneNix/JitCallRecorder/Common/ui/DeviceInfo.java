package com.IxneNix.JitCallRecorder.Common.ui;

import android.content.Context;
import android.os.Build;

/**
 * Describes the device for analytics user data.
 */
public class DeviceInfo {

    /**
     * Manufacturer, model and Android release, e.g. "samsung GT-I9300 4.3".
     */
    public static String getDeviceDescription(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }
}
