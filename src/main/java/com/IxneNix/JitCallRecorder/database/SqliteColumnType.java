/*
 * Logical column types; SqliteUtils maps Number, Bool and Date to INTEGER, and Text and Enum to
 * TEXT.
 */
package com.IxneNix.JitCallRecorder.database;

public enum SqliteColumnType {
    PrimaryKey,
    Number,
    Text,
    Bool,
    Date,
    Enum;
}
