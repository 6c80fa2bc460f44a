/*
 * Holds a category's id, default flag, name and selected index, and converts between the stored
 * form of a category name and the label shown to users. Stored names use "<NONE>" for the shared
 * general category, which is shown as the localized general string.
 */
package com.IxneNix.JitCallRecorder.model;

import android.content.Context;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.AppStringIds;

public class Category
{
    private long id;
    private boolean isDefault;
    private String name;
    private int selectedIndex = 0;



    public Category() {
    }

    public Category(long id, boolean isDefault, String name) {
        this.id = id;
        this.isDefault = isDefault;
        this.name = name;
    }


    /**
     * Both stored markers show as the general label and are matched ignoring case; a null context
     * falls back to the application context.
     */
    public static String toDisplayName(String categoryName, Context context) {
        if(context == null) {
            context = BaseApplication.getContext();
        }

        if(categoryName.equalsIgnoreCase("<NONE>")) {

            return context.getString(AppStringIds.general);
        } else {
            return categoryName.equalsIgnoreCase("<LISNBLB>") ? context.getString(AppStringIds.general) : categoryName;
        }
    }

    /**
     * Only the exact general label maps back to "<NONE>"; context must be non-null here, since
     * there is no fallback.
     */
    public static String toStorageName(String categoryName, Context context) {
        if(categoryName.equals(context.getString(AppStringIds.general))) {
            return "<NONE>";
        } else {
            return categoryName;
        }
    }

    private void onNameChanged() {
    }

    public long getId() {
        return id;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setName(String name) {
        this.name = name;
        onNameChanged();
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

}
