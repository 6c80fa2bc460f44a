/*
 * Groups several Recorder listeners behind one Recorder, forwarding each event to all of them in
 * the order they were added.
 */
package com.IxneNix.JitCallRecorder.service;

import android.content.Context;

import com.IxneNix.JitCallRecorder.model.Recorder;
import com.IxneNix.JitCallRecorder.model.Recording;

import java.util.ArrayList;

public class CompositeRecordingListener implements Recorder
{

	/**
	 * Insertion order is event order; addListener() keeps out nulls and equal duplicates.
	 */
	private ArrayList<Recorder> listeners = new ArrayList<Recorder>();

	@Override
	public void stop()
	{
		for (Recorder listener : listeners)
			listener.stop();
	}

	@Override
	public void onCallFinished(Context context, Recording recording)
	{
		for (Recorder listener : listeners)
			listener.onCallFinished(context, recording);
	}

	public void addListener(Recorder listener)
	{
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	@Override
	public void reportError(Exception e)
	{
		for (Recorder listener : listeners)
			listener.reportError(e);
	}

	@Override
	public void prepare()
	{
		for (Recorder listener : listeners)
			listener.prepare();
	}

	@Override
	public boolean isAvailable()
	{
		for (Recorder listener : listeners)
			if (!listener.isAvailable())
				return false;

		return true;
	}

	@Override
	public String getRecordUnAvailabilityReason()
	{
		String result = "";

		int count = 0;
		for (int i = 0; i < listeners.size(); i++)
		{
			if (!listeners.get(i).isAvailable())
			{
				if (count > 0)
					result += "\r\n";
				count++;
				result += listeners.get(i).getRecordUnAvailabilityReason();
			}
		}

		return result;
	}
}
