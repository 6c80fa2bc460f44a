/*
 * Maps each cursor row to a Category, reading the key, the isDefault flag (only 1 means system)
 * and the name by column name, and stores the virtual count column through setSelectedIndex.
 */
package com.IxneNix.JitCallRecorder.database;

import android.database.Cursor;

import com.IxneNix.JitCallRecorder.model.Category;

public class CategoryDao extends CursorDao {

    protected Category readCategory(Cursor c) {

        long id = c.getLong(getColumnIndex(RecordingDatabase.categoryPkColumn));
        boolean isSystem = c.getInt(getColumnIndex(RecordingDatabase.isDefaultColumn)) == 1;
        String title = c.getString(getColumnIndex(RecordingDatabase.categoryNameColumn));
        int selectedCount = c.getInt(getColumnIndex(RecordingDatabase.virtualCategoryCountColumn));
        Category returnValue = new Category(id, isSystem, title);
        returnValue.setSelectedIndex(selectedCount);
        return returnValue;

    }

    /**
     * Invoked by CursorDao.loadCursor once per row.
     */
    @Override
    protected Object mapRow(Cursor cursor) {
        return readCategory(cursor);
    }

}
