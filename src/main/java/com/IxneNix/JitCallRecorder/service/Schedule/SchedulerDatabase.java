/*
 * Singleton SQLite store for scheduled tasks that also drives their alarms. setTask removes any
 * row with the same task ID and tag, inserts the new row, and uses the new row ID as the alarm's
 * request code before arming it. When the alarm fires, ScheduledTaskIntentHandler calls
 * handleTask, which reloads the row, marks it Active and sends the task's broadcast. dispatchReady
 * rebuilds the table from tasks due from now on and re-arms those flagged for boot. The cancel
 * methods delete rows and disarm their alarms.
 */
package com.IxneNix.JitCallRecorder.service.Schedule;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.database.SqliteColumn;
import com.IxneNix.JitCallRecorder.database.SqliteColumnType;
import com.IxneNix.JitCallRecorder.database.SqliteIndexType;
import com.IxneNix.JitCallRecorder.database.SqliteTable;
import com.IxneNix.JitCallRecorder.database.SqliteUtils;

import java.util.ArrayList;

public class SchedulerDatabase extends SQLiteOpenHelper
{
    private LogWrapper log = new LogWrapper(getClass(), LogArea.Schedule);
    private static final String SCHEDULER_DB_NAME = "SchedulerDB";
    private static final String SCHEDULED_TASKS_TABLE_NAME =
      "ACTIVE_SCHEDULER_TASKS";
    private static final String TASK_DUE_DATE_TABLE_COL =
      "TASK_DUE_DATE";
    private static final String TASK_ID_COL = "TASK_ID";
    private static final String TASK_TAG_COL = "TASK_TAG";
    private static final String TASK_NAMED_COL = "TASK_NAME";
    private static final String TASK_BROADCAST_NAME_COL =
      "TASK_BROADCAST_NAME";
    private static final String TASK_POSTPONES_COUNT_COL =
      "TASK_POSTPONES_COUNT";
    /**
     * Holds the integer from ScheduledTask.toStateCount, not the enum name.
     */
    private static final String TASK_STATE_COL = "TASK_STATE_COUNT";
    private static final String TASK_AUTO_SET_ON_BOOT_COL =
      "TASK_AUTO_SET_ON_BOOT";

    /**
     * Created on the first getInstance call, using the context from BaseApplication.
     */
    private static SchedulerDatabase instance = null;

    public static synchronized SchedulerDatabase getInstance() {
        if (instance == null) {
            instance = new SchedulerDatabase();
        }

        return instance;
    }

    public SchedulerDatabase() {
        super(BaseApplication.getContext(), SCHEDULER_DB_NAME, null, 1);
    }

    /**
     * Runs when the database file is first created. TaskCursorMapper reads these columns by the
     * same names, so renaming one here needs the same change there.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        ArrayList<SqliteColumn> columns = new ArrayList<>();
        columns.add(new SqliteColumn("_ID", SqliteColumnType.PrimaryKey) );
        columns.add(new SqliteColumn(TASK_ID_COL,
          SqliteColumnType.Number, SqliteIndexType.Index) );
        columns.add(
          new SqliteColumn(TASK_NAMED_COL, SqliteColumnType.Text));
        columns.add(new SqliteColumn(TASK_TAG_COL, SqliteColumnType.Text));
        columns.add(new SqliteColumn(TASK_BROADCAST_NAME_COL,
          SqliteColumnType.Text));
        // setTask stores due dates as epoch milliseconds, which the BETWEEN range queries compare
        // directly.
        columns.add(new SqliteColumn(TASK_DUE_DATE_TABLE_COL,
          SqliteColumnType.Date));
        columns.add(new SqliteColumn(TASK_POSTPONES_COUNT_COL,
          SqliteColumnType.Number));
        columns.add(new SqliteColumn(TASK_STATE_COL,
          SqliteColumnType.Enum));
        columns.add(new SqliteColumn(TASK_AUTO_SET_ON_BOOT_COL,
          SqliteColumnType.Bool));

        SqliteUtils.createTable(db, new SqliteTable(SCHEDULED_TASKS_TABLE_NAME, columns));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {}

    /**
     * Writes the new state code to the row matching the task's ID and tag. The postpones count
     * rises only when the in-memory task is currently Snoozed: a Snoozed task with 2 postpones is
     * stored as Active with 3. The task object's own state field is left unchanged.
     */
    private void updateState(ScheduledTask item, TaskState state) {
        ContentValues values = new ContentValues();
        values.put(TASK_STATE_COL, ScheduledTask.toStateCount(state));

        if (item.getState() == TaskState.Snoozed)
        {
            item.incrementPostpones();
            values.put(TASK_POSTPONES_COUNT_COL, item.getPostponesCount());
        }

        SQLiteDatabase db = getWritableDatabase();
        db.update(SCHEDULED_TASKS_TABLE_NAME, values, TASK_ID_COL + "=" +
          item.getTaskId() + " AND " + TASK_TAG_COL + "=" +
          DatabaseUtils.sqlEscapeString(String.valueOf(item.getTag())), null);
    }

    /**
     * Hands a TaskCursorMapper to SqliteUtils.runQuery and returns the ScheduledTask objects the
     * mapper collected.
     */
    private ArrayList queryTasks(String sql) {
        TaskCursorMapper resultMapper = new TaskCursorMapper(this);

        SQLiteDatabase db = getReadableDatabase();
        SqliteUtils.runQuery(db, sql, resultMapper);

        ArrayList items = resultMapper.getItems();

        return items;
    }

    /**
     * The tag is escaped with sqlEscapeString and the numeric ID is inlined. Returns the first
     * matching row, or null when there is none.
     */
    private ScheduledTask findTask(String taskTag, long taskId) {
        String sql = "SELECT * FROM " + SCHEDULED_TASKS_TABLE_NAME + " WHERE " +
          TASK_ID_COL + "=" + taskId + " AND " +
          TASK_TAG_COL + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(taskTag));

        ArrayList items = queryTasks(sql);

        ScheduledTask task = null;
        if (items.size() != 0)
            task = (ScheduledTask) items.get(0);

        return task;
    }

    /**
     * An empty tag means every tag. BETWEEN is inclusive at both ends, so a task due exactly at
     * the range end is included.
     */
    private ArrayList findTasksInRange(String byTag, TimeRange range) {
        String where = "";
        if (!byTag.equals(""))
            where = " WHERE " + TASK_TAG_COL + "=" + DatabaseUtils.sqlEscapeString(byTag) + " AND " +
              TASK_DUE_DATE_TABLE_COL + " BETWEEN " +
              range.getStart().getTime() + " AND " + range.getEnd().getTime();
        else
            where = " WHERE " + TASK_DUE_DATE_TABLE_COL + " BETWEEN " +
              range.getStart().getTime() + " AND " + range.getEnd().getTime();

        String sql = "SELECT * FROM " + SCHEDULED_TASKS_TABLE_NAME + where;

        ArrayList items = queryTasks(sql);

        return items;
    }

    /**
     * Reads tasks due now or later, wipes the whole table, then calls setTask for each task
     * flagged for boot; setTask inserts a fresh row, gives it a new request code and arms its
     * alarm. Rows due earlier, and rows without the flag, are gone afterwards. The ready broadcast
     * goes out last, after all re-arming.
     */
    public void dispatchReady(Context context) {
        ArrayList<ScheduledTask> items = getAllTasks();
        log.debug("getReady - found " + items.size() + " due tasks");

        clearTasks();

        for (ScheduledTask item : items) {
            if (item.isAutoSetOnBoot())
                setTask(item);
        }

        Intent intent = new Intent("com.ixnenix.alarmclock.SCHEDULER_READY_BROADCAST");
        BaseApplication.contextOrDefault(context).sendBroadcast(intent);
    }

    /**
     * The existing row is looked up first because its request code, read from the table, is the
     * one the old alarm was armed with, and deleteTask cancels that alarm. The insert returns the
     * new row ID, which must become the request code before setAlarm runs.
     */
    public void setTask(ScheduledTask item) {
        log.debug("Scheduler.set called for task " + item.getTaskId());

        ScheduledTask existing = findTask(item.getTag(), item.getTaskId());
        deleteTask(existing != null ? existing : item);

        ContentValues values = new ContentValues();
        values.put(TASK_ID_COL, item.getTaskId());
        values.put(TASK_TAG_COL, item.getTag());
        values.put(TASK_NAMED_COL, item.getName());
        values.put(TASK_BROADCAST_NAME_COL, item.getBroadcastName());
        values.put(TASK_DUE_DATE_TABLE_COL, item.getDueDate().getTime());
        values.put(TASK_POSTPONES_COUNT_COL, item.getPostponesCount());
        values.put(TASK_STATE_COL, ScheduledTask.toStateCount(item.getState()));
        values.put(TASK_AUTO_SET_ON_BOOT_COL, item.isAutoSetOnBoot() ? 1 : 0);

        SQLiteDatabase db = getWritableDatabase();
        long requestCode = db.insert(SCHEDULED_TASKS_TABLE_NAME, null, values);
        item.setRequestCode(requestCode);

        item.setAlarm();
    }

    /**
     * Cancels every task with this tag, whatever its due date.
     */
    public void cancelByTag(String tag) {
        cancelInRange(tag, TimeRange.forPeriod(TimeInterval.Unbound));
    }

  /**
   * Synchronized, so concurrent alarm deliveries each update and broadcast their task one at a
   * time. A task no longer in the table is only logged.
   */
  public synchronized void handleTask(String taskTag, long taskId) {
    log.debug("Scheduler.handleTask called for task " + taskId + " and tag: " + taskTag);
    ScheduledTask item = getTask(taskTag, taskId);
    if (item == null) {
      log.debug("handleTask called but task cannot be found in DB, taskID: " + taskId);
      return;
    }

    updateState(item, TaskState.Active);
    item.broadcast();
  }

    public void cancelInRange(String byTag, TimeRange range) {
        ArrayList<ScheduledTask> items = getTasksInRange(byTag, range);

        for (ScheduledTask item : items)
            cancelTask(item);
    }

    public ScheduledTask getTask(String tag, long taskId) {
        return findTask(tag, taskId);
    }

    public ArrayList getTasksInRange(String byTag, TimeRange range) {
        return findTasksInRange(byTag, range);
    }

    /**
     * Deletes every row without cancelling any alarm; dispatchReady then calls setTask to re-arm
     * the tasks it keeps.
     */
    public void clearTasks() {
        SQLiteDatabase db = getWritableDatabase();
        SqliteUtils.deleteAll(db, SCHEDULED_TASKS_TABLE_NAME);
    }

    /**
     * Removes the row for the task's ID and tag, then cancels its alarm using the task's request
     * code. A null task does nothing.
     */
    public void deleteTask(ScheduledTask task) {
        if (task == null)
            return;

        SQLiteDatabase db = getWritableDatabase();
        db.delete(SCHEDULED_TASKS_TABLE_NAME,
          TASK_ID_COL + "=" + task.getTaskId() + " AND " + TASK_TAG_COL + "=" +
            DatabaseUtils.sqlEscapeString(String.valueOf(task.getTag())),
          null);
        task.cancelAlarm();
    }

    /**
     * Returns only tasks due from the current moment onwards, across all tags.
     */
    public ArrayList getAllTasks() {
        return getTasksInRange("", TimeRange.forPeriod(TimeInterval.FromNowTillForever));
    }

    public void cancelTask(ScheduledTask task) {
        if (task == null)
            return;

        deleteTask(task);
    }
}
