package com.IxneNix.JitCallRecorder.model;

import java.util.Date;

/**
 * An earlier call's number, note and start time, as found by number.
 */
public class CallRecord
{
    private final String phoneNumber;
    private final String note;
    private final Date date;

    public CallRecord(String phoneNumber, String note, Date startTime) {
        this.phoneNumber = phoneNumber;
        this.note = note;
        this.date = startTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNote() {
        return note;
    }

    public Date getDate() {
        return date;
    }
}
