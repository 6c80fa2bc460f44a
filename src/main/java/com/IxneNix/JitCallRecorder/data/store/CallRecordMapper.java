/*
 * Turns one database cursor row into a CallRecord: mapRow, the CursorDao hook, delegates to
 * cacheColumnIndexes, which reads the phone number, start time and comment columns.
 */
package com.IxneNix.JitCallRecorder.data.store;

import android.database.Cursor;

import com.IxneNix.JitCallRecorder.model.CallRecord;
import com.IxneNix.JitCallRecorder.database.CursorDao;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import java.util.Date;

public class CallRecordMapper extends CursorDao {
    protected CallRecord cacheColumnIndexes(Cursor cursor) {
        String phoneNumber = cursor.getString(getColumnIndex(RecordingDatabase.actualPhoneNumberColumn));
        // The start time column is read as a long and wrapped in Date, which takes milliseconds
        // since the epoch.
        Date startTime = new Date(cursor.getLong(getColumnIndex(RecordingDatabase.startTimeColumn)));
        String note = cursor.getString(getColumnIndex(RecordingDatabase.commentColumn));
        return new CallRecord(phoneNumber, note, startTime);
    }

    @Override
    protected Object mapRow(Cursor cursor) {
        return cacheColumnIndexes(cursor);
    }
}
