package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.support.v4.app.a;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class RecordingsDrawerToggle extends a{

    final RecordingsListActivity activity2;

    RecordingsDrawerToggle(RecordingsListActivity activity3, Activity activity4, DrawerLayout drawerLayout, int open, int close, int r){
       super(activity4, drawerLayout, open, close, r);
       activity2 = activity3;
    }

    // drawer opened
    @Override
    public void a(View drawerView) {
        // Switches the title and menu for the open drawer and asks the recordings fragment for a
        // license check.
        activity2.getActionBar().setTitle(activity2.drawerTitle);
        activity2.invalidateOptionsMenu();
        activity2.recordingsFragment.requestLicenseCheck();
        activity2.drawerOpen = true;
    }

    // drawer closed: run the action that was queued while it was open
    @Override
    public void b(View drawerView) {
        // At most one pending action runs per close, in priority open, then filter, then edit
        // mode; the others wait for a later close. Each is cleared after it runs, so it does not
        // run twice.
        activity2.invalidateOptionsMenu();
        if(activity2.pendingOpenAction != null){
            activity2.applyPendingOpenAction();
            activity2.pendingOpenAction = null;
        }else if(activity2.pendingFilterAction != null){
            activity2.applyPendingFilterAction();
            activity2.pendingFilterAction = null;
        }else if(activity2.pendingEditMode){
            activity2.applyPendingEditMode();
            activity2.pendingEditMode = false;
        }
        activity2.getActionBar().setTitle(activity2.title);
        activity2.recordingsFragment.clearRecordings();
        activity2.drawerOpen = false;
    }
}
