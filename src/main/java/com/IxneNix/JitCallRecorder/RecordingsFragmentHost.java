/*
 * Marker interface with no members; the adapter requires its fragment to implement it.
 */
package com.IxneNix.JitCallRecorder;

public interface RecordingsFragmentHost {
}
