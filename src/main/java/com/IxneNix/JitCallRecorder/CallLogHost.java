/*
 * Marker interface with no methods; CallExpandableAdapter casts its fragment to this type.
 */
package com.IxneNix.JitCallRecorder;

public interface CallLogHost {
}
