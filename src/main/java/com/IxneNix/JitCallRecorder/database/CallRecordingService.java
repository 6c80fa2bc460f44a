/*
 * Base service that pushes a duration, date and count to the object from getTarget on each start
 * command. Each value is sent only when the target implements the matching listener interface and
 * the subclass enables that value, and only then is its getter called. Values go out in duration,
 * date, count order, and onFinished runs afterwards in every case.
 */
package com.IxneNix.JitCallRecorder.database;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Date;

public abstract class CallRecordingService extends Service {

    protected abstract Object getTarget();
    protected abstract boolean isDurationEnabled();
    protected abstract boolean isDateEnabled();
    protected abstract boolean isCountEnabled();
    protected abstract long getDuration();
    protected abstract Date getDate();
    protected abstract long getCount();

    protected abstract void onFinished();

    /**
     * Returning null means clients cannot bind to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object target = getTarget();
        if (target instanceof DurationListener && isDurationEnabled()) {
            ((DurationListener)target).setDuration(getDuration());
        }
        if (target instanceof DateListener && isDateEnabled()) {
            ((DateListener)target).setDate(getDate());
        }
        if (target instanceof CountListener && isCountEnabled()) {
            ((CountListener)target).setCount(getCount());
        }
        onFinished();

        return super.onStartCommand(intent, flags, startId);
    }
}
