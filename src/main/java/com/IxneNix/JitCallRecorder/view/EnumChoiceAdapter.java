/*
 * Adapter for the enum choice dialog's list that keeps the parent adapter's row views and only
 * applies the Noto Sans font to each one.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.TypefaceArrayAdapter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.List;

class EnumChoiceAdapter extends TypefaceArrayAdapter {

    final MixerEnumClickListener owner;

    EnumChoiceAdapter(MixerEnumClickListener owner, Activity context, int resource, List objects) {
        super(context, resource, objects);
        this.owner = owner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the row layout's root to be a TextView, as with the single-choice list
        // item layout passed in by MixerEnumClickListener.
        TextView view = (TextView) super.getView(position, convertView, parent);
        AppUtils.setNotoSansFont(getContext(), view);
        return view;
    }
}
