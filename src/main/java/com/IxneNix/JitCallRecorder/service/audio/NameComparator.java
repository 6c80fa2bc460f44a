/*
 * Sorts MixerControl items by name with case-sensitive String.compareTo. Controls with empty names
 * go after named ones, and null controls go last.
 */
package com.IxneNix.JitCallRecorder.service.audio;

import android.text.TextUtils;

import java.util.Comparator;

class NameComparator implements Comparator<MixerControl> {
    final MixerControls mixerControls;

    NameComparator(MixerControls mixerControls) {
        this.mixerControls = mixerControls;
    }

    @Override
    public int compare(MixerControl mixerVolume1, MixerControl mixerVolume2) {
        // For a null control, an empty-named control and one named "Mic", the sorted order is
        // "Mic", the empty-named control, then the null.
        if (mixerVolume1 == null && mixerVolume2 == null) return 0;
        if (mixerVolume1 == null) return 1;
        if (mixerVolume2 == null) return -1;
        if (TextUtils.isEmpty(mixerVolume1.getName()) && TextUtils.isEmpty(mixerVolume2.getName()))
            return 0;
        if (TextUtils.isEmpty(mixerVolume1.getName())) return 1;
        if (TextUtils.isEmpty(mixerVolume2.getName())) return -1;
        return mixerVolume1.getName().compareTo(mixerVolume2.getName());
    }

}
