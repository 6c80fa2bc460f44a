/*
 * Immutable record of one log line: the area it belongs to, when it was written, the session
 * timestamp it falls under, a tag, a severity, the message and an optional throwable. Fields are
 * set once in the constructors and exposed only through getters.
 */
package com.IxneNix.JitCallRecorder.Common.logging;

import java.util.Date;

public class LogEntry {

    private LogArea logType;
    private Date time;
    private Date sessionTime;
    private String tag;
    private Severity severity;
    private String message;
    private Throwable exception;

    public LogEntry(LogArea logType, Date time, Date sessionTime, String tag, Severity severity, String message){
        // Entries built this way carry no exception, so formatEntryMessage adds no trace for them.
        this(logType, time, sessionTime, tag, severity, message, null);
    }

    public LogEntry(LogArea logType, Date time, Date sessionTime, String tag, Severity severity, String message, Throwable exception){
        this.logType = logType;
        this.time = time;
        this.sessionTime = sessionTime;
        this.tag = tag;
        this.severity = severity;
        this.message = message;
        this.exception = exception;
    }

    public LogArea getLogType(){
        return logType;
    }

    public Date getTime() {
        return time;
    }

    public Date getSessionTime() { return sessionTime; }

    public String getTag() {
        return tag;
    }

    public Severity getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getException(){
        return exception;
    }

    public boolean isErrorOrFatal(){
        // HandledError is not counted; only Error and Fatal return true.
        return severity.equals(Severity.Error) || severity.equals(Severity.Fatal);
    }
}
