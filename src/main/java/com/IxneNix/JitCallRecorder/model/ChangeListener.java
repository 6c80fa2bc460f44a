package com.IxneNix.JitCallRecorder.model;

/**
 * Told by RecordManager when its groups change. The tag is the key under which it is registered.
 */
public interface ChangeListener
{
    void onChange(ChangeType changeType);

    String getListenerTag();
}
