package com.IxneNix.JitCallRecorder;

import android.net.Uri;

/**
 * Callbacks reporting a picked contact, as a Uri, or a cancel.
 */
public interface ContactSelectionListener {
	/**
	 * Called when the user selects a contact.
	 *
	 * @param contactUri the selected contact
	 */
	public void onContactSelected(Uri contactUri);

	public void onCancel();
}
