/*
 * Choices for which recordings the list shows, checked in CallGroup's filtering.
 */
package com.IxneNix.JitCallRecorder.model;

public enum FilterType
{
    AllCalls,
    Incoming,
    Outgoing,
    Starred;

}
