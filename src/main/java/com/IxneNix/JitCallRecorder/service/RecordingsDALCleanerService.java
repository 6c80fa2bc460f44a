package com.IxneNix.JitCallRecorder.service;

import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.RetentionPeriod;
import com.IxneNix.JitCallRecorder.database.CallRecordingService;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import java.util.Calendar;
import java.util.Date;

/**
 * Applies the auto-delete settings to the recordings database: keep the newest N recordings,
 * drop recordings older than the retention period, and trim the oldest ones to the size budget.
 * A limit of 0 (or NoDate) is off.
 */
public class RecordingsDALCleanerService extends CallRecordingService
{
	private AppSettings settings = new AppSettings();

	@Override
	protected Object getTarget()
	{
		return RecordingDatabase.getInstance();
	}

	@Override
	protected boolean isDurationEnabled()
	{
		return settings.getRecordsCountLimit() != 0;
	}

	@Override
	protected long getDuration()
	{
		return settings.getRecordsCountLimit();
	}

	@Override
	protected boolean isDateEnabled()
	{
		return settings.getRecordsDateLimit() != RetentionPeriod.NoDate;
	}

	@Override
	protected Date getDate()
	{
		Calendar calendar = Calendar.getInstance();
		switch (RetentionPeriodSwitchMap.$SwitchMap$RetentionPeriod[settings.getRecordsDateLimit().ordinal()])
		{
			case 1:
				calendar.add(Calendar.WEEK_OF_YEAR, -1);
				break;
			case 2:
				calendar.add(Calendar.WEEK_OF_YEAR, -2);
				break;
			case 3:
				calendar.add(Calendar.MONTH, -1);
				break;
		}
		return calendar.getTime();
	}

	@Override
	protected boolean isCountEnabled()
	{
		return settings.getRecordsFilesSizeLimit() != 0;
	}

	/**
	 * The size limit is set in megabytes; the database compares it with the summed byte sizes.
	 */
	@Override
	protected long getCount()
	{
		return settings.getRecordsFilesSizeLimit() * 1024L * 1024L;
	}

	@Override
	protected void onFinished()
	{
		stopSelf();
	}
}
