package com.IxneNix.JitCallRecorder.database;

import android.database.Cursor;

/**
 * Reads the first column of each row as a Long.
 */
class LongCursorReader extends CursorDao {

    final RecordingDatabase owner;

    LongCursorReader(RecordingDatabase owner) {
        this.owner = owner;
    }

    @Override
    protected Object mapRow(Cursor cursor) {
        return cursor.getLong(0);
    }
}
