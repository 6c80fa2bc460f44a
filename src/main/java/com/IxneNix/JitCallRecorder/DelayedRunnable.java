/*
 * Posted through a Handler, it starts the wrapped runnable on a new thread, so the work runs off
 * the UI thread.
 */
package com.IxneNix.JitCallRecorder;

class DelayedRunnable implements Runnable
{
    final ExportLogsListener listener;
    final Runnable runnable;

    DelayedRunnable(ExportLogsListener listener, Runnable run)
    {
        this.listener = listener;
        runnable = run;
    }


    @Override
    public void run()
    {
        new Thread(runnable).start();
    }
}
