/*
 * Opens a single-choice list of language names, titled with the language string, and expects the
 * choice back under request code 2.
 */
package com.IxneNix.JitCallRecorder;

import android.content.Intent;
import android.view.View;

import com.IxneNix.JitCallRecorder.data.store.Language;

class GeneralChoiceClickListener implements View.OnClickListener {

    final GeneralSettingsActivity activity;

    GeneralChoiceClickListener(GeneralSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), SimpleListSingleChoiceActivity.class);
        intent.putExtra(SimpleListSingleChoiceActivity.EXTRA_TITLE, activity.getString(AppStringIds.language));
        // The preselected row is the ordinal of the saved locale. For the right row to be
        // highlighted, Language.listNames must return names in that same constant order.
        intent.putExtra(SimpleListSingleChoiceActivity.EXTRA_POSITION, activity.settings.getLocale().ordinal());
        intent.putExtra(SimpleListSingleChoiceActivity.EXTRA_LIST_VALUES, Language.listNames());
        activity.startActivityForResult(intent, 2);
    }
}
