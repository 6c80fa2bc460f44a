/*
 * Runnable that hides the detail activity's deletedBar by setting it to GONE, so the view also
 * gives up its layout space.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class HideProgressRunnable
		implements Runnable
{
	final CommentDetailActivity activity;

	HideProgressRunnable(CommentDetailActivity commentDetailActivity)
	{
		activity = commentDetailActivity;
	}

	@Override
	public void run()
	{
		activity.deletedBar.setVisibility(View.GONE);
	}
}
