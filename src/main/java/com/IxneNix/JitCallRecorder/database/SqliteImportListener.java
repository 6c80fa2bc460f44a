/*
 * Receives the parsed content of an exported XML file from SqliteUtils.importXml; returning false
 * from onDatabase stops the import.
 */
package com.IxneNix.JitCallRecorder.database;

public interface SqliteImportListener {
    boolean onDatabase(String databaseName, int version);
    void onTableStart(String tableName);
    void onColumn(String tableName, String colName, String colValue);
}
