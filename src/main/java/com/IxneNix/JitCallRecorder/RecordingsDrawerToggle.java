package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class RecordingsDrawerToggle extends ActionBarDrawerToggle{

    final RecordingsListActivity activity;

    RecordingsDrawerToggle(RecordingsListActivity activity, Activity context, DrawerLayout drawerLayout, int open, int close, int r){
       super(context, drawerLayout, open, close, r);
       this.activity = activity;
    }

    // drawer opened
    @Override
    public void onDrawerOpened(View drawerView) {
        // Switches the title and menu for the open drawer and asks the recordings fragment for a
        // license check.
        activity.getActionBar().setTitle(activity.currentTitle);
        activity.invalidateOptionsMenu();
        activity.recordingsList.requestLicenseCheck();
        activity.drawerOpened = true;
    }

    // drawer closed: run the action that was queued while it was open
    @Override
    public void onDrawerClosed(View drawerView) {
        // At most one pending action runs per close, in priority grouping, then category, then
        // settings; the others wait for a later close. Each is cleared after it runs, so it does not
        // run twice. With none pending, the list is reloaded, since the clear below empties it.
        activity.invalidateOptionsMenu();
        if(activity.grouping != null){
            activity.applyGrouping();
            activity.grouping = null;
        }else if(activity.categoryName != null){
            activity.refreshRecordings();
            activity.categoryName = null;
        }else if(activity.selectionRequested){
            activity.openSettings();
            activity.selectionRequested = false;
        }else{
            activity.refreshRecordings();
        }
        activity.getActionBar().setTitle(activity.title);
        activity.recordingsList.clearRecordings();
        activity.drawerOpened = false;
    }
}
