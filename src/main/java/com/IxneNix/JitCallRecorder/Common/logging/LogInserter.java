/*
 * Runnable that turns one LogEntry into a row of the Logs table; LoggerDb queues it on its
 * executor so the database write happens off the caller's thread.
 */
package com.IxneNix.JitCallRecorder.Common.logging;

import android.content.ContentValues;

import java.util.Date;

class LogInserter implements Runnable {
    final LoggerDb logger;
    final LogEntry entry;

    LogInserter(LoggerDb loggerDb, LogEntry entry) {
        logger = loggerDb;
        this.entry = entry;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put(LoggerDb.loggerColumn, entry.getLogType().toString());
        values.put(LoggerDb.dateColumn, entry.getTime().getTime());

        Date sessionTime = entry.getSessionTime();
        if (sessionTime == null) {
            // Entries without their own session time take the area's current one. For UnSet,
            // getSessionDate returns null and 0 is stored instead.
            sessionTime = LoggerDb.getSessionDate(entry.getLogType());
        }

        values.put(LoggerDb.sessionColumn, sessionTime == null ? 0 : sessionTime.getTime());
        values.put(LoggerDb.tagColumn, entry.getTag());
        values.put(LoggerDb.severityColumn, entry.getSeverity().toString());
        values.put(LoggerDb.messageColumn, LoggerDb.formatEntryMessage(entry));
        logger.writeDatabase().insert(LoggerDb.logsTable, null, values);
    }
}
