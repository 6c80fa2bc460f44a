/*
 * Single callback, onRefresh, that an implementer runs when asked to reload.
 */
package com.IxneNix.JitCallRecorder;

public interface RefreshListener {
	public void onRefresh();
}
