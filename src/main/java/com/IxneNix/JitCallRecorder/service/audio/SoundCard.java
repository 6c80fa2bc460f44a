/*
 * Names one capture PCM by card and device number. getPcmId gives card 0, device 15 as
 * "pcmC0D15c". toString adds " - Default" for the entry that listCaptureDevices marks last or that
 * loadSavedDevice loads.
 */
package com.IxneNix.JitCallRecorder.service.audio;

public class SoundCard {

    private int card;
    private int device;
    private boolean isDefault = false;
    private String name;

    public SoundCard(int card, int device, boolean isDefault, String name) {
        this.card = card;
        this.device = device;
        this.isDefault = isDefault;
        this.name = name;
    }

    public int getCard() {
        return card;
    }

    public int getDevice() {
        return device;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getName() {
        return name;
    }

    /**
     * The trailing "c" marks a capture stream, as in the /proc/asound pcm<device>c paths.
     */
    public String getPcmId() {
        return "pcmC" + card + "D" + device + "c";
    }

    @Override
    public String toString() {
        return name + "(" + getPcmId() + (isDefault ? " - Default" : "") + ")";
    }
}
