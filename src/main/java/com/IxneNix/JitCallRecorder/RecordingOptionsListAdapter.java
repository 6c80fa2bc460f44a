/*
 * List adapter for the recording options screen that takes each row from TypefaceArrayAdapter and
 * then applies the Noto Sans font to it.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.List;

class RecordingOptionsListAdapter extends TypefaceArrayAdapter {

    final RecordingOptionsSettingsActivity owner;

    RecordingOptionsListAdapter(RecordingOptionsSettingsActivity owner, Activity activity, int layoutResourceId, List<String> data) {
        super(activity, layoutResourceId, data);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires each row view from the superclass to be a TextView; any other row root
        // throws ClassCastException.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        AppUtils.setNotoSansFont(getContext(), textView);
        return textView;
    }
}
