/*
 * Named spans that TimeRange.forPeriod turns into start and end dates.
 */
package com.IxneNix.JitCallRecorder.service.Schedule;

public enum TimeInterval
{
    OneHour,
    TwoHours,
    TwelveHours,
    TwentyFourHours,
    FromNowTillForever,
    Unbound,
}
