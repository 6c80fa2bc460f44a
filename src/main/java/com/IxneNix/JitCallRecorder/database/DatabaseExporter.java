/*
 * Writes selected SQLite tables to an XML file. exportTables walks every entry of sqlite_master,
 * exports only names in the accepted set, and wraps them in a Database element with the name and
 * schema version. Each table becomes a table element holding one row per record and one col per
 * column, and values can be rewritten by the ColumnValueMapper.
 */
package com.IxneNix.JitCallRecorder.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.HashSet;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

public class DatabaseExporter {

    private SQLiteDatabase database;
    private LogWrapper logger = new LogWrapper(DatabaseExporter.class, LogArea.DAL);

    public DatabaseExporter(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Every column is read with getString; a null value goes to the mapper and writer as null, and
     * the writer emits it as NULL.
     */
    private void exportTable(XmlExportWriter xmlWriter, String tableName, ColumnValueMapper columnValueTransformer) throws IOException {
        String query = "select * from " + tableName;
        String [] args = new String[0];
        Cursor c = database.rawQuery(query, args);
        int colCount = c.getColumnCount();
        c.moveToFirst();
        xmlWriter.startTable(tableName);
        // Loops until the position reaches the count, so an empty table yields an empty table
        // element.
        while(c.getPosition() < c.getCount()){
            xmlWriter.startRow();
            for (int i = 0; i < colCount; i++) {
                String colName = c.getColumnName(i);
                String colValue = columnValueTransformer != null ? columnValueTransformer.transformValue(colName, c.getString(i)) : c.getString(i);
                xmlWriter.writeColumn(colName, colValue);

            }
            xmlWriter.endRow();
            c.moveToNext();
        }
        c.close();
        xmlWriter.endTable();
    }

    public void exportTables(String dbName, String fileName, HashSet acceptedTables, ColumnValueMapper columnValueTransformer) throws IOException {

        XmlExportWriter xmlWriter = new XmlExportWriter(this, fileName);

        xmlWriter.startDatabase(dbName, database.getVersion());
        // sqlite_master also lists indexes, views and triggers; the acceptedTables check keeps
        // only the names the caller asked for.
        String query = "SELECT * FROM sqlite_master";
        String [] args = new String[0];
        Cursor c = database.rawQuery(query, args);
        c.moveToFirst();
        while(c.getPosition() < c.getCount()){
            String tableName = c.getString(c.getColumnIndex("name"));
            if (acceptedTables.contains(tableName)) {
                try {
                    exportTable(xmlWriter, tableName, columnValueTransformer);
                }
                catch (Exception exc) {
                    logger.handledErrorWithTrace("E exporting table " + tableName, exc);
                }
            }
            c.moveToNext();
        }
        c.close();
        xmlWriter.endDatabase();
        xmlWriter.finish();


    }

}
