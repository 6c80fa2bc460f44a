/*
 * Receives a query cursor; SqliteUtils.runQuery passes each result here and closes it afterwards.
 */
package com.IxneNix.JitCallRecorder.database;

import android.database.Cursor;

public interface CursorConsumer {

    void loadCursor(Cursor cursor);
}
