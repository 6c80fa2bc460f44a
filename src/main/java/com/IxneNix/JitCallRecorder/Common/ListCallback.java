/*
 * Callback that receives a finished list whose element type is unchecked.
 */
package com.IxneNix.JitCallRecorder.Common;

import java.util.ArrayList;

public interface ListCallback {
	void onListReady(ArrayList<?> list);
}
