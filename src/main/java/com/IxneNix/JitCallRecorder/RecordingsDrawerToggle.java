package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class RecordingsDrawerToggle extends ActionBarDrawerToggle{

    final RecordingsListActivity activity2;

    RecordingsDrawerToggle(RecordingsListActivity activity3, Activity activity4, DrawerLayout drawerLayout, int open, int close, int r){
       super(activity4, drawerLayout, open, close, r);
       activity2 = activity3;
    }

    // drawer opened
    @Override
    public void onDrawerOpened(View drawerView) {
        // Switches the title and menu for the open drawer and asks the recordings fragment for a
        // license check.
        activity2.getActionBar().setTitle(activity2.currentTitle);
        activity2.invalidateOptionsMenu();
        activity2.recordingsList.requestLicenseCheck();
        activity2.drawerOpened = true;
    }

    // drawer closed: run the action that was queued while it was open
    @Override
    public void onDrawerClosed(View drawerView) {
        // At most one pending action runs per close, in priority grouping, then category, then
        // settings; the others wait for a later close. Each is cleared after it runs, so it does not
        // run twice. With none pending, the list is reloaded, since the clear below empties it.
        activity2.invalidateOptionsMenu();
        if(activity2.grouping != null){
            activity2.applyGrouping();
            activity2.grouping = null;
        }else if(activity2.categoryName != null){
            activity2.refreshRecordings();
            activity2.categoryName = null;
        }else if(activity2.selectionRequested){
            activity2.openSettings();
            activity2.selectionRequested = false;
        }else{
            activity2.refreshRecordings();
        }
        activity2.getActionBar().setTitle(activity2.title);
        activity2.recordingsList.clearRecordings();
        activity2.drawerOpened = false;
    }
}
