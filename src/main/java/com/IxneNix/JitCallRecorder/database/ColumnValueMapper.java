/*
 * Lets the exporter rewrite each column value, given its column name, before it is written.
 */
package com.IxneNix.JitCallRecorder.database;

public interface ColumnValueMapper {

    String transformValue(String colName, String colValue);

}
