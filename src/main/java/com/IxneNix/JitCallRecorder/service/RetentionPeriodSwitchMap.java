/*
 * Holds a lookup indexed by RetentionPeriod ordinal whose values 1 to 4 label OneWeek, TwoWeeks,
 * OneMonth and NoDate for a switch.
 */
package com.IxneNix.JitCallRecorder.service;

import com.IxneNix.JitCallRecorder.data.store.RetentionPeriod;

// Maps RetentionPeriod constants to switch case numbers; constants missing at runtime are skipped
class RetentionPeriodSwitchMap
{
	/**
	 * Sized from the enum as loaded at runtime, so every ordinal is in range. Constants not listed
	 * keep the default 0.
	 */
	static final int[] $SwitchMap$RetentionPeriod = new int[RetentionPeriod.values().length];

	static
	{
		try
		{
			$SwitchMap$RetentionPeriod[RetentionPeriod.OneWeek.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$RetentionPeriod[RetentionPeriod.TwoWeeks.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$RetentionPeriod[RetentionPeriod.OneMonth.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			$SwitchMap$RetentionPeriod[RetentionPeriod.NoDate.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) { }
	}
}
