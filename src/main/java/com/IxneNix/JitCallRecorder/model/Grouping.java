/*
 * Ways to group the recording list; each carries a string resource id for its label, read through
 * getLabelRes.
 */
package com.IxneNix.JitCallRecorder.model;

import com.IxneNix.JitCallRecorder.AppStringIds;

public enum Grouping
{
    Date(AppStringIds.date),
    Contact(AppStringIds.contact),
    Category(AppStringIds.category);


    private int labelRes;


    Grouping(int labelRes) {
        this.labelRes = labelRes;
    }


    public int getLabelRes() {
        return labelRes;
    }

}
