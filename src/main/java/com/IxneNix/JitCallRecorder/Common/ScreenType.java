/*
 * Screen states the application base tracks, starting at Undefined.
 */
package com.IxneNix.JitCallRecorder.Common;

public enum ScreenType {
	Undefined, Notes, Recording
}
