/*
 * List adapter for the settings activity that lets the base adapter build each row, then applies
 * the Noto Sans font to it.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.List;

class CommentsListAdapter extends TypefaceArrayAdapter
{
    final CommentsSettingsActivity activity;

    CommentsListAdapter(CommentsSettingsActivity activity, Activity context, int resource, List values)
    {
        super(context, resource, values);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = super.getView(position, convertView, parent);
        // The cast needs every row view to be a TextView; the font is set on each call, so
        // recycled rows get it too.
        TextView textView = (TextView) view;
        AppUtils.setNotoSansFont(getContext(), textView);
        return view;
    }
}
