/*
 * Starts an ACTION_SENDTO intent whose smsto URI carries the number that
 * AddContactClickListener.partyNumber returns for the fragment.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Opens a new SMS to the call's number.
 */
class SmsClickListener implements View.OnClickListener {

	final Fragment fragment;

	/**
	 * Either detail fragment type is accepted, and both are stored as a plain support Fragment.
	 */
	SmsClickListener(RecordingDetailFragment fragment) {
		this.fragment = fragment;
	}

	SmsClickListener(RecordingDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Uri.fromParts encodes the number as the scheme-specific part, so characters such as + or
		// spaces in it are escaped rather than read as URI syntax.
		fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", AddContactClickListener.partyNumber(fragment), null)));
	}
}
