package com.IxneNix.JitCallRecorder.database;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Collects the rows of an imported XML as ContentValues, one list per table. Audio file names are
 * put back under the recordings folder, where the zip was unpacked.
 */
class ContentValuesWriter implements SqliteImportListener {

    final RecordingDatabase database;
    final ArrayList recordings;
    final ArrayList categories;
    final String recordingsFolder;
    private ContentValues row;

    ContentValuesWriter(RecordingDatabase database, ArrayList recordings, ArrayList categories, String recordingsFolder) {
        this.database = database;
        this.recordings = recordings;
        this.categories = categories;
        this.recordingsFolder = recordingsFolder;
    }

    @Override
    public boolean onDatabase(String databaseName, int version) {
        return RecordingDatabase.dbName.equals(databaseName);
    }

    /**
     * Called once per row of the table.
     */
    @Override
    public void onTableStart(String tableName) {
        row = new ContentValues();
        if (RecordingDatabase.recordingsTable.equals(tableName))
            recordings.add(row);
        else if (RecordingDatabase.categoriesTable.equals(tableName))
            categories.add(row);
    }

    @Override
    public void onColumn(String tableName, String colName, String colValue) {
        if (RecordingDatabase.audioUriColumn.equals(colName) && !TextUtils.isEmpty(colValue)) {
            String res = "";
            String[] names = colValue.split(";");
            for (int i = 0; i < names.length; i++) {
                if (i > 0) res += ";";
                res += recordingsFolder + "/" + names[i];
            }
            colValue = res;
        }

        row.put(colName, colValue);
    }
}
