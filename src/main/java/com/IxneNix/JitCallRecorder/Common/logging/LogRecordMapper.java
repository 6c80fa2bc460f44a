/*
 * Turns the cursor's current row into a LogEntry: the logger area and severity are stored as enum
 * constant names, and the entry time and session time as epoch milliseconds.
 */
package com.IxneNix.JitCallRecorder.Common.logging;

import android.database.Cursor;

import com.IxneNix.JitCallRecorder.database.CursorDao;

import java.util.Date;

/**
 * Maps rows of the Logs table to LogEntry objects.
 */
public class LogRecordMapper extends CursorDao {

    @Override
    protected Object mapRow(Cursor c) {
        // valueOf throws IllegalArgumentException when the stored name matches no LogArea
        // constant, so the column must hold exact constant spellings.
        LogArea logType = LogArea.valueOf(c.getString(getColumnIndex(LoggerDb.loggerColumn)));
        Date time = new Date(c.getLong(getColumnIndex(LoggerDb.dateColumn)));
        Date sessionTime = new Date(c.getLong(getColumnIndex(LoggerDb.sessionColumn)));
        String tag = c.getString(getColumnIndex(LoggerDb.tagColumn));
        Severity severity = Severity.valueOf(c.getString(getColumnIndex(LoggerDb.severityColumn)));
        String message = c.getString(getColumnIndex(LoggerDb.messageColumn));
        return new LogEntry(logType, time, sessionTime, tag, severity, message);
    }

}
