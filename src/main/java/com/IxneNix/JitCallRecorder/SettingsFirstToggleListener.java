/*
 * Click handler for a settings row that flips the noise suppression checkbox and stores its new
 * state in the activity's settings.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class SettingsFirstToggleListener
  implements View.OnClickListener
{
  final CallSettingsActivity activity;

  SettingsFirstToggleListener(CallSettingsActivity callSettingsActivity)
  {
    activity = callSettingsActivity;
  }

  @Override
  public void onClick(View view)
  {
    activity.suppressNoiseBox.setChecked(!activity.suppressNoiseBox.isChecked());
    // Read back after setChecked, so the stored setting matches the box after each click.
    activity.settings.setSuppressNoiseEnabled(activity.suppressNoiseBox.isChecked());
  }
}
