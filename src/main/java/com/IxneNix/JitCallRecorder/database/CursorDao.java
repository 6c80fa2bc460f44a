/*
 * Base for DAOs that turn a cursor into a list of objects. loadCursor clears the list, caches each
 * column name's index from the first row, then calls the subclass's mapRow for every row and
 * appends the result. Subclasses read columns through getColumnIndex, which works only once that
 * cache is filled.
 */
package com.IxneNix.JitCallRecorder.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Hashtable;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

public abstract class CursorDao implements CursorConsumer {

    private ArrayList items;
    private Hashtable columnIndexes;
    private LogWrapper logger;

    public CursorDao() {
        items = new ArrayList();
        columnIndexes = new Hashtable();
        logger = new LogWrapper(getClass(), LogArea.DAL);
    }

    /**
     * Entries are added by name and never removed, so indexes from an earlier cursor remain until
     * a column with the same name overwrites them.
     */
    private void cacheColumnIndexes(Cursor c) {
        String [] colNames =  c.getColumnNames();
        for (int i = 0; i < colNames.length; i++) {
            String colName = colNames[i];
            int colIndex = c.getColumnIndex(colName);
            columnIndexes.put(colName, colIndex);
        }
    }

    /**
     * Returns -1 and logs a warning when the name is not cached, for example when the query did
     * not select that column.
     */
    protected int getColumnIndex(String colName) {
        int returnValue = -1;
        if (columnIndexes.containsKey(colName)) {
            returnValue = (Integer)columnIndexes.get(colName);
        }
        else {
            logger.warning(getClass().getName() +  ".getColumnIndex - could not find index of " + colName);
        }
        return returnValue;
    }

    protected LogWrapper getLogger() {
        return logger;
    }

    protected abstract Object mapRow(Cursor cursor);

    /**
     * Returns the live list, which the next loadCursor clears and refills.
     */
    public ArrayList getItems() {
        return items;
    }

    @Override
    public void loadCursor(Cursor cursor) {
        items.clear();
        // An empty cursor leaves the list empty and the index cache unchanged.
        if (cursor.moveToFirst()) {
            cacheColumnIndexes(cursor);

            do{
                Object item = mapRow(cursor);
                items.add(item);
            }while(cursor.moveToNext());
        }

    }

}
