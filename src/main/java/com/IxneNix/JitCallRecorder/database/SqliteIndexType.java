/*
 * Index kinds a column can request when createTable builds its table.
 */
package com.IxneNix.JitCallRecorder.database;

public enum SqliteIndexType {
    None,
    Index,
    UniqueIndex;

}
