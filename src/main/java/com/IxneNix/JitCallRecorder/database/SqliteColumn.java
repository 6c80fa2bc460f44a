/*
 * Describes one column for SqliteUtils.createTable: its name, logical type, index kind, and the
 * constraint text placed after the SQL type.
 */
package com.IxneNix.JitCallRecorder.database;

public class SqliteColumn {

    private String name;
    private SqliteColumnType type;
    private SqliteIndexType indexType;
    private String defaultValue;

    /**
     * Shorthand for a nullable column with no index.
     */
    public SqliteColumn(String fieldName, SqliteColumnType columnType) {
        this(fieldName, columnType, SqliteIndexType.None, true);
    }

    /**
     * The constraint text is always NULL here, so the column is nullable.
     */
    public SqliteColumn(String fieldName, SqliteColumnType columnType, SqliteIndexType indexTypes) {
        name = fieldName;
        type = columnType;
        indexType = indexTypes;
        defaultValue = "NULL";
    }

    /**
     * isNullable false gives NOT NULL and true gives NULL, so createTable writes, for example,
     * "note TEXT NOT NULL".
     */
    public SqliteColumn(String fieldName, SqliteColumnType columnType, SqliteIndexType indexTypes, boolean isNullable) {
        name = fieldName;
        type = columnType;
        indexType = indexTypes;
        defaultValue = isNullable ? "NULL" : "NOT NULL";
    }

    public String getName() {
        return name;
    }

    public SqliteColumnType getType() {
        return type;
    }

    public SqliteIndexType getIndexType() {
        return indexType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "SqliteColumn{" +
                "_fieldName='" + name + '\'' +
                ", _columnType=" + type +
                ", _indexTypes=" + indexType +
                ", _defaultValue=" + defaultValue +
                '}';
    }
}
