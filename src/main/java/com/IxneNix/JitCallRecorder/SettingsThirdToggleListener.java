/*
 * Click handler for a settings row that flips the echo cancellation checkbox and stores its new
 * state in the activity's settings.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class SettingsThirdToggleListener
  implements View.OnClickListener
{
  final CallSettingsActivity activity;

  SettingsThirdToggleListener(CallSettingsActivity callSettingsActivity)
  {
    activity = callSettingsActivity;
  }

  @Override
  public void onClick(View view)
  {
    activity.echoCancellationBox.setChecked(!activity.echoCancellationBox.isChecked());
    // Read back after setChecked, so the stored setting matches the box after each click.
    activity.settings.setEchoCancellationEnabled(activity.echoCancellationBox.isChecked());
  }
}
