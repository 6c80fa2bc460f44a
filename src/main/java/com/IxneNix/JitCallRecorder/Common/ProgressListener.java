/*
 * Receives progress as a current value together with its maximum.
 */
package com.IxneNix.JitCallRecorder.Common;

public interface ProgressListener
{

	void onProgress(int progress, int maxLength);

}
