/*
 * Catches uncaught exceptions process-wide once install has run, so the handler starts with its
 * log directory set. For each exception it appends a text record with a millisecond timestamp, the
 * message, the stack trace and every nested cause to a file in that directory. It then logs the
 * exception as fatal and forwards it to whichever default handler was registered before.
 */
package com.IxneNix.JitCallRecorder.Common;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Date;

public class CrashLogger implements Thread.UncaughtExceptionHandler
{
    private String logDirectory;
    
    private LogWrapper logger = new LogWrapper(CrashLogger.class, LogArea.UnSet);
    
    /**
     * 10 MiB. A file already above this is deleted before the next record, so all earlier records
     * are lost at once.
     */
    private final long MaxFileSize = 10 * 1024 * 1024;
    
    private final String UnhandledExceptionsFileName = "UnhandledExceptions.txt";
    
    private Thread.UncaughtExceptionHandler previousHandler;
    
    /**
     * Replaces the process-wide default handler, so every thread without its own handler ends up
     * here, and hands each exception on to the handler it replaced.
     */
    public static void install(String logDirectory)
    {
	CrashLogger installed = new CrashLogger();
	installed.logDirectory = logDirectory;
	installed.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	Thread.setDefaultUncaughtExceptionHandler(installed);
	System.setProperty("sun.awt.exception.handler",
		CrashLogger.class.getName());
    }
    
    private void writeLog(Throwable caughtException)
    {
	try
	{
	    // The time is the raw epoch milliseconds from getTime, not a formatted date.
	    String output = "Unhandled Exception" + "\r\n" + "Time: "
		    + new Date().getTime() + "\r\n"
		    + buildTrace(caughtException);
	    
	    File logFile = new File(logDirectory, UnhandledExceptionsFileName);
	    
	    if (logFile.exists() && logFile.length() > MaxFileSize)
		logFile.delete();
	    
	    if (!logFile.exists())
		logFile.createNewFile();
	    
	    // The second argument true opens the file in append mode, so records pile up in one file
	    // until the size cap resets it.
	    try (FileWriter fstream = new FileWriter(logFile, true);
		    BufferedWriter out = new BufferedWriter(fstream))
	    {
		out.write(output);
	    }
	}
	catch (Exception ex)
	{
	}
    }
    
    /**
     * Recurses into getCause, adding each cause under an "Inner exception" heading after its
     * parent's frames.
     */
    private String buildTrace(Throwable exception)
    {
	String trace = "";
	
	trace = "Exception message: " + exception.getMessage() + "\r\n\r\n"
		+ " Stack trace:";
	
	for (int i = 0; i < exception.getStackTrace().length; i++)
	{
	    trace = trace + "\r\n" + exception.getStackTrace()[i].toString();
	}
	
	if (exception.getCause() != null)
	{
	    trace = trace + "\r\n\r\nInner exception:\r\n"
		    + buildTrace(exception.getCause());
	}
	
	return trace;
    }
    
    public void handleException(Throwable exception)
    {
	writeLog(exception);
	logger.fatal("Uncaught Exception", exception);
    }
    
    @Override
    public void uncaughtException(Thread t, Throwable e)
    {
	// Logging happens first, because the previous handler may end the process and must not run
	// before the record is written.
	handleException(e);
	if (previousHandler != null)
	    previousHandler.uncaughtException(t, e);
    }
}
