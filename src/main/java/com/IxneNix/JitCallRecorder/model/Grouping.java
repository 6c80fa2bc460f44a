package com.IxneNix.JitCallRecorder.model;

import com.IxneNix.JitCallRecorder.StringRes;

/**
 * labelRes holds the string resource id of each grouping's display label.
 */
public enum Grouping
{
    Date(StringRes.date),
    Contact(StringRes.contact),
    Category(StringRes.category);


    private int labelRes;


    Grouping(int labelRes) {
        this.labelRes = labelRes;
    }


    public int getLabelRes() {
        return labelRes;
    }

}
