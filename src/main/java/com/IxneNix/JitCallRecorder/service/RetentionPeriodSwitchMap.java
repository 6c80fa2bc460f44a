package com.IxneNix.JitCallRecorder.service;

import com.IxneNix.JitCallRecorder.model.store.RecordingRetentionType;

// Maps RecordingRetentionType constants to switch case numbers; constants missing at runtime are skipped
class RetentionPeriodSwitchMap
{
	/**
	 * Indexed by ordinal() and sized from values(). Any constant not set below keeps 0, which
	 * matches no case.
	 */
	static final int[] $SwitchMap$RecordingRetentionType = new int[RecordingRetentionType.values().length];

	static
	{
		try
		{
			$SwitchMap$RecordingRetentionType[RecordingRetentionType.OneWeek.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$RecordingRetentionType[RecordingRetentionType.TwoWeeks.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$RecordingRetentionType[RecordingRetentionType.OneMonth.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$RecordingRetentionType[RecordingRetentionType.NoDate.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) { }
	}
}
