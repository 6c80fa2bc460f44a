/*
 * Receives a date; CallRecordingService calls setDate only when the date is enabled.
 */
package com.IxneNix.JitCallRecorder.database;

import java.util.Date;

public interface DateListener {

    void setDate(Date date);

}
