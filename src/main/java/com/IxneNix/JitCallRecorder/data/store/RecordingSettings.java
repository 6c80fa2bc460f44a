/*
 * Holds whether recording is enabled and which RecordingMode applies, and converts that pair to
 * and from a JSONObject keyed IsEnabled and Mode.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordingSettings {
    private boolean enabled = true;

    /**
     * Chosen when each instance is built: RecordingMode.None if AppUtils.isNotesApp() is true,
     * otherwise All.
     */
    private RecordingMode mode =  AppUtils.isNotesApp() ? RecordingMode.None : RecordingMode.All;

    public void setMode(RecordingMode mode) {
        this.mode = mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RecordingMode getMode() {
        return mode;
    }

    public static RecordingSettings fromJson(JSONObject jSONObject) throws JSONException {
        RecordingSettings settings = new RecordingSettings();
        
        settings.setEnabled(jSONObject.getBoolean("IsEnabled"));
        // Mode is stored by constant name, so valueOf reverses toJson; an unknown name such as
        // "Off" throws IllegalArgumentException, and a missing key throws JSONException.
        settings.setMode(RecordingMode.valueOf(jSONObject.getString("Mode")));

        return settings;
    }

    public static JSONObject toJson(RecordingSettings settings) throws JSONException {
        JSONObject result = new JSONObject();

        result.put("IsEnabled", settings.isEnabled());
        result.put("Mode", settings.getMode().toString());

        return result;
    }
}
