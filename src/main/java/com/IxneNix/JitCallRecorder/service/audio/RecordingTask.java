/*
 * Runs on the thread that TinycapRecorder.startRecording creates. It first runs the library path
 * command, then blocks on the capture command until that command exits. It then stores the result,
 * which stopRecording reads after joining the thread.
 */
package com.IxneNix.JitCallRecorder.service.audio;

import com.IxneNix.JitCallRecorder.Common.ui.CommandResult;
import com.IxneNix.JitCallRecorder.Common.ui.RootShell;

class RecordingTask implements Runnable {
    final TinycapRecorder recorder;
    final String command;

    RecordingTask(TinycapRecorder tinycap, String s) {
        this.recorder = tinycap;
        this.command = s;
    }

    @Override
    public void run() {
        MixerControls.runLibraryPathCommand();
        CommandResult output = RootShell.runCommandWithOutput(this.command);
        // Set only after the command returns, so the join in stopRecording makes it visible there.
        this.recorder.output = output;
    }

}
