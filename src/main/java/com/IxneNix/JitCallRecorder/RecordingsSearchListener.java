/*
 * Applies search text as it is typed. An empty text, or any text while selectionLocked is set,
 * counts as no query, and work happens only when that differs from the fragment's current query.
 * Submitting does nothing extra.
 */
package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.widget.SearchView;

class RecordingsSearchListener implements SearchView.OnQueryTextListener {
    final RecordingsListFragment fragment;

    RecordingsSearchListener(final RecordingsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        String tmp = newText;
        // Ignore empty queries and changes while the search view is collapsed
        if (TextUtils.isEmpty(newText) || fragment.selectionLocked) {
            tmp = null;
        }

        if ((fragment.query != null || tmp != null) && (fragment.query == null || !fragment.query.equals(tmp))) {
            // Example: going from no query to 'a' is the first typed character, so the list state
            // is saved unless restoreState is set, and the list is marked to scroll to the top.
            if ((tmp != null && tmp.length() == 1) && TextUtils.isEmpty(fragment.query) && !fragment.suppressQueryChange) {
                if (!fragment.restoreState)
                    fragment.saveListState();
                fragment.scrollToTop = true;
            }

            fragment.query = tmp;
            fragment.selectionPending = true;

            // The raw newText, not tmp, is sent to callLogManager, so text typed while locked
            // still reaches it.
            fragment.callLogManager.setSearchText(newText);
            fragment.disableLicenseCheckAndLoad();
        }

        return true;
    }

};
