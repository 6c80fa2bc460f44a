package com.IxneNix.JitCallRecorder.model;

import android.app.Activity;

import com.IxneNix.JitCallRecorder.Common.ListCallback;

import java.util.ArrayList;

/**
 * Groups the call log by date on a background thread, filtered by the current search text, and
 * delivers the groups on the activity's UI thread.
 */
public class RecordingLoader
{
    private volatile String searchText = "";

    public void loadAsync(final Activity activity, final ListCallback callback) {
        final String query = searchText;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList groups = CallGroup.groupBySearch(query);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onListReady(groups);
                    }
                });
            }
        }).start();
    }

    /**
     * Sets the search text used by the next load; "" clears it.
     */
    public void a(String query) {
        searchText = query;
    }
}
