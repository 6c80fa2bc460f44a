/*
 * Holds one scheduled task's data and arms or disarms its wake-up alarm through the platform
 * AlarmManager. The alarm's PendingIntent targets ScheduledTaskIntentHandler and is keyed by
 * requestCode, which SchedulerDatabase sets to the task's table row ID, so requestCode has to be
 * set before setAlarm or cancelAlarm. The intent carries the task ID, tag and postpones count,
 * which the handler reads back when the alarm fires. toStateCount and stateFromCount convert
 * TaskState to and from the integer kept in the database.
 */
package com.IxneNix.JitCallRecorder.service.Schedule;

import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

import java.util.Date;

public class ScheduledTask
{
    private long taskId;
    private String tag;
    private String name;
    private String broadcastName;
    private Date dueDate;
    /**
     * Row ID of the task's database record; it is cast to int when used as the PendingIntent
     * request code.
     */
    private long requestCode;
    private TaskState state = TaskState.Idle;
    /**
     * Raised by SchedulerDatabase.updateState each time a Snoozed task is moved to a new state,
     * and restored from the table by TaskCursorMapper.
     */
    private int postponesCount = 0;
    /**
     * When true, SchedulerDatabase.dispatchReady re-inserts this task and re-arms its alarm after
     * clearing the table.
     */
    private boolean autoSetOnBoot;
    private LogWrapper log = new LogWrapper(getClass(), LogArea.Schedule);

    public ScheduledTask(String tag, long taskId, String name, String broadcastName, Date dueDate,
                         boolean autoSetOnBoot)
    {
        this.taskId = taskId;
        this.tag = tag;
        this.name = name;
        this.broadcastName = broadcastName;
        this.dueDate = dueDate;
        this.autoSetOnBoot = autoSetOnBoot;
    }

    /**
     * FLAG_CANCEL_CURRENT drops any existing PendingIntent with the same request code and intent
     * before making a new one. FLAG_UPDATE_CURRENT keeps the existing one and replaces its extras
     * with the current values.
     */
    private PendingIntent createPendingIntent(boolean cancelPrevious) {
        Intent intent = new Intent(
          BaseApplication.getContext(), ScheduledTaskIntentHandler.class);
        addExtras(intent);

        int intentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (cancelPrevious)
            intentFlag = PendingIntent.FLAG_CANCEL_CURRENT;

        PendingIntent pendingIntent =
          PendingIntent.getService(
            BaseApplication.getContext(), (int) requestCode, intent, intentFlag);

        return pendingIntent;
    }

    /**
     * ScheduledTaskIntentHandler reads these extras under these exact keys, and taskID goes in as
     * a long to match its getLongExtra. Setting the package limits delivery to this app, for both
     * the alarm intent and broadcast.
     */
    private void addExtras(Intent intent) {
        intent.putExtra("taskID", getTaskId());
        intent.putExtra("taskTAG", getTag() );
        intent.putExtra("taskPostponesCount", getPostponesCount() );
        intent.setPackage( BaseApplication.getContext().getPackageName() );
    }

    /**
     * Idle, and any state not listed, maps to 0. stateFromCount is the inverse, so a value written
     * by this method reads back as the same state.
     */
    public static int toStateCount(TaskState state) {
        int count = 0;

        switch (state) {
            case Active:
                count = 1;
                break;
            case Snoozed:
                count = 2;
                break;
            case PendingLaunch:
                count = 3;
                break;
        }

        return count;
    }

    /**
     * Any count outside 1 to 3 falls back to Idle; for example, a stored 7 reads as Idle.
     */
    public static TaskState stateFromCount(int count) {
        TaskState result;

        switch (count) {
            case 1:
                result = TaskState.Active;
                break;
            case 2:
                result = TaskState.Snoozed;
                break;
            case 3:
                result = TaskState.PendingLaunch;
                break;
            case 0:
            default:
                result = TaskState.Idle;
                break;
        }

        return result;
    }

    /**
     * time is the delay in milliseconds from now. A delay of -250 or less is refused with only a
     * warning. Delays from -249 to -1 become 10, so a task a few milliseconds late still fires:
     * -100 becomes 10, while 0 stays 0.
     */
    private void scheduleAlarm(long time) {
        if (time <= -250) {
            log.warning("Task [" + getTag() + ", " + getName() + "] with ID " + getTaskId() +
              " requested to set invalid millis: " + time);
            return;
        }
        if (time < 0 && time >= -250) {
            log.warning("Task [" + getTag() + ", " + getName() + "] with ID " + getTaskId() +
              " requested to set millis within tolerance range: " + time + ", adjusting to 10 millis");
            time = 10;
        }

        // Wall-clock time is used only for this log line. The alarm itself is measured on the
        // elapsed-realtime clock, which keeps counting through sleep and ignores changes to the
        // wall clock.
        Date taskTime = new Date(System.currentTimeMillis() + time);
        log.debug("Task [" + getTag() + ", " + getName() + "] with ID " + getTaskId() +
          " will be set to: " + DateUtils2.formatWithSeconds(taskTime));
        PendingIntent pendingIntent = updateIntent();
        AlarmManager alarmMgr =
          (AlarmManager) BaseApplication.getContext().
            getSystemService(Context.ALARM_SERVICE);

        // ELAPSED_REALTIME_WAKEUP wakes the device when the delay has passed, and an alarm already
        // set with an equal PendingIntent is replaced.
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + time, pendingIntent);
    }

    private PendingIntent cancelIntent() {
        return createPendingIntent(true);
    }

    private PendingIntent updateIntent() {
        return createPendingIntent(false);
    }

    public void setPostponesCount(int count) {
        this.postponesCount = count;
    }

    public void setRequestCode(long requestCode) {
        this.requestCode = requestCode;
    }

    public void setState(TaskState taskState) {
        this.state = taskState;
    }

    public boolean isAutoSetOnBoot() {
        return autoSetOnBoot;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getBroadcastName() {
        return broadcastName;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public TaskState getState() {
        return state;
    }

    public int getPostponesCount() {
        return postponesCount;
    }

    public void incrementPostpones() {
        this.setPostponesCount(getPostponesCount() + 1);
    }

    /**
     * Warns when the difference is zero or below. It then recomputes the difference against a
     * fresh Date and passes it to scheduleAlarm as the delay, where small negative values are
     * adjusted.
     */
    public void setAlarm() {
        Date now = new Date();
        if (DateUtils2.diffMillis(getDueDate(), now) <= 0)
            log.warning("SchedulerTask.set, when: " + DateUtils2.formatWithSeconds(dueDate) +
              ", now: " + DateUtils2.formatWithSeconds(now));

        long taskTimeDiffMillis = DateUtils2.diffMillis(getDueDate(), new Date());
        scheduleAlarm(taskTimeDiffMillis);
    }

    /**
     * Builds the PendingIntent with the same request code and target as setAlarm so the alarm
     * manager can match and remove the alarm. requestCode must still hold the value used when the
     * alarm was set.
     */
    public void cancelAlarm() {
        log.debug("Task [" + getTag() + ", " + getName() + "] with ID " + getTaskId() +
          " will unset");

        PendingIntent pendingIntent = cancelIntent();
        AlarmManager alarmMgr =
          (AlarmManager) BaseApplication.getContext().getSystemService(Context.ALARM_SERVICE);

        alarmMgr.cancel(pendingIntent);
    }

    /**
     * Sends the same extras as the alarm intent to receivers of the task's broadcast action;
     * because addExtras sets the package, only this app's receivers get it.
     */
    public void broadcast() {
        log.debug("Task [" + getTag() + ", " + getName() + "] with ID " + getTaskId() +
          " will broadcast");
        Intent intent = new Intent(getBroadcastName());
        addExtras(intent);
        BaseApplication.getContext().sendBroadcast(intent);
    }

    @Override
    public String toString() {
        return "SchedulerTask{" +
          "_taskID=" + taskId +
          ", _tag=" + tag +
          ", _name='" + name + '\'' +
          ", _broadcastName='" + broadcastName + '\'' +
          ", _when=" + dueDate +
          ", _taskState=" + state +
          ", _postponesCount=" + postponesCount +
          '}';
    }
}
