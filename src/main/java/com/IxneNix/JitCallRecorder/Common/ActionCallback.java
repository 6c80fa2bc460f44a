/*
 * Callback with no arguments and no result, run through execute.
 */
package com.IxneNix.JitCallRecorder.Common;

public interface ActionCallback {
	public abstract void execute();
}
