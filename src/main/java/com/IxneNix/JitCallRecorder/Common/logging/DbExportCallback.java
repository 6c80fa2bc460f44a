/*
 * Column mapper used when exporting the log database; it hands back every column's value
 * unchanged.
 */
package com.IxneNix.JitCallRecorder.Common.logging;

import com.IxneNix.JitCallRecorder.database.ColumnValueMapper;

class DbExportCallback implements ColumnValueMapper {
    final LoggerDb owner;

    DbExportCallback(LoggerDb owner) {
        this.owner = owner;
    }

    @Override
    public String transformValue(String columnName, String value) {
        return value;
    }
}
