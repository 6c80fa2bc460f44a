package com.IxneNix.JitCallRecorder.text.transform;

import android.content.Context;
import android.view.View;

import java.util.Locale;

/**
 * Upper-cases text with the locale of the given context. Upper-casing can change the length of the
 * text, so until length changes are enabled the text is returned unchanged.
 */
public class AllCapsTransformation implements LengthChangeTransformation {

	private final Locale locale;
	private boolean enabled;

	public AllCapsTransformation(Context context) {
		locale = context.getResources().getConfiguration().locale;
	}

	@Override
	public CharSequence transform(CharSequence source, View view) {
		if (!enabled || source == null) {
			return source;
		}
		return source.toString().toUpperCase(locale);
	}

	@Override
	public void setLengthChangesEnabled(boolean allowLengthChanges) {
		enabled = allowLengthChanges;
	}
}
