/*
 * Action bar navigation handler that maps the selected position to a call log filter and, when the
 * position changes, records it and triggers a license check on the fragment.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ActionBar;

import com.IxneNix.JitCallRecorder.model.FilterType;

class NavigationFilterListener implements ActionBar.OnNavigationListener{

    final RecordingsListFragment fragment;

    NavigationFilterListener(RecordingsListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Positions 0 to 3 select all, incoming, outgoing and starred calls; any other position
        // leaves the filter unchanged.
        switch (itemPosition){
            case 0:
                fragment.callLogManager.setFilter(FilterType.AllCalls);
                break;
            case 1:
                fragment.callLogManager.setFilter(FilterType.Incoming);
                break;
            case 2:
                fragment.callLogManager.setFilter(FilterType.Outgoing);
                break;
            case 3:
                fragment.callLogManager.setFilter(FilterType.Starred);
                break;
        }
        // savedCount keeps the last position, so picking position 2 twice requests the check only
        // once.
        if(fragment.savedCount != itemPosition){
            fragment.savedCount = itemPosition;
            fragment.checkLicense = true;
            fragment.requestLicenseCheck();
        }
        return true;
    }
}
