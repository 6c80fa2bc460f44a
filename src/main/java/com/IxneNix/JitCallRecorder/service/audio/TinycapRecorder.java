/*
 * Records call audio by running a tinycap binary as root on a background thread, and stops it by
 * creating a signal file the binary watches. Settings come from getConfig, which caches them
 * statically. It uses the first parseable line of the .soundcard file, or else defaults from
 * buildConfig for the saved PCM. saveDefaultDevice stores that PCM as JSON in AppSettings after
 * scanning /proc/asound. startRecording must run before stopRecording on the same instance.
 * primeInputCapture and stopOutputCapture run the binary's "in" and "out" commands when the mode
 * is non-zero.
 */
package com.IxneNix.JitCallRecorder.service.audio;

import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.Common.ui.CommandResult;
import com.IxneNix.JitCallRecorder.Common.ui.RootShell;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.AudioSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class TinycapRecorder {

    /**
     * Gives "tinycap_kk" on API level 20 and above and "tinycap_gb" below; the file lives under
     * files/jcr.
     */
    public static String getBinaryName() {
        return "tinycap_" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? "kk" : "gb");
    }

    /**
     * Shared by all instances. Cleared by primeInputCapture, stopOutputCapture and
     * clearCachedConfig so that the next getConfig reloads it.
     */
    private static CaptureConfig cachedConfig = null;
    private static final String SAVED_FILE = ".soundcard";

    /**
     * Taken once at construction, so later cache changes do not reach this instance; null when no
     * device is saved.
     */
    private CaptureConfig config = getConfig();

    private LogWrapper log = new LogWrapper(TinycapRecorder.class, LogArea.CallRecording);

    /**
     * Clears the cache first so the mode comes from the current file and settings rather than an
     * earlier read.
     */
    public static void primeInputCapture() {
        if (new AppSettings().isRootAcquiredOnLastAttempt()) {
            clearCachedConfig();
            CaptureConfig config = getConfig();
            // Mode 0, the default except on the Nexus 4, skips the "in" command.
            if (null != config && config.getMode() != 0) {
                String binaryName = getBinaryName();
                File file = new File(BaseApplication.getContext().getFilesDir(), "jcr/" + binaryName);
                String path = file.getAbsolutePath();
                String command = path + " in -mode " + config.getMode();
                RootShell.runCommandWithOutput(command).logOutput();
            }
        }
    }

    /**
     * Both branches give a 4096-frame buffer: 2048 × 2 on the Nexus 4 and 1024 × 4 elsewhere, each
     * at 48000 Hz, mono, 16-bit.
     */
    static CaptureConfig buildConfig(SoundCard card) {
        boolean nexus = AppUtils.isLgeNexus4();
        int rate = 48000;
        short channels = 1;
        short bits = 16;
        int periodSize = nexus ? 2048 : 1024;
        int periods = nexus ? 2 : 4;
        return new CaptureConfig(card.getCard(), card.getDevice(), rate, channels, bits, periodSize, periods, nexus ? 1 : 0);
    }

    /**
     * Clears the cache on both branches, but only when root was acquired on the last attempt.
     */
    public static void stopOutputCapture() {
        if (new AppSettings().isRootAcquiredOnLastAttempt()) {
            CaptureConfig config = getConfig();
            if (null != config && config.getMode() != 0) {
                String binaryName = getBinaryName();
                File file = new File(BaseApplication.getContext().getFilesDir(), "jcr/" + binaryName);
                String path = file.getAbsolutePath();
                String command = path + " out -mode " + config.getMode();
                RootShell.runCommandWithOutput(command).logOutput();
                clearCachedConfig();
            } else {
                clearCachedConfig();
            }
        }
    }

    /**
     * Returns null whenever no PCM is saved, even if the .soundcard file exists.
     */
    public static CaptureConfig getConfig() {
        if (cachedConfig != null) {
            return cachedConfig;
        }
        SoundCard card = loadSavedDevice();
        if (card == null) {
            return null;
        }
        // Without a .soundcard file, the defaults are built below.
        if (hasSavedDevice()) {
            try {
                FileInputStream fstream = new FileInputStream(getDeviceFile());
                BufferedReader b = new BufferedReader(new InputStreamReader(fstream));
                String line;
                // The first line that parses as a configuration wins
                while ((line = b.readLine()) != null) {
                    CaptureConfig config = CaptureConfig.parse(line);
                    if (config != null) {
                        cachedConfig = config;
                        break;
                    }
                }
                b.close();
            } catch (Exception ignore) {
                // Discards any partly read result; a read error falls back to the defaults.
                cachedConfig = buildConfig(card);
            }
        }
        // Also covers a file with no line that parses.
        if (cachedConfig == null) {
            cachedConfig = buildConfig(card);
        }
        return cachedConfig;
    }

    /**
     * Saves a default PCM only if none is stored yet. The else-if runs when root is missing or
     * there is no .soundcard file, and then switches a sound-card audio source back to the default
     * MediaRecorder source.
     */
    public static void resetSoundCard() {
        saveDefaultDevice();
        AppSettings appSettings = new AppSettings();
        if (appSettings.isRootAcquiredOnLastAttempt() && hasSavedDevice()) {
            RootShell.chmod777(getDeviceFile().getAbsolutePath());
        } else if (appSettings.getAudioSource() == AudioSource.SOUND_CARD.getSourceValue()) {
            appSettings.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        }
    }

    /**
     * Needs all three conditions: root on the last attempt, a saved PCM, and the .soundcard file.
     */
    public static boolean isSoundCardReady() {
        AppSettings appSettings = new AppSettings();
        return appSettings.isRootAcquiredOnLastAttempt()
                && loadSavedDevice() != null
                && hasSavedDevice();
    }

    /**
     * Returns an empty list without root. A line such as "24: [ 0- 1]: digital audio capture"
     * gives card 0 and device 1. That leads to reading /proc/asound/card0/pcm1c/info and adding
     * one SoundCard for each "id:" line found there.
     */
    public static ArrayList listCaptureDevices() {
        ArrayList devices = new ArrayList();

        AppSettings appSettings = new AppSettings();
        if (!appSettings.isRootAcquiredOnLastAttempt()) {
            return devices;
        }

        CommandResult result = RootShell.runCommandWithOutput("cat /proc/asound/devices");
        Pattern resourceRegex = Pattern.compile(".*\\d+.*:.*\\[.*(\\d+)[-\\s\\t]+(\\d+)[\\s\\t]*\\].*digital audio capture");
        // A line that throws is skipped, so one bad entry does not end the scan.
        for (String rawResource : result.getLines()) {
            try {
                Matcher devicesRegexMatcher = resourceRegex.matcher(rawResource);
                if (devicesRegexMatcher.find()) {
                    int card = Integer.valueOf(devicesRegexMatcher.group(1));
                    int device = Integer.valueOf(devicesRegexMatcher.group(2));
                    String driverInfo = "cat /proc/asound/card" + card + "/pcm" + device + "c/info";
                    Pattern driverIdRegex = Pattern.compile("id:(.*)");
                    ArrayList<String> driverRawIds = RootShell.runCommandWithOutput(driverInfo).getLines();
                    for (String rawOutputId : driverRawIds) {
                        Matcher regexMatcher = driverIdRegex.matcher(rawOutputId);
                        if (regexMatcher.find()) {
                            String deviceNameId = regexMatcher.group(1);
                            devices.add(new SoundCard(card, device, false, deviceNameId.trim()));
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }

        // The last capture device found is marked as the default one
        if (!devices.isEmpty()) {
            ((SoundCard) devices.get(devices.size() - 1)).setDefault(true);
        }
        return devices;
    }

    private static void clearCachedConfig() {
        cachedConfig = null;
    }

    /**
     * Written by RecordingTask on the worker thread and read only after thread.join in
     * stopRecording.
     */
    CommandResult output;

    private Thread thread;

    /**
     * Builds, for example, "<path> <out> -D 0 -d 1 -c 1 -r 48000 -b 16 -mode 0". A Nexus 4 config
     * adds "-p 2048 -n 2". The config's mode is not used here; this command always passes 0.
     */
    private String buildCommand() {
        String binaryName = getBinaryName();
        File file = new File(BaseApplication.getContext().getFilesDir(), "jcr/" + binaryName);
        String path = file.getAbsolutePath();
        String cmd = path;
        cmd += " " + outputPath;
        cmd += " -D " + config.getCard();
        cmd += " -d " + config.getDevice();
        cmd += " -c " + config.getChannels();
        cmd += " -r " + config.getRate();
        cmd += " -b " + config.getBits();
        cmd += " -mode " + 0;
        if (config.getPeriodSize() != 1024) {
            cmd += " -p " + config.getPeriodSize();
        }
        if (config.getPeriods() != 4) {
            cmd += " -n " + config.getPeriods();
        }
        return cmd;
    }

    private String outputPath;

    /**
     * Path of the stop-signal file, set in startRecording and used by stopRecording.
     */
    private String tempPath;

    private static boolean hasSavedDevice() {
        return getDeviceFile().exists();
    }

    private static File getDeviceFile() {
        return new File(BaseApplication.getContext().getFilesDir(), SAVED_FILE);
    }

    /**
     * Keeps an existing saved PCM. Otherwise it stores the last device listed, the one
     * listCaptureDevices marks as default, as JSON such as {"c":0,"d":1,"n":"<id>"}.
     */
    private static void saveDefaultDevice() {
        SoundCard soundCard = null;
        if (loadSavedDevice() != null) {
            return;
        }
        ArrayList list;
        list = listCaptureDevices();
        if (list == null) {
            return;
        }
        if (!list.isEmpty()) {
            soundCard = (SoundCard) list.get(list.size() - 1);
        }
        if (soundCard == null) {
            return;
        }
        JSONObject builder = new JSONObject();
        try {
            builder.put("c", soundCard.getCard());
            builder.put("d", soundCard.getDevice());
            builder.put("n", soundCard.getName());
            new AppSettings().setDefaultCapturePCM(builder.toString());
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns null when nothing is stored or the JSON lacks a key; the loaded card is flagged as
     * default.
     */
    static SoundCard loadSavedDevice() {
        SoundCard card = null;

        String serialized = new AppSettings().getDefaultCapturePCM();
        if (!TextUtils.isEmpty(serialized)) {
            try {
                JSONObject obj = new JSONObject(serialized);
                card = new SoundCard(obj.getInt("c"), obj.getInt("d"), true, obj.getString("n"));
            } catch (Exception ignore) {
            }
        }

        return card;
    }

    /**
     * Creates the output file before capture starts; a failure here is only logged, and recording
     * still starts.
     */
    public void startRecording(String outputPath) {
        this.outputPath = outputPath;
        try {
            File file = new File(this.outputPath);
            file.createNewFile();
        } catch (IOException e) {
            log.error(e);
        }
        SoundCard card = loadSavedDevice();
        log.debug("Start called, PCM: " + card
                + ", rate: " + config.getRate()
                + ", channels: " + config.getChannels()
                + ", bits: " + config.getBits()
                + ", file: " + outputPath);

        // Passed to the binary with -sif. Named apart from the capture file (temp_<ms>.wav in the
        // same folder), which may get the same time. stopRecording creates this file to signal the binary to
        // stop.
        File temp = new File(MixerControls.getMixerDirPath(), "stop_" + new Date().getTime() + ".wav");
        this.tempPath = temp.getAbsolutePath();

        String libCmd = buildCommand() + " -sif " + this.tempPath;
        String binaryName = getBinaryName();
        // Capture runs on its own thread, so this method returns as soon as the command is
        // launched.
        this.thread = new Thread(new RecordingTask(this, libCmd));
        this.thread.start();
    }

    /**
     * If startRecording was never called, tempPath is null, and the resulting exception is only
     * logged.
     */
    public void stopRecording() {
        log.debug("stop called");
        try {
            File temp = new File(this.tempPath);
            // If the stop file cannot be created, kill the capture process
            if (!temp.createNewFile()) {
                String binaryName = getBinaryName();
                RootShell.killProcess(binaryName);
            }
            // Waits for the binary to exit so that output is set before it is read below.
            thread.join();
            try {
                if (temp.exists()) {
                    temp.delete();
                }
            } catch (Exception ignore) {
            }
            // Joins the output lines with newlines for a single debug entry.
            String text = "";
            for (String s : this.output.getLines()) {
                if (text.length() > 0) {
                    text += "\n";
                }
                text += s;
            }
            if (text.length() > 0) {
                log.debug("Capture output:\n" + text);
            }
            // The file was written by the root process, so its mode is set to 777 afterwards.
            RootShell.chmod777(this.outputPath);
        } catch (Exception e) {
            log.error(e);
        }
    }

}
