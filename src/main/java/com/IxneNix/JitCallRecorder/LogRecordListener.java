/*
 * Callback contract for receiving one log record: its time, logger name, severity and message.
 */
package com.IxneNix.JitCallRecorder;

import com.IxneNix.JitCallRecorder.Common.logging.Severity;

import java.util.Date;

public interface LogRecordListener {

	void onLogRecord(Date time, String loggerName, Severity severity, String message);
	
}
