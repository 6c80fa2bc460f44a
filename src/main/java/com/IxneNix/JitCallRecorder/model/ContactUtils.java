/*
 * Static helpers that pick a display label, trying the name, then the number, then the
 * private-number string, and that test whether a URI is non-null with non-empty text.
 */
package com.IxneNix.JitCallRecorder.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.IxneNix.JitCallRecorder.AppStringIds;

public class ContactUtils {

    public static String getDisplayLabel(Contact contact, Context context) {
        String output = contact.getNumber();

        String displayName = contact.getDisplayName();
        if (!TextUtils.isEmpty(displayName))
            output = displayName;
        else if (TextUtils.isEmpty(output))
            output = context.getString(AppStringIds.private_num);

        return output;
    }

    public static boolean isValidUri(Uri photoUri) {
        return photoUri != null && !photoUri.toString().equals("");
    }
}
