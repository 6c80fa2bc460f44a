/*
 * Opens the single-choice list activity to pick the app language, titled from the language string
 * and preselecting the current locale.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.view.View;

import com.IxneNix.JitCallRecorder.data.store.Language;

class LanguageChooserListener implements View.OnClickListener
{
    final CommentsSettingsActivity activity;

    LanguageChooserListener(CommentsSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        final Intent intent = new Intent(activity.getApplicationContext(),
                SimpleListSingleChoiceActivity.class);
        intent.putExtra(SimpleListSingleChoiceActivity.EXTRA_TITLE, activity.getString(AppStringIds.language));
        // The locale's ordinal is used as the list position, so it only lines up if listNames
        // follows enum order.
        intent.putExtra(SimpleListSingleChoiceActivity.EXTRA_POSITION, activity.settings.getLocale().ordinal());
        intent.putExtra(SimpleListSingleChoiceActivity.EXTRA_LIST_VALUES, Language.listNames());
        // Request code 2 keeps this result apart from the screen-lock chooser's code 1.
        activity.startActivityForResult(intent, 2);
    }
}
