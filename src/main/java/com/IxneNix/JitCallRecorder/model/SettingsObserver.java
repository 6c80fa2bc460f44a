package com.IxneNix.JitCallRecorder.model;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Handler binds to the constructing thread's Looper, and onChange runs on that thread.
 */
class SettingsObserver extends ContentObserver {

    final DateFormatter owner;

    public SettingsObserver(DateFormatter dateFormatter) {
        super(new Handler());
        owner = dateFormatter;
    }

    @Override
    public void onChange(boolean selfChange) {
        owner.updateTimeFormat();
    }
};
