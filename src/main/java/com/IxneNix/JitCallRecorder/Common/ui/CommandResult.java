package com.IxneNix.JitCallRecorder.Common.ui;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

import java.util.ArrayList;

/**
 * What a root shell run gave: whether the shell ran at all, its exit code and its stdout lines.
 */
public class CommandResult {

    private final boolean executed;
    private final int exitCode;
    private final ArrayList<String> lines;

    public CommandResult(boolean executed, int exitCode, ArrayList<String> lines) {
        this.executed = executed;
        this.exitCode = exitCode;
        this.lines = lines;
    }

    /**
     * False when the shell could not be started or was interrupted.
     */
    public boolean isExecuted() {
        return executed;
    }

    public int getExitCode() {
        return exitCode;
    }

    /**
     * Never null; empty when the shell did not run.
     */
    public ArrayList<String> getLines() {
        return lines;
    }

    public void logOutput() {
        LogWrapper log = new LogWrapper(CommandResult.class, LogArea.CallRecording);
        log.debug("Executed: " + executed + ", exit code: " + exitCode);
        for (String line : lines) {
            log.debug(line);
        }
    }
}
