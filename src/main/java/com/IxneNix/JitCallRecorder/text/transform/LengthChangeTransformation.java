package com.IxneNix.JitCallRecorder.text.transform;

import android.view.View;

/**
 * A text transformation that may change the length of the text, so it is applied only when length
 * changes are enabled.
 */
public interface LengthChangeTransformation {

	CharSequence transform(CharSequence source, View view);

	void setLengthChangesEnabled(boolean allowLengthChanges);
}
