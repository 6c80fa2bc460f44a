/*
 * Kinds of change RecordManager reports to listeners; None is never reported.
 */
package com.IxneNix.JitCallRecorder.model;

public enum ChangeType
{
    ListGrouping,
    ListFilter,
    RecordAdded,
    RecordChanged,
    RecordRemoved,
    Refresh,
    SearchFilter,
    CategoryChanged,
    None;


}
