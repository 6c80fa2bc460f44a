/*
 * Click handler for the about screen whose onClick does nothing, so clicks are absorbed with no
 * effect.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class AboutNoOpClickListener
  implements View.OnClickListener
{
  final AboutActivity activity;

  AboutNoOpClickListener(AboutActivity aboutActivity)
  {
    activity = aboutActivity;
  }
  
  @Override
  public void onClick(View view)
  {
  }
}
