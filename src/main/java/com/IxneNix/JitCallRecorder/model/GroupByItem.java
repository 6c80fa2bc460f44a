package com.IxneNix.JitCallRecorder.model;

/**
 * A "group by" entry of the drawer. The title is the label resource; an icon of 0 means none and
 * a count of -1 means no count is shown.
 */
public class GroupByItem
{
    private final int labelRes;
    private final int iconRes;
    private int count = -1;

    public GroupByItem(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getTitle() {
        return labelRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getCount() {
        return count;
    }
}
