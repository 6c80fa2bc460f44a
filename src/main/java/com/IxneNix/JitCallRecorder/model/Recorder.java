package com.IxneNix.JitCallRecorder.model;

import android.content.Context;

/**
 * Receives the events of one call recording session.
 */
public interface Recorder
{
    void stop();

    void onCallFinished(Context context, Recording recording);

    void reportError(Exception e);

    void prepare();

    boolean isAvailable();

    String getRecordUnAvailabilityReason();
}
