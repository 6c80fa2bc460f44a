/*
 * Start and end dates for range queries, created only through forPeriod from a TimeInterval.
 */
package com.IxneNix.JitCallRecorder.service.Schedule;

import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.Date;
import java.util.GregorianCalendar;

public class TimeRange
{
    private Date start;
    private Date end;

    private TimeRange(Date startTime, Date endTime) {
        setStart(startTime);
        setEnd(endTime);
    }

    public static TimeRange forPeriod(TimeInterval interval) {
        return forPeriod(new Date(), interval);
    }

    /**
     * Fixed spans run forward from startDate: TwoHours from 10:00 ends at 12:00 after adding
     * 7,200,000 ms, and each product fits in an int. FromNowTillForever and the default ignore
     * startDate and start at the current time.
     */
    public static TimeRange forPeriod(Date startDate, TimeInterval interval) {
        TimeRange period;

        switch (interval) {
            case Unbound:
                // Calendar months are zero-based, so this is February 1, 1970 in the default time
                // zone; the end is the largest possible Date.
                GregorianCalendar oldestDate = new GregorianCalendar(1970, 1, 1);
                period = new TimeRange(oldestDate.getTime() , new Date(Long.MAX_VALUE));
                break;
            case OneHour:
                period = new TimeRange(startDate,
                  DateUtils2.addMillis(startDate, 1000 * 60 * 60) );
                break;
            case TwoHours:
                period = new TimeRange(startDate,
                  DateUtils2.addMillis(startDate, 1000 * 60 * 60 * 2));
                break;
            case TwelveHours:
                period = new TimeRange(startDate,
                  DateUtils2.addMillis(startDate, 1000 * 60 * 60 * 12));
                break;
            case TwentyFourHours:
                period = new TimeRange(startDate,
                  DateUtils2.addMillis(startDate, 1000 * 60 * 60 * 24));
                break;
            case FromNowTillForever:
            default:
                period = new TimeRange(new Date(), new Date(Long.MAX_VALUE));
                break;
        }

        return period;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        this.end = end;
    }
}
