/*
 * Callback that receives one Recording once a result is ready.
 */
package com.IxneNix.JitCallRecorder;

import com.IxneNix.JitCallRecorder.model.Recording;

public interface ResultCallback
{
    void onResult(Recording recording);
}
