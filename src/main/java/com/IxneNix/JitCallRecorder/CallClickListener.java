/*
 * Builds an ACTION_DIAL intent from a tel URI for the number that
 * AddContactClickListener.partyNumber picks, and starts it from whichever detail fragment created
 * the listener.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Opens the dialer with the call's number.
 */
class CallClickListener implements View.OnClickListener {

	final Fragment fragment;

	CallClickListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	CallClickListener(RecordingDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// ACTION_DIAL only opens the dialer with the number filled in, so no call starts until the
		// user places it.
		fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", AddContactClickListener.partyNumber(fragment), null)));
	}
}
