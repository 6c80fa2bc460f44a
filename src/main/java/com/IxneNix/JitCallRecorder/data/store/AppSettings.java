/*
 * Stores the recorder's user settings in a private SharedPreferences file named AppSettings,
 * reached through the application context, with each setting exposed as a getter and setter over
 * one key. Defaults are applied at read time and are not written. Enum settings are stored by
 * constant name and read back with valueOf, while per-direction call settings and contact lists
 * are stored as JSON strings. Writes go through a synchronous commit, and some setters also
 * trigger follow-up work: retention limits start the database cleaner, and changing the audio
 * source clears the succeeded source. Creating an instance runs a one-time migration, and the
 * locale methods share a static cached system language.
 */
package com.IxneNix.JitCallRecorder.data.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.DeviceInfo;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the logger, an instance holds no setting values of its own; every getter reads the
 * preferences file directly, so any number of instances see the same values.
 */
public class AppSettings {

    // Fields
    private LogWrapper log = new LogWrapper(AppSettings.class, LogArea.DAL);
    private static int counter = 0;
    /**
     * Shared by all instances and filled on the first getLocale call, so a later change to the
     * system locale does not change it within the same process. It only supplies the default when
     * no language is stored under Local.
     */
    private static Language cachedLocale = null;

    // Constructors
    public AppSettings() {
        // Every construction runs the migration, so creating an instance reads the preferences
        // and, on an old install, writes them.
        this.migrateDefaults();
    }

    // Private Methods
    private void migrateDefaults() {

        // getPrefs gives null when BaseApplication has no context; the migration is then skipped
        // rather than failing.
        SharedPreferences settingsPrefs = this.getPrefs();

        if (settingsPrefs != null) {

            SharedPreferences.Editor editor = settingsPrefs.edit();
            // Collects whether either flag was rewritten, so this editor commits at most once for
            // both flags.
            boolean shouldUpdate = false;

            // Because the default is true, the block runs only when the key is explicitly stored
            // as false. Writing true afterwards makes this migration run once. setAudioEncoder
            // commits through its own editor, so the -1 is saved before this editor's commit.
            if (settingsPrefs.getBoolean("IsCompressed", true) == false) {
                this.setAudioEncoder(-1);
                editor.putBoolean("IsCompressed", true);
                shouldUpdate = true;
            }

            // Uses the same once-only pattern. Forcing the volume option to NONE makes
            // isVolumeAdjusted return false until the user picks another mode.
            if (settingsPrefs.getBoolean("IsVolumeIncreased", true) == false) {
                this.setVolumeOption(StartMode.NONE);
                editor.putBoolean("IsVolumeIncreased", true);
                shouldUpdate = true;
            }

            if (shouldUpdate == true) {
                editor.commit();
            }
        }
    }

    /**
     * Shared by getAudioSource as its unstored default and by resetAudioSource, so a reset reads
     * back the same value as a fresh install.
     */
    private int getDefaultAudioSource() {
        // The audio source used when none is stored.
        return MediaRecorder.AudioSource.DEFAULT;
    }
    /**
     * Looks the file up on every call instead of caching it. Android hands back the same instance
     * for the same name within a process. The result is null only when there is no application
     * context.
     */
    private SharedPreferences getPrefs() {
        SharedPreferences settings = null;

        Context context = BaseApplication.getContext();
        if (context != null){
            settings = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        }

        return settings;
    }
    /**
     * Maps a Hebrew language request to a locale that the device actually lists. Once a match is
     * found it is cached in preferences so the scan is not repeated.
     */
    private String findHebrewLocale(String value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        String locale = settingsPrefs.getString("InstalledHebrewLocale", "");

        // Cache data
        if (TextUtils.isEmpty(locale) == true) {
            // Goes through the available locales in the order the platform gives them and stops at
            // the first string that starts with iw or he, compared in lower case.
            for (Locale installedLocale: Locale.getAvailableLocales()) {
                if (installedLocale.toString().toLowerCase().startsWith("iw") ||
                        installedLocale.toString().toLowerCase().startsWith("he")) {

                    SharedPreferences.Editor editor = settingsPrefs.edit();
                    // Stored only when a match is found. On a device without one, nothing is
                    // cached and every call scans again.
                    editor.putString("InstalledHebrewLocale", installedLocale.toString());
                    editor.commit();

                    locale = installedLocale.toString();

                    break;
                }
            }
        }

        // If a match exists the caller's value is replaced. For example, a request of he on a
        // device listing iw_IL returns iw_IL. Without any match, the input comes back unchanged.
        if (TextUtils.isEmpty(locale) == false) {
            value = locale;
        }

        return value;
    }
    /**
     * Sends the localization event only when the language differs from the last one recorded under
     * GA_CUSTOM_LOCALE. Repeated calls with the same language therefore track it once.
     */
    private void saveLocaleIfChanged(String locale, String userData) {

        SharedPreferences settingsPrefs = this.getPrefs();
        if (locale.equals(settingsPrefs.getString("GA_CUSTOM_LOCALE", "")) == false) {

            BaseApplication.trackEventWithLabel("Localization", locale, userData);

            SharedPreferences.Editor editor = settingsPrefs.edit();
            editor.putString("GA_CUSTOM_LOCALE", locale);
            editor.commit();
        }
    }
    /**
     * A missing key yields a default RecordingSettings. Text that is present but malformed makes
     * the JSONObject constructor throw, and the exception goes up to the public getters.
     */
    private RecordingSettings loadCallSettings(String key) throws JSONException {

        RecordingSettings callSettings;
        SharedPreferences settingsPrefs = this.getPrefs();

        String callSettingsJson = settingsPrefs.getString(key, null);

        if (callSettingsJson == null){
            callSettings = new RecordingSettings();
        } else {
            callSettings = RecordingSettings.fromJson(new JSONObject(callSettingsJson));
        }

        return callSettings;
    }
    /**
     * Serializes through RecordingSettings.toJson and stores the text under the given key. A
     * JSONException from serialization leaves the stored value untouched.
     */
    private void saveCallSettings(RecordingSettings recordingSettings, String key) throws JSONException {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        String json = RecordingSettings.toJson(recordingSettings).toString();

        editor.putString(key, json);
        editor.commit();
    }
    /**
     * Returns a new list on every call. A missing key gives an empty list. Entries are built by
     * Contact.fromJsonArray, so callers must write a changed list back through the matching
     * setter.
     */
    private ArrayList loadList(String key) {

        ArrayList list = null;
        SharedPreferences settingsPrefs = this.getPrefs();

        String jsonString = settingsPrefs.getString(key, null);
        if (jsonString == null){
            list = new ArrayList();
        } else {
            try {
                list = Contact.fromJsonArray(new JSONArray(jsonString));
            } catch (JSONException e) {

                // A value that cannot be parsed is logged and read as an empty list. The bad text
                // stays stored until the list is saved again.
                log.errorWithTrace("E while getting white list from preferences", e);
                list = new ArrayList();
            }
        }

        return list;
    }
    /**
     * Overwrites the whole list under the key. Nothing is merged with what was stored before.
     */
    private void saveJsonList(ArrayList jsonList, String key) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        String json = Contact.toJsonArray(jsonList).toString();

        editor.putString(key, json);
        editor.commit();
    }


    // Public Methods
    public boolean isBackupAllowedOnWifiOnly(){
        return this.getPrefs().getBoolean("IsBackupAllowedOnWifiOnly", false);
    }
    public void setBackupAllowedOnWifiOnly(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsBackupAllowedOnWifiOnly", value);

        editor.commit();
    }

    /**
     * Goes through getVolumeOption, so with no stored option the result depends on
     * isMixerVerified: true on an unverified mixer and false on a verified one.
     */
    public boolean isVolumeAdjusted() {
        return this.getVolumeOption() != StartMode.NONE;
    }
    public boolean isBackupAllowedOnCharger(){
        return this.getPrefs().getBoolean("IsBackupAllowedOnCharger", false);
    }
    public void setBackupAllowedOnCharger(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsBackupAllowedOnCharger", value);

        editor.commit();
    }

    public boolean isCallRecordingSummaryNotificationEnabled() {
        return this.getPrefs().getBoolean("IsCallRecordingSummaryNotificationEnabled", true);
    }
    public void setCallRecordingSummaryNotificationEnabled(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsCallRecordingSummaryNotificationEnabled", value);

        editor.commit();
    }

    public boolean isRecorderEnabled() {
        return this.getPrefs().getBoolean("IsRecorderEnabled", true);
    }
    public void setRecorderEnabled(boolean value) {
         SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsRecorderEnabled", value);

        editor.commit();
    }

    public boolean isCallEndNotificationEnabled() {
        return this.getPrefs().getBoolean("IsCallEndNotificationEnabled", true);
    }
    public void setCallEndNotificationEnabled(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsCallEndNotificationEnabled", value);

        editor.commit();
    }

    public boolean isPopupEnabled() {
        return this.getPrefs().getBoolean("IsPopupEnabled", true);
    }
    public void setPopupEnabled(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsPopupEnabled", value);

        editor.commit();
    }

    public boolean isResumedFromRestart() {
        return this.getPrefs().getBoolean("IsResumedFromRestart", false);
    }
    public void setResumedFromRestart(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsResumedFromRestart", value);

        editor.commit();
    }

    /**
     * The stored Local value wins. Only when it is absent does the cached system language apply,
     * with English used when Language.fromLocale gives null for the device locale.
     */
    public Language getLocale() {
        if (AppSettings.cachedLocale == null) {

            AppSettings.cachedLocale = Language.fromLocale(Locale.getDefault());

            if (AppSettings.cachedLocale == null) {
                AppSettings.cachedLocale = Language.English;
            }
        }

        // Enum.valueOf throws IllegalArgumentException if the stored text names no Language
        // constant, so only names written by setLocale should go under this key.
        return Language.valueOf(this.getPrefs().getString("Local", AppSettings.cachedLocale.toString()));
    }
    public void setLocale(Language value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("Local", value.toString());

        editor.commit();
    }


    public boolean isMixerVerified() {
        return this.getPrefs().getBoolean("isMixerVerified", false);
    }
    public void setMixerVerified(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("isMixerVerified", value);

        editor.commit();
    }

    public String getPinCode() {
        return this.getPrefs().getString("PinCode", "");
    }
    public void setPinCode(String value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("PinCode", value);

        editor.commit();
    }

    public String getPinCodeHint() {
        return this.getPrefs().getString("PinCodeHint", "");
    }
    public void setPinCodeHint(String value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("PinCodeHint", value);

        editor.commit();
    }

    public LockType getScreenLock() {
        // Read with valueOf like the other enum settings; no stored value means LockType.None.
        return LockType.valueOf(this.getPrefs().getString("ScreenLock", LockType.None.toString()));
    }
    public boolean isFirstMixerSetup() {
        // The getter and setter share the key spelled isFirsMixerSetup. Changing it in one place
        // alone would make stored values unreadable.
        return this.getPrefs().getBoolean("isFirsMixerSetup",false);
    }
    public void setFirstMixerSetup(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("isFirsMixerSetup", value);

        editor.commit();
    }

    public boolean isRootAcquiredOnLastAttempt() {
        return this.getPrefs().getBoolean("isRootAcquiredOnLastAttempt",false);
    }
    public void setRootAcquiredOnLastAttempt(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("isRootAcquiredOnLastAttempt", value);

        editor.commit();
    }

    /**
     * No stored value means FlatFilesList. setRecordingsFolderStructure writes the name that
     * valueOf reads back here.
     */
    public ExportFileLayout getRecordingsFolderStructure() {
        return ExportFileLayout.valueOf(this.getPrefs().getString(
                "RecordingsFolderStructure", ExportFileLayout.FlatFilesList.toString()));
    }
    public void setRecordingsFolderStructure(ExportFileLayout value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("RecordingsFolderStructure", value.toString());

        editor.commit();

        // Setting the layout also zeroes LastRenamedRecordingDate, which is the same value its
        // getter returns when nothing is stored. The zeroing is committed separately after the new
        // layout.
        this.setLastRenamedRecordingDate(0L);
    }

    public void setScreenLock(LockType value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("ScreenLock",value.toString());

        editor.commit();
    }

    public boolean hasSU() {
        // Unlike the other flags, this one reads as true until setSuAvailable stores a value.
        return this.getPrefs().getBoolean("hasSU",true);
    }

    public void setSuAvailable(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("hasSU",value);

        editor.commit();
    }

    public long getLastRenamedRecordingDate() {
        return this.getPrefs().getLong("LastRenamedRecordingDate", 0);
    }
    /**
     * Takes a boxed Long that is unboxed when handed to putLong.
     */
    public void setLastRenamedRecordingDate(Long value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putLong("LastRenamedRecordingDate", value);

        editor.commit();
    }


    public boolean isReverseCallDirectionArrows() {
        return this.getPrefs().getBoolean("IsReverseCallDirectionArrows", false);
    }
    public void setReverseCallDirectionArrows(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsReverseCallDirectionArrows", value);

        editor.commit();
    }


    public boolean isAddNotesButtonVisible() {
        return this.getPrefs().getBoolean("IsAddNotesButtonVisible", true);
    }
    public void setAddNotesButtonVisible(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsAddNotesButtonVisible", value);

        editor.commit();
    }

    /**
     * -1 is the getter's unstored default and what resetAudioEncoder writes. This returns false
     * both on a fresh install and after a reset or migration.
     */
    public boolean hasAudioEncoderSet() {
        return this.getAudioEncoder() != -1;
    }

    public boolean isAnimateNotificationIconWhenRecording() {
        return this.getPrefs().getBoolean("IsAnimateNotificationIconWhenRecording", false);
    }
    public void setAnimateNotificationIconWhenRecording(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsAnimateNotificationIconWhenRecording", value);

        editor.commit();
    }


    /**
     * Defaults to true. resetAllSettings restores that value through
     * enableRawRecordingCompression.
     */
    public boolean isRawRecordingCompressedAfterRecording() {
        return this.getPrefs().getBoolean("IsRawRecordingCompressedAfterRecording", true);
    }
    public void enableRawRecordingCompression() {
        this.setRawRecordingCompressedAfterRecording(true);
    }
    public void setRawRecordingCompressedAfterRecording(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsRawRecordingCompressedAfterRecording", value);

        editor.commit();
    }

    public boolean isSuppressNoiseEnabled() {
        return this.getPrefs().getBoolean("IsSuppressNoiseEnabled", false);
    }
    /**
     * Wrapper used by resetAllSettings to restore the unstored default of false.
     */
    public void disableSuppressNoise() {
        this.setSuppressNoiseEnabled(false);
    }
    public void setSuppressNoiseEnabled(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsSuppressNoiseEnabled", value);

        editor.commit();
    }

    public boolean isAutomaticGainControlEnabled() {
        return this.getPrefs().getBoolean("IsAutomaticGainControlEnabled", false);
    }
    /**
     * Wrapper that resetAllSettings calls; it writes false, matching the getter's default.
     */
    public void disableAutomaticGainControl() {
        this.setAutomaticGainControlEnabled(false);
    }
    public void setAutomaticGainControlEnabled(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsAutomaticGainControlEnabled", value);

        editor.commit();
    }

    public boolean isEchoCancellationEnabled() {
        return this.getPrefs().getBoolean("IsEchoCancellationEnabled", false);
    }
    /**
     * Restores the unstored default of false; called from resetAllSettings.
     */
    public void disableEchoCancellation() {
        this.setEchoCancellationEnabled(false);
    }
    public void setEchoCancellationEnabled(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsEchoCancellationEnabled", value);

        editor.commit();
    }

    public boolean isDeleteAlsoFromDropboxEnabled() {
        return this.getPrefs().getBoolean("IsDeleteAlsoFromDropboxEnabled", false);
    }
    public void setDeleteAlsoFromDropboxEnabled(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsDeleteAlsoFromDropboxEnabled", value);

        editor.commit();
    }

    public boolean isDropboxBackupEnabled() {
        return this.getPrefs().getBoolean("DropboxBackupEnabled", false);
    }
    public void setDropboxBackupEnabled(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("DropboxBackupEnabled", value);

        editor.commit();
    }

    public boolean isSucceededAudioSourceSet() {
        return this.getPrefs().getBoolean("IsSucceededAudioSourceSet", false);
    }
    /**
     * Writes the source and its flag in one commit, so they cannot disagree: -1 stores the flag as
     * false, and any other value stores it as true.
     */
    public void setSucceededAudioSource(int value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putInt("SucceededAudioSource", value);
        editor.putBoolean("IsSucceededAudioSourceSet", value != -1);

        editor.commit();
    }

    public AudioUsage getMicrophoneSource() {
        // No stored value means VOICE_RECOGNITION, the same constant resetMicrophoneSource writes.
        return AudioUsage.valueOf(this.getPrefs().getString("MicrophoneSource",AudioUsage.VOICE_RECOGNITION.toString()));
    }
    public void setMicrophoneSource(AudioUsage audioUsage) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("MicrophoneSource", audioUsage.toString());

        editor.commit();
    }

    public void setRecordingButtonColor(RecordButtonTheme color) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("RecordingButtonColor", color.toString());

        editor.commit();
    }
    public void setNotesButtonColor(RecordButtonTheme color) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("NotesButtonColor", color.toString());

        editor.commit();
    }
    public void setAppThemeColor(ThemeColor color) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("AppThemeColor", color.toString());

        editor.commit();
    }

    public boolean isUseMicOnBluetoothRecording() {
        return this.getPrefs().getBoolean("IsUseMicOnBluetoothRecording", false);
    }
    public void setUseMicOnBluetoothRecording(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsUseMicOnBluetoothRecording", value);

        editor.commit();
    }
    public int getPopupPositionX() {
        return this.getPrefs().getInt("PopupPositionX", 0);
    }

    /**
     * The limit is committed before the cleaner service starts. Because commit writes
     * synchronously, the new value is already in the file when the cleaner is launched.
     */
    public void setRecordsCountLimit(int value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putInt("RecordsCountLimit", value);

        editor.commit();

        RecordingDatabase.getInstance().startCleanerService();
    }
    /**
     * Stored by constant name, read back by getRecordsDateLimit through valueOf with NoDate as the
     * default, then the cleaner is started.
     */
    public void setRecordsDateLimit(RetentionPeriod value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("RecordsDateLimit", value.toString());

        editor.commit();

        RecordingDatabase.getInstance().startCleanerService();
    }
    public void setRecordsFilesSizeLimit(int value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        // The key is RecordingsFilesSizeLimit, which getRecordsFilesSizeLimit also reads. Both
        // must keep the same spelling.
        editor.putInt("RecordingsFilesSizeLimit", value);

        editor.commit();

        RecordingDatabase.getInstance().startCleanerService();
    }


    public int getPopupPositionY() {
        return this.getPrefs().getInt("PopupPositionY", 0);
    }
    public void setPopupPositionX(int value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putInt("PopupPositionX", value);

        editor.commit();
    }
    public void setPopupPositionY(int value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putInt("PopupPositionY", value);

        editor.commit();
    }

    public String getExportPath() {
        return this.getPrefs().getString("ExportPath", "");
    }
    public void setExportPath(String value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("ExportPath", value);

        editor.commit();
    }

    /**
     * Pushes the stored language into the context's resources, but only when it differs from the
     * JVM default locale.
     */
    @SuppressWarnings({ "deprecation" })
    public void applyLocaleConfiguration(Context context) {

        // The code is normalised to the form that Locale.toString produces before comparing. For
        // example, a hyphenated pt-BR becomes pt_BR. When the two are equal, nothing is updated.
        boolean shouldCombine = getLocale().getCode().replace('-', '_').equals(Locale.getDefault().toString()) == false;

        if (shouldCombine == true) {

            // The whole code is passed as the Locale language, and the configuration is applied
            // through the deprecated updateConfiguration, which the suppression annotation covers.
            Locale locale = new Locale(getLocale().getCode());
            Configuration configuration = new Configuration();
            configuration.locale = locale;

            context.getResources().updateConfiguration(configuration,
                    context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Applies the requested language to the context resources and then reports it through
     * saveLocaleIfChanged. Hebrew requests are first mapped to an installed locale, and an empty
     * value falls back to the default locale.
     */
    @SuppressWarnings({ "unused", "deprecation" })
    public void changeLocale(Context context, String value) {

        if (value.startsWith("he") || value.startsWith("iw")) {
            value = findHebrewLocale(value);
        }

        log.debug("ChangeLocale - value is " + value);

        Locale l;
        // The empty string is the case that keeps the device default. Any other value, including
        // one left unchanged by findHebrewLocale, becomes a new Locale.
        if(value.equals("")) {
            l = Locale.getDefault();
        } else {
            l = new Locale(value);
        }

        final Configuration config = new Configuration();
        config.locale = l;

        context.getResources().updateConfiguration(config,
                context.getResources().getDisplayMetrics());

        String userLanguageData = "NA";
        try {
            // getISO3Language throws MissingResourceException when no three-letter code exists. In
            // that case the error is logged and NA is kept.
            userLanguageData = Locale.getDefault().getISO3Language();
        } catch (Exception e) {
            log.error(e);
        }
        if (TextUtils.isEmpty(userLanguageData) == true) {
            userLanguageData = "NA";
        }

        String userCountryData = "NA";
        try {
            // If the three-letter country is unavailable, the two-letter country is used instead.
            // An empty result from either path becomes NA.
            userCountryData = Locale.getDefault().getISO3Country();
        } catch (Exception e) {
            userCountryData = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(userCountryData) == true) {
            userCountryData = "NA";
        }

        // The result has the form device;country-language. For example, with a device description
        // D and the US English locale, it gives D;USA-eng.
        String userData = DeviceInfo.getDeviceDescription(context) + ";" + userCountryData + "-" + userLanguageData;

        log.debug("Local changed to " + l.getLanguage() + ", User data: " + userData);

        // The language part of the applied locale is reported, not the raw request. For example,
        // iw_IL reports iw.
        saveLocaleIfChanged(l.getLanguage(), userData);
    }

    /**
     * Never returns null: a missing key gives defaults through loadCallSettings, and malformed
     * JSON is logged and also replaced by defaults.
     */
    public RecordingSettings getIncomingCallSettings() {

        RecordingSettings incomingCallSettings;

        try {
            incomingCallSettings = this.loadCallSettings("IncomingCallSettings");
        } catch (JSONException e) {
            log.logError("E occurred when trying to get incoming call settings from preferences");
            incomingCallSettings = new RecordingSettings();
        }

        return incomingCallSettings;
    }
    /**
     * A serialization failure is only logged. The caller gets no signal, and the previously stored
     * settings stay in place.
     */
    public void saveIncomingCallSettings(RecordingSettings callSettings) {

        try {
            this.saveCallSettings(callSettings, "IncomingCallSettings");
        } catch (JSONException e) {
            log.logError("E occurred when trying to save incoming call settings to preferences");

        }
    }

    public void setVolumeOption(StartMode volumeMode) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("VolumeOption", volumeMode.toString());

        editor.commit();
    }

    /**
     * Same fallback rules as the incoming settings, but under the OutgoingCallSettings key.
     */
    public RecordingSettings getOutgoingCallSettings() {

        RecordingSettings outgoingCallSettings;

        try {
            outgoingCallSettings = this.loadCallSettings("OutgoingCallSettings");
        } catch (JSONException e) {
            log.logError("E occurred when trying to get outgoing call settings from preferences");
            outgoingCallSettings = new RecordingSettings();
        }

        return outgoingCallSettings;
    }
    public void saveOutgoingCallSettings(RecordingSettings callSettings) {

        try {
            this.saveCallSettings(callSettings, "OutgoingCallSettings");
        } catch (JSONException e) {
            log.logError("E occurred when trying to save outgoing call settings to preferences");

        }
    }

    /**
     * The whitelist and the blacklist use separate keys but the same Contact JSON format through
     * loadList and saveJsonList.
     */
    public ArrayList getAutoRecordingWhiteList() {
        return this.loadList("AutoRecordingWhiteListJson");
    }
    public void setAutoRecordingWhiteList(ArrayList value) {
        this.saveJsonList(value, "AutoRecordingWhiteListJson");
    }



    public ArrayList getAutoRecordingBlackList() {
        return this.loadList("AutoRecordingBlackListJson");
    }
    public void setAutoRecordingBlackList(ArrayList value) {
        this.saveJsonList(value, "AutoRecordingBlackListJson");
    }

    public boolean isApplyOnBluetooth() {
        return this.getPrefs().getBoolean("IsApplyOnBluetooth",false);
    }
    public void setApplyOnBluetooth(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsApplyOnBluetooth", value);

        editor.commit();
    }


    /**
     * -1 marks that no encoder is stored. hasAudioEncoderSet, resetAudioEncoder and the migration
     * all rely on this value.
     */
    public int getAudioEncoder() {
        return this.getPrefs().getInt("AudioEncoder", -1);
    }
    public void setAudioEncoder(int value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putInt("AudioEncoder", value);

        editor.commit();
    }
    public void resetAudioEncoder() {
        this.setAudioEncoder(-1);
    }

    /**
     * No stored value returns 110, and resetVolume writes the same number. The two must change
     * together.
     */
    public int getVolume() {
        return this.getPrefs().getInt("Volume", 110);
    }
    public void setVolume(int value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putInt("Volume", value);

        editor.commit();
    }
    public void resetVolume() {
        this.setVolume(110);
    }

    /**
     * No stored value returns 6, the same number that resetGain writes.
     */
    public int getGain() {
        return this.getPrefs().getInt("Gain", 6);
    }
    public void setGain(int value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putInt("Gain", value);

        editor.commit();
    }
    public void resetGain() {
        this.setGain(6);
    }

    /**
     * Restores the audio-related settings one by one, and each step commits on its own, so an
     * interruption can leave some reset and others not. Through resetAudioSource, the succeeded
     * audio source is cleared as well.
     */
    public void resetAllSettings() {

        this.resetAudioEncoder();
        this.resetAudioSource();
        this.resetGain();
        this.disableEchoCancellation();
        this.enableHQRecording();
        this.enableRawRecordingCompression();
        this.disableSpeaker();
        this.disableSuppressNoise();
        this.resetMicrophoneSource();
        this.resetOutputFormat();
        this.resetVolume();
        this.resetVolumeOption();
        this.disableAutomaticGainControl();
    }

    public void resetMicrophoneSource() {
        this.setMicrophoneSource(AudioUsage.VOICE_RECOGNITION);
    }

    /**
     * The unstored default depends on isMixerVerified. Once a mode has been stored, for example by
     * resetVolumeOption or the migration, that value is used regardless of the mixer.
     */
    public StartMode getVolumeOption() {

        // For example, with no VolumeOption stored, an unverified mixer reads AUTOMATIC and a
        // verified one reads NONE.
        String defaultVolume = isMixerVerified() ? StartMode.NONE.toString() : StartMode.AUTOMATIC.toString();

        return StartMode.valueOf(this.getPrefs().getString("VolumeOption",
                defaultVolume));

    }

    /**
     * Writes AUTOMATIC explicitly, so after a reset the mixer-dependent default no longer applies.
     */
    public void resetVolumeOption() {
        this.setVolumeOption(StartMode.AUTOMATIC);
    }

    /**
     * No stored value means TopRight.
     */
    public ButtonLocation getPopupLocation() {
        return ButtonLocation.valueOf(this.getPrefs().getString(
                "PopupLocation",
                ButtonLocation.TopRight.toString()));
    }
    /**
     * Choosing a location zeroes both stored coordinates first. Each of the three writes commits
     * separately.
     */
    public void setPopupLocation(ButtonLocation popupLocation) {

        setPopupPositionX(0);
        setPopupPositionY(0);
        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("PopupLocation", popupLocation.toString());

        editor.commit();
    }

    public ButtonStyle getRecordingButtonStyle() {
        return ButtonStyle.valueOf(this.getPrefs().getString("RecordingButtonStyle", ButtonStyle.Pause.toString()));
    }
    public void setRecordingButtonStyle(ButtonStyle value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("RecordingButtonStyle", value.toString());

        editor.commit();
    }

    public String getMixerControlsRestores() {
        return this.getPrefs().getString("MixerControlsRestores","");
    }
    public void setMixerControlsRestores(String value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("MixerControlsRestores", value);

        editor.commit();
    }

    public String getMixerControlsOverrides() {
        return this.getPrefs().getString("MixerControlsOverrides","");
    }
    public void setMixerControlsOverrides(String value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("MixerControlsOverrides", value);

        editor.commit();
    }

    public String getMixerControlsApplicableForMap() {
        return this.getPrefs().getString("MixerControlsApplicableForMapString","");
    }
    public void setMixerControlsApplicableForMap(String value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("MixerControlsApplicableForMapString", value);

        editor.commit();
    }

    public int getStoredMixerVersion() {
        return this.getPrefs().getInt("StoredMixerVersion",-1);
    }
    public void setStoredMixerVersion(int value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putInt("StoredMixerVersion", value);

        editor.commit();
    }

    /**
     * Both button colors default to BLUE when nothing is stored.
     */
    public RecordButtonTheme getRecordingButtonColor() {
        return RecordButtonTheme.valueOf(this.getPrefs().getString(
                "RecordingButtonColor", RecordButtonTheme.BLUE.toString()));
    }
    public RecordButtonTheme getNotesButtonColor() {
        return RecordButtonTheme.valueOf(this.getPrefs().getString(
                "NotesButtonColor", RecordButtonTheme.BLUE.toString()));
    }
    /**
     * The unstored default depends on the app flavour: BLUE when AppUtils.isNotesApp is true,
     * otherwise GREEN.
     */
    public ThemeColor getAppThemeColor() {

        String defaultColor = AppUtils.isNotesApp() ? ThemeColor.BLUE.toString() : ThemeColor.GREEN.toString();

        return ThemeColor.valueOf(this.getPrefs().getString(
                "AppThemeColor", defaultColor));
    }

    /**
     * Returns a usable folder path rather than the stored one. If the stored or default folder
     * cannot be created or written to, the internal files directory is returned, and the stored
     * value is left as it is.
     */
    public String getRecordingFolder() {

        // The default is a folder named after the application's SKU at the root of external
        // storage.
        File defaultRec = new File(Environment.getExternalStorageDirectory(), BaseApplication.getInstance().getSku());

        String recordingFolder = this.getPrefs().getString("RecordingFolderUri", defaultRec.getAbsolutePath());

        File file = new File(recordingFolder);
        // mkdir creates only the last path level and returns false without error when the folder
        // already exists. Missing parents lead to the fallback below.
        file.mkdir();

        if (file.exists() == false || file.canWrite() == false) {

            log.logError("Could not access Recording folder: " + file.getAbsolutePath() +
                    ", Exists: " + file.exists() + ", Can Write: " + file.canWrite());

            // The fallback is logged on every call that hits it, because the bad path stays in
            // preferences.
            recordingFolder = this.getInternalFilesDir();

        } else {

            recordingFolder = file.getAbsolutePath();
        }


        return recordingFolder;
    }

    public void setRecordingFolder(String value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("RecordingFolderUri", value);

        editor.commit();
    }

    /**
     * Reads the context directly rather than through getPrefs.
     */
    public String getInternalFilesDir() {
        return BaseApplication.getContext().getFilesDir().getAbsolutePath();
    }

    public boolean isHQRecordingEnabled(){
        return this.getPrefs().getBoolean("IsHQRecordingEnabled",true);
    }

    public void setHQRecordingEnabled(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsHQRecordingEnabled", value);

        editor.commit();
    }

    public void enableHQRecording() {
        this.setHQRecordingEnabled(true);
    }

    /**
     * The notes flavour, or a stored MIC source, always records from MIC. Otherwise the last
     * succeeded source is preferred over the configured one.
     */
    public int getEffectiveAudioSource() {
        int audioSource;
        if (AppUtils.isNotesApp() || this.getAudioSource() == MediaRecorder.AudioSource.MIC) {
            audioSource = MediaRecorder.AudioSource.MIC;
        } else {
            // For example, with AudioSource stored as VOICE_CALL and no succeeded source (-1),
            // this returns VOICE_CALL. Once setSucceededAudioSource stores MIC, it returns MIC.
            audioSource = this.getPrefs().getInt("SucceededAudioSource", -1);
            if (audioSource == -1) {
                audioSource = this.getAudioSource();
            }
        }

        return audioSource;
    }

     public int getAudioSource() {
        return this.getPrefs().getInt("AudioSource", getDefaultAudioSource());
     }
     /**
      * The new source is committed first, then the succeeded source is cleared in a second commit.
      */
     public void setAudioSource(int value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putInt("AudioSource", value);

        editor.commit();

        // A new source invalidates the previously succeeded one
        this.setSucceededAudioSource(-1);
     }
     public void resetAudioSource() {
         this.setAudioSource(this.getDefaultAudioSource());
     }

     /**
      * No stored value means MPEG_4.
      */
     public int getOutputFormat() {
        return this.getPrefs().getInt("OutputFormat", MediaRecorder.OutputFormat.MPEG_4);
     }
     public void setOutputFormat(int value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putInt("OutputFormat", value);

        editor.commit();
     }
     public void resetOutputFormat() {
         // Must stay equal to the getter default.
         this.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
     }

     public String getDefaultCapturePCM() {
        return this.getPrefs().getString("DefaultCapturePCM", "");
     }
     public void setDefaultCapturePCM(String value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("DefaultCapturePCM", value);

        editor.commit();
     }

     /**
      * The unstored default follows the app flavour: true for the notes app and false otherwise.
      */
     public boolean isCallStateSyncOn() {
        return this.getPrefs().getBoolean("CallStateSyncOn", AppUtils.isNotesApp());
     }

     public void setCallStateSyncOn(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("CallStateSyncOn", value);

        editor.commit();
     }

     public String getImportPath() {
        return this.getPrefs().getString("ImportPath", "");
     }
     public void setImportPath(String value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putString("ImportPath", value);

        editor.commit();
     }

     public boolean isCallStateSyncConfirmationDismissed() {
        return this.getPrefs().getBoolean("isCallStateSyncOnConfirmationDismissed", false);
     }
     public void setCallStateSyncConfirmationDismissed(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("isCallStateSyncOnConfirmationDismissed", value);

        editor.commit();
     }

     /**
      * Both size-type limits read 0 when nothing is stored.
      */
     public int getRecordsCountLimit(){
        return this.getPrefs().getInt("RecordsCountLimit", 0);
     }
     public int getRecordsFilesSizeLimit() {
        return this.getPrefs().getInt("RecordingsFilesSizeLimit", 0);
     }
     /**
      * No stored value means NoDate. An unknown stored name makes valueOf throw.
      */
     public RetentionPeriod getRecordsDateLimit() {
        return RetentionPeriod.valueOf(this.getPrefs().getString("RecordsDateLimit", RetentionPeriod.NoDate.toString()));
     }

     public boolean isSoundCardWarningDismissed() {
        return this.getPrefs().getBoolean("IsSoundCardWarningDismissed", false);
     }
     public void setSoundCardWarningDismissed(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsSoundCardWarningDismissed", value);

        editor.commit();
     }

     public boolean isMixerWarningDismissed() {
        return this.getPrefs().getBoolean("IsMixerWarningDismissed", false);
     }
     public void setMixerWarningDismissed(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsMixerWarningDismissed", value);

        editor.commit();
     }

     public boolean isDisclaimerAccepted() {
        return this.getPrefs().getBoolean("IsDisclaimerAccepted", false);
     }
     public void setDisclaimerAccepted(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsDisclaimerAccepted", value);

        editor.commit();
     }

     public boolean isRecordingInstructionsDismissed() {
        return this.getPrefs().getBoolean("IsRecordingInstructionsDismissed", false);
     }
     public void setRecordingInstructionsDismissed(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsRecordingInstructionsDismissed", value);

        editor.commit();
     }

     public boolean isRecordingIntroductionViewDismissed() {
        return this.getPrefs().getBoolean("IsRecordingIntroductionViewDismissed", false);
     }
     public void setRecordingIntroductionViewDismissed(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsRecordingIntroductionViewDismissed", value);

        editor.commit();
     }

     /**
      * Defaults to true, unlike most flags in this class, which default to false.
      */
     public boolean isEnableBluetoothRecording() {
        return this.getPrefs().getBoolean("EnableBluetoothRecording", true);
     }
     public void setEnableBluetoothRecording(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("EnableBluetoothRecording", value);

        editor.commit();
     }

     public boolean isRestorePopupLocationEnabled() {
        return this.getPrefs().getBoolean("IsRestorePopupLocationEnabled", false);
     }
     public void setRestorePopupLocationEnabled(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsRestorePopupLocationEnabled", value);

        editor.commit();
     }

     public boolean isAudioPlayed() {
        return this.getPrefs().getBoolean("isAudioPlayed", false);
     }
     public void setAudioPlayed(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("isAudioPlayed", value);

        editor.commit();
     }

     public boolean isDoNotDisplayKitKatSDCardWarning() {
        return this.getPrefs().getBoolean("DoNotDisplayKitKatSDCardWarning", false);
     }
     public void setDoNotDisplayKitKatSDCardWarning(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("DoNotDisplayKitKatSDCardWarning", value);

        editor.commit();
     }

     public boolean isSpeakerEnabled() {
        return this.getPrefs().getBoolean("IsSpeakerEnabled", false);
     }
     public void disableSpeaker() {
         this.setSpeakerEnabled(false);
     }
     public void setSpeakerEnabled(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsSpeakerEnabled", value);

        editor.commit();
     }

     public boolean isAuthenticated() {
        return this.getPrefs().getBoolean("IsAuthenticated", false);
     }
     public void setAuthenticated(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("IsAuthenticated", value);

        editor.commit();
     }

     /**
      * Both keep-records flags read true until a value is stored.
      */
     public boolean isKeepStarredRecords() {
        return this.getPrefs().getBoolean("KeepStarredRecords", true);
     }
     public void setKeepStarredRecords(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("KeepStarredRecords", value);

        editor.commit();
     }

     public boolean isKeepCommentedRecords() {
        return this.getPrefs().getBoolean("KeepCommentedRecords", true);
     }
     public void setKeepCommentedRecords(boolean value) {

        SharedPreferences settingsPrefs = this.getPrefs();
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putBoolean("KeepCommentedRecords", value);

        editor.commit();
     }
}
