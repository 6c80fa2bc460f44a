/*
 * Callback that receives a new integer level each time it changes.
 */
package com.IxneNix.JitCallRecorder.Common;

public interface LevelListener
{
	void onLevelChanged(int level);
}
