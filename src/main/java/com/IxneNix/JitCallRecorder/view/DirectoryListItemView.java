/*
 * A row in a file browser list that shows a name and a folder or file icon, chosen by checking the
 * given path on disk.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.DrawableIds;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.io.File;

public class DirectoryListItemView extends FrameLayout {
    private ImageView icon;
    private TextView label;

    public DirectoryListItemView(Context context) {
        super(context);
        addView(View.inflate(context, Layouts.directory_list_item, null));
        this.icon = (ImageView) findViewById(android.R.id.icon);
        this.label = (TextView) findViewById(android.R.id.text1);
        AppUtils.setNotoSansFont(context, label);
        // The cast needs the context to be an Activity; any other context throws
        // ClassCastException here.
        label.setMinimumHeight(ThemeDimens.getListPreferredItemHeight((Activity)context));
    }

    public void bind(String fileName, String absolutePath) {
        // A null name leaves the row as it was; absolutePath must be non-null whenever fileName
        // is, because new File(null) throws NullPointerException.
        if (fileName != null) {
            label.setText(fileName);
            File file = new File(absolutePath);
            // Checks the file system on every bind; a path that does not exist gets the file icon.
            if (file.isDirectory()) {
                icon.setImageResource(DrawableIds.ic_folder_grey);
            } else {
                icon.setImageResource(DrawableIds.ic_action_file);
            }
        }
    }
}
