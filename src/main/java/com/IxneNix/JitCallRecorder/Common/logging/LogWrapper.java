/*
 * Convenience front for LoggerDb that binds one per-area logger and uses the calling class's
 * simple name as the tag, so callers pass only the message.
 */
package com.IxneNix.JitCallRecorder.Common.logging;

public class LogWrapper {

    private LoggerDb logger;
    private String tag;

    public LogWrapper(Class classType, LogArea logArea){
        // getLogger throws IllegalArgumentException for AllLoggers, so a wrapper cannot be made
        // for that area.
        logger = LoggerDb.getLogger(logArea);
        tag = classType.getSimpleName();
    }

    public void flush(){
        logger.flush();
    }

    public void debug(String message){
        logger.debug(tag, message);
    }

    public void handledErrorWithTrace(String message, Throwable ex){
        logger.handledErrorWithTrace(tag, message, ex);
    }

    public void error(Throwable ex){
        logger.logError(tag, ex);
    }

    public void startSession(){
        logger.startSession();
    }

    public void info(String message){
        logger.info(tag, message);
    }

    public void errorWithTrace(String message, Throwable ex){
        logger.errorWithTrace(tag, message, ex);
    }

    public void warning(String message){
        logger.warning(tag, message);
    }

    public void fatal(String message, Throwable ex) { logger.fatal(tag, message, ex);};

    public void handledError(String message){
        logger.handledError(tag, message);
    }

    /**
     * Despite the name, this forwards to LoggerDb.error, while error(Throwable) above goes to
     * LoggerDb.logError.
     */
    public void logError(String message){
        logger.error(tag, message);
    }

}
