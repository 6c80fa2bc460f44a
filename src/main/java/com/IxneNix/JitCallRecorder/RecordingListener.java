package com.IxneNix.JitCallRecorder;

/**
 * Pair of callbacks for a detail pager page being shown or hidden.
 */
public interface RecordingListener {

    public void onPageHidden();

    public void onPageShown();
}
