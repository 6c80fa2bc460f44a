/*
 * Sorts call groups for groupRecords according to the grouping in use.
 */
package com.IxneNix.JitCallRecorder.model;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.AppStringIds;

import java.util.Comparator;

final class GroupingComparator implements Comparator
{
    final Grouping grouping;

    GroupingComparator(Grouping grouping) {
        this.grouping = grouping;
    }

    public int compareGroups(CallGroup group1, CallGroup group2) {
        // Date groups go newest first by their first record's start time.
        if (grouping == Grouping.Date) {
            return Long.valueOf(((Recording)group2.getRecords().get(0)).getStartDate().getTime()).compareTo(Long.valueOf(((Recording)group1.getRecords().get(0)).getStartDate().getTime()));
        }
        // Category groups put the one named with the localized general label after all others, so
        // general, Work and Family sort as Family, Work, general; other names use case-sensitive
        // String order.
        if (grouping == Grouping.Category) {
            if (group1.getName().equals(BaseApplication.getContext().getString(AppStringIds.general))) {
                return 1;
            }
            if (group2.getName().equals(BaseApplication.getContext().getString(AppStringIds.general))) {
                return -1;
            }
        }
        return group1.getName().compareTo(group2.getName());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareGroups((CallGroup)o1, (CallGroup)o2);
    }

}
