/*
 * Callback that receives a single MixerControl through onDevice.
 */
package com.IxneNix.JitCallRecorder.service.audio;

public interface DeviceListener {

    void onDevice(MixerControl mixerControl);

}
