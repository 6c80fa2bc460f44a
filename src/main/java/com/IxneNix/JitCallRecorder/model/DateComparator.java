/*
 * Orders call groups newest first by the start time of each group's first record, for
 * groupBySearch; each group must hold at least one record.
 */
package com.IxneNix.JitCallRecorder.model;

import java.util.Comparator;

final class DateComparator implements Comparator
{
    public int compareByDate(CallGroup group1, CallGroup group2) {
        return Long.valueOf(((Recording)group2.getRecords().get(0)).getStartDate().getTime()).compareTo(Long.valueOf(((Recording)group1.getRecords().get(0)).getStartDate().getTime()));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByDate((CallGroup)o1, (CallGroup)o2);
    }

}
