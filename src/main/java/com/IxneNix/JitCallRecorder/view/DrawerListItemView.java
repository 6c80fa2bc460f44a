/*
 * A row in the navigation drawer that shows a group's title with an optional icon and an optional
 * count. setValue hides the parts that the item marks as absent.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.GroupByItem;

public class DrawerListItemView extends FrameLayout {

    private TextView titleView;
    private TextView countView;
    private ImageView iconView;

    public DrawerListItemView(Context context) {
        super(context);
        addView(View.inflate(context, Layouts.drawer_list_item, null));
        titleView = (TextView) findViewById(android.R.id.text1);
        // Both text views take the theme's small list item height as their minimum; the context
        // has to be an Activity because of the cast.
        titleView.setMinimumHeight(ThemeDimens.getListPreferredItemHeightSmall((Activity)context));
        AppUtils.setNotoSansFont(context ,titleView);

        countView = (TextView) findViewById(android.R.id.text2);
        countView.setMinimumHeight(ThemeDimens.getListPreferredItemHeightSmall((Activity)context));
        AppUtils.setNotoSansFont(context, countView);


        iconView = (ImageView) findViewById(android.R.id.icon);
    }

    public void setValue(GroupByItem value) {
        if (null != value) {
            titleView.setText(value.getTitle());

            // An icon resource of 0 means the item has no icon.
            if (value.getIconRes() != 0) {
                iconView.setImageDrawable(getResources().getDrawable(value.getIconRes()));
                // The 14 is in pixels and moves the title away from the icon.
                titleView.setPadding(14, 0, 0, 0);
            } else {
                iconView.setVisibility(View.GONE);
            }

            // A count of -1 means no count; for example, 7 is shown as "7".
            if (value.getCount() != -1) {
                countView.setText(String.valueOf(value.getCount()));
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }
}
