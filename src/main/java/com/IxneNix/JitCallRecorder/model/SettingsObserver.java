package com.IxneNix.JitCallRecorder.model;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * The Handler binds to the main Looper, so onChange runs on the main thread even when the
 * formatter is first made by a loader's worker thread.
 */
class SettingsObserver extends ContentObserver {

    final DateFormatter owner;

    public SettingsObserver(DateFormatter dateFormatter) {
        super(new Handler(Looper.getMainLooper()));
        owner = dateFormatter;
    }

    @Override
    public void onChange(boolean selfChange) {
        owner.updateTimeFormat();
    }
};
