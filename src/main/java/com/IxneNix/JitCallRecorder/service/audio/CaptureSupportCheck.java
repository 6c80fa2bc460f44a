/*
 * Decides whether capture through the root mixer tool works on this device, and keeps the answer
 * in the mixer preferences. isSupported returns a stored true at once. Otherwise it checks, in
 * order, that this is not the notes app, that root access works, and that the tinymix probe
 * succeeds; each later check runs only if the earlier ones pass. The probe picks a binary by SDK
 * level, installs the mixer files if that binary is missing, and reads its output.
 */
package com.IxneNix.JitCallRecorder.service.audio;

import android.os.Build;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.Common.ui.CommandResult;
import com.IxneNix.JitCallRecorder.Common.ui.RootShell;

import java.io.File;

class CaptureSupportCheck {

    /**
     * Only assigned in isSupported, which overwrites it on each call.
     */
    private boolean supported;

    final MixerControls mixerControls;

    public CaptureSupportCheck(MixerControls mixerControls) {
        this.mixerControls = mixerControls;
    }

    private boolean checkTinymix() {
        LogWrapper logger = new LogWrapper(CaptureSupportCheck.class, LogArea.CallRecording);
        String binary = new File(BaseApplication.getContext().getFilesDir(), "jcr/tinymix_ava").getAbsolutePath();
        String binaryFull;
        // Devices on API level 20 and above use the "_kk" build of the binary; older ones use
        // "_gb".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            binaryFull = binary + "_kk";
        } else {
            binaryFull = binary + "_gb";
        }
        File bfile = new File(binaryFull);
        if (!bfile.exists()) {
            MixerControls.setup(BaseApplication.getContext());
        }
        // The mixer check prints "YES" as its last line when capture is supported
        CommandResult ret = this.mixerControls.loadControls(binaryFull);
        // Success needs a process that ran, exit code 0, and "YES" as the final line; empty output
        // counts as unsupported.
        if (ret.isExecuted() && ret.getExitCode() == 0) {
            if (ret.getLines().size() > 0 && ret.getLines().get(ret.getLines().size() - 1).equals("YES")) {
                return true;
            }
        }
        return false;
    }

    public boolean isSupported() {
        supported = this.mixerControls.prefs.isMixerVerified();
        if (!supported) {
            supported = !AppUtils.isNotesApp()
                    && RootShell.checkRootAccess()
                    && this.checkTinymix();
        }
        // A stored false does not stop the check, so an unsupported device is probed again on
        // every call; only true is reused.
        this.mixerControls.prefs.setMixerVerified(supported);
        return supported;
    }
}
