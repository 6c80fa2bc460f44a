/*
 * Runnable that deletes old log rows, keyed on each row's session timestamp rather than its own
 * date.
 */
package com.IxneNix.JitCallRecorder.Common.logging;

import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;

import java.util.Date;

final class OldLogCleaner implements Runnable {
    final Date cutoff;
    final LoggerDb logger;

    OldLogCleaner(Date from, LoggerDb loggerDb) {
        cutoff = from;
        logger = loggerDb;
    }

    @Override
    public void run() {
        // Non-error rows, HandledError included, go once their session predates cutoff; Error and
        // Fatal rows are kept until their session is more than 24 hours old.
        String clause = "(" + LoggerDb.severityColumn + " not in('" + Severity.Fatal + "','" + Severity.Error + "') AND " + LoggerDb.sessionColumn + "<" + cutoff.getTime() + ")";
        clause += " OR (" + LoggerDb.severityColumn + " in('" + Severity.Fatal + "','" + Severity.Error + "') AND " + LoggerDb.sessionColumn + "<" + DateUtils2.addMillis(new Date(), -1000l * 3600 * 24).getTime() + ")";
        logger.getWritableDatabase().delete(LoggerDb.logsTable, clause, null);
    }
}
