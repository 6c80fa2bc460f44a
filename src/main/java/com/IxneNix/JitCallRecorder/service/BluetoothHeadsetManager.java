/*
 * Tracks whether a Bluetooth headset is connected, through one lazily created instance.
 * getInstance asks the default adapter for the headset profile proxy and records whether that
 * request was accepted. The proxy itself is stored only when onServiceConnected fires, and
 * onServiceDisconnected clears it. isHeadsetConnected reads the stored proxy, so it reports false
 * until the callback has delivered it, and release closes the proxy and clears the flag.
 */
package com.IxneNix.JitCallRecorder.service;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BluetoothHeadsetManager implements BluetoothProfile.ServiceListener
{
	private boolean initialized = false;
	private BluetoothHeadset headset = null;

	private static BluetoothHeadsetManager instance = null;
	public static BluetoothHeadsetManager getInstance()
	{
		if (instance == null)
		{
			instance = new BluetoothHeadsetManager();
			// The headset proxy arrives later through onServiceConnected.
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// initialized is false when the device has no adapter or getProfileProxy refuses the
			// request; true only means the request was accepted, not that the proxy has arrived.
			instance.initialized = adapter != null && adapter.getProfileProxy(BaseApplication.getContext(), instance, BluetoothProfile.HEADSET);
		}

		return instance;
	}


	public void release(Context context)
	{
		if (initialized)
		{
			// With a null context the proxy is not closed, but the flag is still cleared, so later
			// isHeadsetConnected calls log "Not initialized".
			if (context != null)
				BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.HEADSET, headset);

			initialized = false;
		}
	}

	public boolean isHeadsetConnected()
	{
		LogWrapper logger = new LogWrapper(BluetoothHeadsetManager.class, LogArea.CallRecording);

		boolean returnValue = false;
		if (!initialized)
			logger.warning("Not initialized");
		else
		{
			if (headset == null)
				logger.warning("BluetoothHeadset is null");
			// At least one connected device counts as a connected headset.
			if (headset != null && headset.getConnectedDevices().size() > 0)
				returnValue = true;
		}
		
		return returnValue;
	}

	@Override	
	public void onServiceConnected(int profile, BluetoothProfile proxy)
	{
		if (profile == BluetoothProfile.HEADSET) 
			headset = (BluetoothHeadset) proxy;
	}

	@Override	
	public void onServiceDisconnected(int profile)
	{
		if (profile == BluetoothProfile.HEADSET)
			headset = null;
	}
}
