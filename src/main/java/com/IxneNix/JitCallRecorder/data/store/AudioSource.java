/*
 * Enumerates the audio sources offered for recording, each with a string id and an integer source
 * value, and builds the list of display strings, leaving out SOUND_CARD unless stored settings and
 * TinycapRecorder report it ready. One shared AppSettings instance, created when the enum class
 * loads, supplies the root and mixer flags.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.service.audio.TinycapRecorder;

import java.util.ArrayList;

public enum AudioSource {
    DEFAULT(AppStringIds.device_default, 0),
    MIC(AppStringIds.microphone, 1),
    VOICE_CALL(AppStringIds.voice_call, 4),
    SOUND_CARD(AppStringIds.sound_card, 888);

    private static AppSettings settings = new AppSettings();

    private int nameRes;
    private int sourceValue;

    AudioSource(int nameRes, int sourceValue) {
        this.nameRes = nameRes;
        this.sourceValue = sourceValue;

    }

    public int getNameRes() {
        return nameRes;
    }

    public int getSourceValue() {
        return sourceValue;
    }

    /**
     * All three checks must pass; because && short-circuits, TinycapRecorder.isSoundCardReady()
     * runs only when both settings flags are true.
     */
    public static ArrayList listNames() {
        if (settings.isRootAcquiredOnLastAttempt()  &&
                settings.isMixerVerified() &&
                TinycapRecorder.isSoundCardReady()) {
            return listAvailableNames();
        }
        else {
            return listNamesWithoutSoundCard();
        }
    }

    private static ArrayList listAvailableNames() {
        ArrayList result = new ArrayList();
        AudioSource[] values= AudioSource.values();

        for (AudioSource v : values){
            result.add(AppUtils.getAppString(v.getNameRes()));
        }
        return result;
    }

    /**
     * SOUND_CARD is declared last, so dropping it leaves the other three names at the same
     * positions, 0 to 2, as in the full list and in indexOfValue.
     */
    public static ArrayList listNamesWithoutSoundCard() {
        ArrayList result = new ArrayList();
        AudioSource[] values= AudioSource.values();

        for (AudioSource v : values){
            if (v != AudioSource.SOUND_CARD) {
                result.add(AppUtils.getAppString(v.getNameRes()));
            }
        }

        return result;
    }

    public static String getNameForValue(int value) {
        AudioSource[] values= AudioSource.values();

        for (AudioSource v : values) {
            if (v.getSourceValue() == value) {
                return AppUtils.getAppString(v.getNameRes());
            }
        }
        return "";
    }

    /**
     * Returns the position in values(), e.g. 4 gives 2 for VOICE_CALL and 888 gives 3; -1 when
     * nothing matches.
     */
    public static int indexOfValue(int sourceValue) {
        for (int i = 0; i < AudioSource.values().length; i++) {
            if (AudioSource.values()[i].getSourceValue() == sourceValue) {
                return  i;
            }
        }
        return -1;
    }
}
