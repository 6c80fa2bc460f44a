/*
 * A list section header that shows one title string; a null title leaves the previous text in
 * place.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Layouts;

public class ListGroupItemView extends FrameLayout {
    private Context context;
    private TextView textView;

    public ListGroupItemView(Context context) {
        super(context);
        this.context = context;
        addView(View.inflate(context, Layouts.list_group_item, null));
        this.textView = (TextView) findViewById(android.R.id.text1);
    }

    public void setValue(String title) {
        if (title != null) {
            textView.setText(title);
        }
    }
}
