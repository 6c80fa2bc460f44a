/*
 * Polls the telephony call state every 50 ms on the hook's background thread and turns what it
 * sees into callbacks. Off-hook and idle readings are posted to the main looper as CallOffHookTask
 * and CallIdleTask. A timeout or a failed query calls onError directly from this thread. The loop
 * ends when the hook is released, when idle follows a call, on the first idle reading of an
 * incoming watch, on the outgoing timeout or on an exception.
 */
package com.IxneNix.JitCallRecorder.service;

import android.telephony.TelephonyManager;

import java.util.Date;

class CallStateWatcher implements Runnable {
    final boolean incoming;
    final TelephonyHook hook;

    CallStateWatcher(TelephonyHook telephonyHook, boolean incoming) {
        this.hook = telephonyHook;
        this.incoming = incoming;
    }

    @Override
    public void run() {
        boolean run = true;
        boolean callHappened = false;
        Date startDate = new Date();

        while (hook.hooked && run) {
            try {
                try {
                    Thread.sleep(50);
                } catch (Throwable t) {
                }
                switch (hook.telephony.getCallState()) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // Only the first off-hook reading reports a start; later off-hook readings
                        // in the same loop post nothing.
                        if (!callHappened) {
                            callHappened = true;
                            hook.log.debug("Call State: OFFHOOK");
                            hook.handler.post(new CallOffHookTask(this));
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        // An outgoing watch passes over idle readings until off-hook has been
                        // seen, while an incoming watch ends on its first idle reading even if no
                        // call was seen.
                        if (callHappened || incoming) {
                            run = false;
                            hook.log.debug("Call State: IDLE");
                            hook.handler.post(new CallIdleTask(this));
                        }
                        break;
                }
                if (!callHappened && !incoming) {
                    Date currDate = new java.util.Date();
                    // Example: the watch starts at t=0 and sees no off-hook reading by t=30000 ms,
                    // so it stops and reports an error instead of a start.
                    if ((currDate.getTime() - startDate.getTime()) >= 30 * 1000) {
                        run = false;
                        String traceInfo = "Outgoing Call hasn't started after 30";
                        hook.log.handledError(traceInfo);
                        hook.callback.onError();
                    }
                }
            } catch (Exception e) {
                hook.log.errorWithTrace("Error querying call state", e);
                run = false;
                hook.callback.onError();
            }
        }
    }
}
