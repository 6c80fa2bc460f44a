package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.List;

/**
 * Adapter that applies the AppUtils sans font on every getView call, so recycled convertView rows
 * keep the same typeface.
 */
class RecordingOptionsIncomingModeAdapter extends TypefaceArrayAdapter{

    final RecordingOptionsSettingsActivity activity;

    RecordingOptionsIncomingModeAdapter(RecordingOptionsSettingsActivity activity, Activity context, int textViewResourceId, List objects){
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the textViewResourceId layout to be a TextView at its root; anything
        // else throws ClassCastException.
        TextView view = (TextView) super.getView(position, convertView, parent);
        AppUtils.setNotoSansFont(getContext(), view);
        return view;
    }
}
