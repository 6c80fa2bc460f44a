/*
 * States a task moves through, stored as counts 0 to 3.
 */
package com.IxneNix.JitCallRecorder.service.Schedule;

public enum TaskState
{
    Idle,
    Active,
    Snoozed,
    PendingLaunch,
}
