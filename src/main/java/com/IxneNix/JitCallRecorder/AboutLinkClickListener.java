/*
 * Click handler that opens a feedback email through AppUtils, using the activity held by the given
 * AboutActivity.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class AboutLinkClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  AboutLinkClickListener(AboutActivity aboutActivity)
  {
    activity = aboutActivity;
  }

  @Override
  public void onClick(View view)
  {
    AppUtils.sendFeedbackEmail(activity.activity);
  }
}
