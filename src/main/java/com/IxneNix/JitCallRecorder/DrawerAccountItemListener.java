/*
 * Handles a tap on a drawer category row. It sets or clears the RecordManager category filter,
 * passes the row's name to the group-by listener and marks the row checked.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.AdapterView;

import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Category;
import com.IxneNix.JitCallRecorder.model.RecordManager;

class DrawerAccountItemListener implements AdapterView.OnItemClickListener {

    final DrawerFragment fragment;

    DrawerAccountItemListener(DrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row that is not starred clears the filter with null. A starred row looks up its
        // category using the value from getTime as the id.
        if (!fragment.categoryItems.get(position).isStarred()) {
            RecordManager.getInstance().setCategoryFilter((Category) null);
        } else {
            RecordManager.getInstance().setCategoryFilter(RecordingDatabase.getInstance().
                    getCategoryById(fragment.categoryItems.get(position).getTime()));
        }
        fragment.groupByListener.onNameSelected(fragment.categoryItems.get(position).getName());
        fragment.categoriesListView.setItemChecked(position, true);
    }
}
