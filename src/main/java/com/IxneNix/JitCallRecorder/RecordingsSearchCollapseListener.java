/*
 * Runs when the search action view opens or closes. Closing restores the list state saved by the
 * search listener if a query was active, clears the query and search text, and calls
 * disableLicenseCheckAndLoad. It also sets selectionLocked, so later text changes count as no
 * query; opening clears that lock.
 */
package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.view.MenuItem;

class RecordingsSearchCollapseListener implements MenuItem.OnActionExpandListener {
    final RecordingsListFragment fragment;

    RecordingsSearchCollapseListener(RecordingsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Clear query if currently active
        if (!TextUtils.isEmpty(fragment.query))
            fragment.restoreListState();
        fragment.query = null;
        fragment.selectionLocked = true;
        fragment.callLogManager.setSearchText("");
        fragment.disableLicenseCheckAndLoad();
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        fragment.selectionLocked = false;
        return true; // true == expand
    }
};
