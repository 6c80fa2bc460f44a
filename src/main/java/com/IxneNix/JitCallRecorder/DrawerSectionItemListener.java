/*
 * Turns a tap on a drawer section row into a Grouping mode change, then lets the fragment record
 * the selected position.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.AdapterView;

import com.IxneNix.JitCallRecorder.model.Grouping;

class DrawerSectionItemListener implements AdapterView.OnItemClickListener {

    final DrawerFragment fragment;

    DrawerSectionItemListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes Grouping.values() directly, so the rows must follow the enum's
        // declaration order. Position 0 picks the first constant, and a position past the last one
        // throws.
        Grouping selected = Grouping.values()[position];
        fragment.categoryListener.onModeChanged(selected);
        fragment.onPositionSelected(position);
    }
}
