/*
 * Turns one row of the scheduled-task table into a ScheduledTask. The request code comes from the
 * row ID, the state from the stored count and the auto-set flag from a 0 or 1 integer.
 */
package com.IxneNix.JitCallRecorder.service.Schedule;

import android.database.Cursor;

import com.IxneNix.JitCallRecorder.database.CursorDao;

import java.util.Date;

class TaskCursorMapper extends CursorDao
{
    final SchedulerDatabase owner;

    TaskCursorMapper(SchedulerDatabase owner) {
        this.owner = owner;
    }

    @Override
    protected Object mapRow(Cursor cursor) {
        return cacheColumnIndexes(cursor);
    }

    /**
     * These column-name literals must match the names created in SchedulerDatabase.onCreate.
     */
    protected ScheduledTask cacheColumnIndexes(Cursor cursor)
    {
        long requestCode = cursor.getLong(getColumnIndex("_ID") );
        long taskId = cursor.getLong(getColumnIndex("TASK_ID"));
        String taskTag = cursor.getString(getColumnIndex("TASK_TAG"));
        String taskName = cursor.getString(getColumnIndex("TASK_NAME"));
        String taskBroadcastName = cursor.getString(getColumnIndex("TASK_BROADCAST_NAME"));
        // The due-date column holds epoch milliseconds, as written by SchedulerDatabase.setTask.
        Date taskDueDate = new Date(cursor.getLong(getColumnIndex("TASK_DUE_DATE")) );
        TaskState taskState = ScheduledTask.stateFromCount(cursor.getInt(getColumnIndex("TASK_STATE_COUNT")));
        int taskPostponesCount = cursor.getInt(getColumnIndex("TASK_POSTPONES_COUNT"));
        boolean taskIsAutoBoot = cursor.getInt(getColumnIndex("TASK_AUTO_SET_ON_BOOT")) != 0;

        ScheduledTask task = new ScheduledTask(taskTag, taskId, taskName, taskBroadcastName, taskDueDate, taskIsAutoBoot);
        task.setRequestCode(requestCode);
        task.setState(taskState);
        task.setPostponesCount(taskPostponesCount);

        return task;
    }
}
