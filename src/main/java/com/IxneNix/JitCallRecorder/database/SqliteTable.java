/*
 * Pairs a table name with its SqliteColumn list for SqliteUtils.createTable. The list is stored as
 * passed, so later changes to it show through getColumns.
 */
package com.IxneNix.JitCallRecorder.database;

import java.util.ArrayList;

public class SqliteTable {

    private String name;
    private ArrayList columns;

    public SqliteTable(String tableName, ArrayList tableColumns) {
        name = tableName;
        columns = tableColumns;
    }

    public String getName() {
        return name;
    }

    public ArrayList getColumns() {
        return columns;
    }

    @Override
    public String toString() {
        return "SqliteTable{" +
                "_name='" + name + '\'' +
                '}';
    }
}
