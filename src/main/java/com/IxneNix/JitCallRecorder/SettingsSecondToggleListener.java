/*
 * Click handler for a settings row that flips the automatic gain control checkbox and stores its
 * new state in the settings.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

class SettingsSecondToggleListener
  implements View.OnClickListener
{
  final CallSettingsActivity activity;

  SettingsSecondToggleListener(CallSettingsActivity callSettingsActivity)
  {
    activity = callSettingsActivity;
  }

  @Override
  public void onClick(View view)
  {
    activity.autoGainBox.setChecked(!activity.autoGainBox.isChecked());
    // Read back after setChecked, so the stored setting matches the box after each click.
    activity.settings.setAutomaticGainControlEnabled(activity.autoGainBox.isChecked());
  }
}
