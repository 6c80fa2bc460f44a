/*
 * Handles a pick in the popup-location choice dialog: it shows the chosen name, saves the matching
 * location, closes the dialog and re-enables the location row.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

import com.IxneNix.JitCallRecorder.data.store.ButtonLocation;

import java.util.ArrayList;

class ChoiceSelectListener implements DialogInterface.OnClickListener
{
    final ArrayList names;
    final CommentsSettingsActivity activity;

    ChoiceSelectListener(CommentsSettingsActivity settingsActivity, ArrayList arrayList)
    {
        this.activity = settingsActivity;
        this.names = arrayList;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        activity.popupLocationText.setText((CharSequence) names.get(id));
        // The same index selects both the shown name and the enum constant, so names must follow
        // ButtonLocation order.
        activity.settings.setPopupLocation(ButtonLocation.values()[id]);
        dialog.dismiss();
        activity.popupLocationLayout.setEnabled(true);
    }
}
