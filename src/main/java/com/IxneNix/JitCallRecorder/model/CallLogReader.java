package com.IxneNix.JitCallRecorder.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;

import java.util.ArrayList;
import java.util.Date;

/**
 * Reads the phone's call log.
 */
public class CallLogReader
{
    /**
     * One unsaved Recording per call-log entry, newest first: enabled marks incoming calls and
     * pinned missed ones. Returns an empty list when the log can't be read.
     */
    public static ArrayList loadCallLog() {
        ArrayList result = new ArrayList();
        Cursor c = BaseApplication.getContext().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[] {CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE},
                null, null, CallLog.Calls.DATE + " DESC");
        if (c == null) {
            return result;
        }
        try {
            while (c.moveToNext()) {
                String number = c.getString(0) == null ? "" : c.getString(0);
                long start = c.getLong(1);
                int type = c.getInt(3);
                Recording recording = new Recording(new Date(start));
                recording.setEndDate(new Date(start + c.getLong(2) * 1000));
                recording.setPhoneNumber(number);
                ArrayList parties = new ArrayList();
                parties.add(Contact.getByNumber(number));
                recording.setParties(parties);
                recording.setEnabled(type == CallLog.Calls.INCOMING_TYPE);
                recording.setPinned(type == CallLog.Calls.MISSED_TYPE);
                result.add(recording);
            }
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * The start time of the newest call-log entry, or null when the log is empty or unreadable.
     */
    public static Date getLastCallDate(Context context) {
        Cursor c = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[] {CallLog.Calls.DATE},
                null, null, CallLog.Calls.DATE + " DESC");
        if (c == null) {
            return null;
        }
        try {
            return c.moveToFirst() ? new Date(c.getLong(0)) : null;
        } finally {
            c.close();
        }
    }
}
