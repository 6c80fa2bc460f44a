/*
 * Service started by a task's alarm PendingIntent. It reads the task ID and tag extras and, when
 * both are present, has SchedulerDatabase look up and run the task.
 */
package com.IxneNix.JitCallRecorder.service.Schedule;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

public class ScheduledTaskIntentHandler extends Service
{
    private LogWrapper log = new LogWrapper(getClass(), LogArea.Schedule);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String taskTag = intent.getStringExtra("taskTAG");
        // -1 stands for a missing taskID extra.
        long taskId = intent.getLongExtra("taskID", -1);

        if (taskId == -1) {
            log.warning("ScheduledTaskIntentHandler.onStartCommand " +
              "Got -1 for task id from intent");
        } else if (taskTag == null || taskTag.equals("")) {
            log.warning("ScheduledTaskIntentHandler.onStartCommand " +
              "Got null for task tag from intent");
        } else {
            log.warning("ScheduledTaskIntentHandler.onStartCommand " +
              "Got id " + taskId + " and tag '" + taskTag + "' from intent");
            SchedulerDatabase.getInstance().handleTask(taskTag, taskId);
        }

        // START_NOT_STICKY: if the process is killed, the service is not restarted just to
        // redeliver this call.
        return START_NOT_STICKY;
    }
}
