/*
 * Reads, changes and persists the device's ALSA mixer controls through root shell commands, using
 * helper tools copied from the app's "alsa" assets into the files/jcr directory. Control state
 * comes from running a listing tool and parsing its bracketed text lines into MixerControl
 * objects. Values live in three JSON strings in AppSettings: user-set values (overrides), the
 * values to restore, and a control-id-to-route-flags map. The singleton holds the restore values
 * in memory and caches the last listing. setup must run first, because it extracts the tools and
 * makes them executable before reloadControls lists them and applies automatic values.
 */
package com.IxneNix.JitCallRecorder.service.audio;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.files.FileUtils;
import com.IxneNix.JitCallRecorder.Common.files.ZipUtils;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.Common.ui.CommandResult;
import com.IxneNix.JitCallRecorder.Common.ui.RootShell;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.AudioSource;
import com.IxneNix.JitCallRecorder.service.BluetoothHeadsetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance; instance methods share the overrides map and
 * the controls cache, while the static helpers work only from AppSettings and shell output.
 */
public class MixerControls {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MixerControls instance = null;
    /**
     * Cache of the last listing from listControls, refilled by refresh and refilled lazily by
     * getSortedControls when empty; holds MixerControl objects.
     */
    private ArrayList controls = new ArrayList();
    /**
     * Maps control id to a copy of the value to restore, loaded from the restores store when the
     * instance is built and written back by saveControls.
     */
    private Hashtable overrides;
    AppSettings prefs = new AppSettings();
    /**
     * Built on the first checkAvailable call and reused afterwards.
     */
    private CaptureSupportCheck checker;
    /**
     * Only revertControl notifies it, after a control has been restored.
     */
    private DeviceListener listener;
    private LogWrapper logger = new LogWrapper(MixerControls.class, LogArea.CallRecording);

    private MixerControls() {
        // Reads the restores store, not the overrides store, so the map starts with the values
        // recorded by addControl and saveControls.
        overrides = loadStoredOverrides();
    }

    /**
     * Parses one line of listing-tool output into a Pair of the control and its route flags, or
     * returns null when the line does not match, is marked invalid, has an unknown type or fails
     * to parse. Without useAlias the second element is "BSV", which holds every flag letter that
     * isControlWanted checks.
     */
    private static Pair parseControlLine(String line, boolean useAlias) {
        //     ctl     type    name    num vals      range
        //    [C= 0 ][T=INT  ][N=MIXIN1L PGA MIXIN1L VOLUME]
        //    [V= 5 ][R= 0, 31]
        //     [A= BSV alias ]

        try {
            StringBuilder sb = new StringBuilder();
            // find() does not need the pattern to reach the end of the line, so a line that
            // carries an [A=...] part still matches when useAlias is false.
            sb.append("\\[C=(.*)\\]\\[T=(.*)\\]\\[N=(.*)\\]");
            sb.append("\\[V=(.*)\\]\\[R=(.*)\\]");
            if (useAlias) {
                sb.append("\\[A=(.*)\\]");
            }

            Pattern p = Pattern.compile(sb.toString());
            Matcher m = p.matcher(line);
            if (m.find()) {
                // Lines whose value or range is reported as "invalid" are dropped, not turned into
                // controls.
                if (m.group(4).equalsIgnoreCase("invalid")
                        || m.group(5).equalsIgnoreCase("invalid")) {
                    return null;
                }

                ControlType controlType;
                int controlId = -1;
                String controlName = "";
                // A non-numeric id throws here, and the outer catch turns that into a null result.
                controlId = Integer.valueOf(m.group(1));
                if (m.group(2).equalsIgnoreCase("INT")) {
                    controlType = ControlType.Int;
                } else if (m.group(2).equalsIgnoreCase("ENUM")) {
                    controlType = ControlType.Enum;
                } else if (m.group(2).equalsIgnoreCase("BOOL")) {
                    controlType = ControlType.Bool;
                } else {
                    return null;
                }

                controlName = m.group(3);

                String alias = "BSV";
                if (useAlias) {
                    alias = m.group(6);
                }

                switch (controlType) {
                    case Int: {
                        // Both values and range are split on commas: a value of "5" gives [5] and
                        // "3,4" gives [3, 4], and a range of "0,31" gives min 0 and max 31. A
                        // range with a single part throws on minMax[1], which ends in the catch
                        // and returns null.
                        String val = m.group(4);
                        String[] parts = val.split(",");
                        ArrayList intVals = new ArrayList();
                        for (String part : parts) {
                            intVals.add(Integer.parseInt(part));
                        }

                        String range = m.group(5);
                        String[] minMax = range.split(",");
                        int min = Integer.parseInt(minMax[0]);
                        int max = Integer.parseInt(minMax[1]);
                        MixerControl mc = new MixerControl(controlId, controlName, intVals, min, max);
                        return new Pair(mc, alias);
                    }
                    case Enum: {
                        // Group 4 is taken whole as the current option and group 5 is split on
                        // commas into the allowed options, with no check that the current option
                        // is one of them.
                        String enumVal = m.group(4);
                        ArrayList possibleVals = new ArrayList();
                        String range = m.group(5);
                        String[] parts = range.split(",");
                        for (String part : parts) {
                            possibleVals.add(part);
                        }
                        MixerControl mc = new MixerControl(controlId, controlName, enumVal, possibleVals);
                        return new Pair(mc, alias);
                    }
                    case Bool: {
                        // Boolean.parseBoolean is true only for "true", ignoring case, so "1",
                        // "on" or anything else reads as false.
                        boolean val = Boolean.parseBoolean(m.group(4));
                        MixerControl mc = new MixerControl(controlId, controlName, val);
                        return new Pair(mc, alias);
                    }
                    default:
                        return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            // Every parse failure is only logged; callers see null and skip the line.
            new LogWrapper(MixerControls.class, LogArea.CallRecording).errorWithTrace("E parsing mixer control line: " + line, e);
            return null;
        }
    }

    /**
     * Lazy creation; the second null check inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static MixerControls getInstance() {
        if (instance == null) {
            synchronized (MixerControls.class) {
                if (instance == null) {
                    instance = new MixerControls();
                }
            }
        }

        return instance;
    }

    /**
     * Rebuilds a control from the JSON layout that controlToJson writes. A Bool is stored as the
     * integer IsOn, and any value above 0 counts as on. An unrecognised ControlType name throws
     * from valueOf, and the Unknown type leaves the result null.
     */
    private static MixerControl jsonToControl(JSONObject o) throws JSONException {
        int controlId = o.getInt("ControlID");
        String controlName = o.getString("ControlName");
        ControlType type = ControlType.valueOf(o.getString("ControlType"));
        MixerControl res = null;
        switch (type) {
            case Int: {
                ArrayList val = new ArrayList();
                JSONArray vals = o.getJSONArray("IntValues");
                for (int i = 0; i < vals.length(); i++) {
                    val.add(vals.getInt(i));
                }
                int min = o.getInt("Min");
                int max = o.getInt("Max");

                res = new MixerControl(controlId, controlName, val, min, max);
                break;
            }
            case Enum: {
                ArrayList options = new ArrayList();
                JSONArray possibleEnumVals = o.getJSONArray("PossibleEnumVals");
                for (int i = 0; i < possibleEnumVals.length(); i++) {
                    options.add(possibleEnumVals.getString(i));
                }
                String enumVal = o.getString("EnumVal");

                res = new MixerControl(controlId, controlName, enumVal, options);
                break;
            }
            case Bool: {
                int isOn = o.getInt("IsOn");
                boolean boolVal = isOn > 0;

                res = new MixerControl(controlId, controlName, boolVal);
                break;
            }
            case Unknown:
                break;
        }

        return res;
    }

    /**
     * useAll is true, so every given control goes into the command regardless of route flags.
     */
    public static ArrayList resolveControls(Collection controla) {
        return resolveControlsWith(controla, true);
    }

    /**
     * Sends all given controls to the hardware in one root command, then parses the tool's output
     * back into controls. When useAll is false, the route flags decide what is sent: a control
     * flagged "B" is sent only while a Bluetooth headset is connected. The VOC_REC_UL mixer, or
     * SLIM_0_TX on the LG Nexus 4, is never skipped; instead it is switched on or off to match the
     * active route.
     */
    public static ArrayList resolveControlsWith(Collection controla, boolean useAll) {
        LogWrapper logger = new LogWrapper(MixerControls.class, LogArea.CallRecording);
        ArrayList res;
        // Empty input returns early, so no shell command runs.
        if (controla.isEmpty()) {
            res = new ArrayList();
            return res;
        }

        String setCommand = "";
        AppSettings appSettings = new AppSettings();
        // True only when the stored audio source equals the sound-card source value.
        boolean isSoundCard = appSettings.getAudioSource() == AudioSource.SOUND_CARD.getSourceValue();
        boolean isBth = BluetoothHeadsetManager.getInstance().isHeadsetConnected();
        boolean isNexus4 = AppUtils.isLgeNexus4();

        // Control id to route-flag string, read from the applicable-for map that saveOverrides
        // writes.
        Hashtable alias = loadAliases();
        Iterator iterator = controla.iterator();
        while (iterator.hasNext()) {
            MixerControl mixerControl = (MixerControl) iterator.next();
            String sChannels = "";
            if (alias.containsKey(mixerControl.getControlId())) {
                sChannels = (String) alias.get(mixerControl.getControlId());
            }
            boolean isWanted = isControlWanted(sChannels, isBth, isSoundCard);

            // Without flags this control is switched on only when recording from the sound card or
            // over Bluetooth. With flags it follows isControlWanted, so with "V" it goes on only
            // when neither route is active.
            if (!useAll && !isNexus4 && mixerControl.getName().toUpperCase().contains(" MIXER VOC_REC_UL")) {
                boolean val = false;
                if (TextUtils.isEmpty(sChannels)) {
                    val = isSoundCard || isBth;
                } else {
                    val = isWanted;
                }
                mixerControl.setBool(val, false);
            } else if (!useAll && isNexus4 && mixerControl.getName().equalsIgnoreCase("MultiMedia1 Mixer SLIM_0_TX")) {
                boolean val = false;
                if (TextUtils.isEmpty(sChannels)) {
                    val = isSoundCard || isBth;
                } else {
                    val = isWanted;
                }
                mixerControl.setBool(val, false);
            } else if (!useAll && !isWanted) {
                // Unwanted ordinary controls add nothing to the command and leave their hardware
                // value untouched.
                continue;
            }

            // the first control supplies the full command, the rest only append their arguments
            setCommand += (TextUtils.isEmpty(setCommand) ? mixerControl.buildCommand() : " " + mixerControl.buildArgs());
        }

        // Output is read back without aliases, and lines that do not parse are dropped from the
        // result.
        CommandResult cr = RootShell.runCommandWithOutput(setCommand);
        res = new ArrayList();
        ArrayList<String> bla = (ArrayList<String>) cr.getLines();
        Iterator<String> lineIterator = bla.iterator();
        while (lineIterator.hasNext()) {
            String control = lineIterator.next();
            Pair p = parseControlLine(control, false);
            MixerControl mixerControl = null;
            if (p != null) {
                mixerControl = (MixerControl) p.first;
            }

            if (mixerControl != null) {
                res.add(mixerControl);
            }
        }

        return res;
    }

    /**
     * Re-sends the user-set values, but only when root worked on the last attempt and the mixer
     * has been verified; otherwise it returns an empty list and runs no command.
     */
    public static ArrayList applyOverrides(boolean useAll) {
        AppSettings prefs = new AppSettings();
        ArrayList res;
        if (!prefs.isRootAcquiredOnLastAttempt() || !prefs.isMixerVerified()) {
            return new ArrayList();
        }

        LogWrapper logger = new LogWrapper(MixerControls.class, LogArea.CallRecording);
        logger.debug("applyOverrides called");

        String controlsAvailable = prefs.getMixerControlsOverrides();
        // Reads the overrides store (the user values), not the restores store that backs the
        // instance map.
        Hashtable controls = parseOverrides(controlsAvailable);
        if (controls.isEmpty()) {
            logger.debug("applyOverrides - no overrides are stored");
            return new ArrayList();
        }

        res = resolveControlsWith(controls.values(), useAll);
        return res;
    }

    /**
     * Turns a JSON array string into a map from control id to control. Empty or invalid JSON gives
     * an empty map, and entries that fail to convert are skipped. When two entries share an id,
     * the later one replaces the earlier.
     */
    public static Hashtable parseOverrides(String controls) {
        Hashtable controlss = new Hashtable();
        if (!TextUtils.isEmpty(controls)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(controls);
            } catch (Exception e) {
                return controlss;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                MixerControl control;
                try {
                    JSONObject o = jsonArray.getJSONObject(i);
                    control = MixerControls.jsonToControl(o);
                } catch (Exception e) {
                    continue;
                }

                controlss.put(control.getControlId(), control);
            }
        }

        return controlss;
    }

    /**
     * One-time preparation: copies the tools, makes every file in files/jcr executable, then lists
     * the controls and applies automatic values. Any exception stops the remaining steps and is
     * only logged.
     */
    public static void setup(Context context) {
        LogWrapper logger = new LogWrapper(MixerControls.class, LogArea.CallRecording);
        logger.debug("setup called");

        try {
            extractAssets(context);
            ArrayList filePaths = new ArrayList();
            File dir = new File(context.getFilesDir(), "jcr");
            File[] files = dir.listFiles();
            // listFiles returns null if the directory cannot be read; the loop then throws into
            // the catch, and reloadControls is not reached.
            for (File file : files) {
                filePaths.add(file.getAbsolutePath());
            }
            RootShell.chmodAll(filePaths);

            MixerControls res = MixerControls.getInstance();
            res.reloadControls();

            AppSettings prefs = new AppSettings();
            // Runs once: after the first verified setup it resets the remembered successful audio
            // source to -1 and sets the first-setup flag, so later calls skip this block.
            if (prefs.isMixerVerified() && !prefs.isFirstMixerSetup()) {
                prefs.setSucceededAudioSource(-1);
                prefs.setFirstMixerSetup(true);
            }
        } catch (Exception e) {
            logger.errorWithTrace("Failed extracting assets", e);
        } finally {
            logger.debug("setup completed");
        }
    }

    /**
     * Copies one asset to a file in 1024-byte chunks, overwriting any existing file;
     * try-with-resources closes both streams even when a read or write fails.
     */
    private static void copyAsset(AssetManager assetManager, String src, String dst) throws IOException {
        try (InputStream in = assetManager.open(src);
             OutputStream out = new FileOutputStream(new File(dst))) {
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Stores the control-id-to-route-flags map as [{"CID":id,"AF":flags}], which loadAliases reads
     * back. For an empty map the "" written first is replaced by "[]" at the end, and loadAliases
     * also reads that as empty.
     */
    private static void saveOverrides(Hashtable processedChannels) {
        if (processedChannels.size() == 0) {
            new AppSettings().setMixerControlsApplicableForMap("");
        }

        JSONArray array = new JSONArray();

        Set keys = processedChannels.keySet();
        for (Object key : keys) {
            try {
                JSONObject obj = new JSONObject();
                // The cast needs Integer keys; any other key throws, and the empty catch drops
                // that entry.
                obj.put("CID", (int) key);
                obj.put("AF", processedChannels.get(key));
                array.put(obj);
            } catch (Exception e) {
            }
        }

        new AppSettings().setMixerControlsApplicableForMap(array.toString());
    }

    // sChannels flags: V = voice, B = bluetooth, S = sound card; empty applies to all
    private static boolean isControlWanted(String sChannels, boolean isBth, boolean isSoundCard) {
        boolean isForVoice = false;
        boolean isForBth = false;
        boolean isForSc = false;
        if (TextUtils.isEmpty(sChannels)) {
            isForBth = true;
            isForVoice = true;
            isForSc = true;
        } else {
            isForVoice = sChannels.toUpperCase().contains("V");
            isForBth = sChannels.toUpperCase().contains("B");
            isForSc = sChannels.toUpperCase().contains("S");
        }

        boolean isWanted = (isForVoice && !isBth && !isSoundCard)
                || (isForBth && isBth)
                || (isForSc && isSoundCard);
        return isWanted;
    }

    /**
     * Same files/jcr directory that ensureDir creates and extractAssets fills.
     */
    public static String getMixerDirPath() {
        return new File(BaseApplication.getContext().getFilesDir(), "jcr").getAbsolutePath();
    }

    /**
     * Serialises each control in the map. The finally clears the dirty flag on every control, even
     * one whose serialisation failed, and failed controls are left out of the array.
     */
    private JSONArray toJsonArray(Hashtable overridess) {
        JSONArray res = new JSONArray();

        Iterator<MixerControl> iterator = overridess.values().iterator();
        while (iterator.hasNext()) {
            MixerControl mixerControl = iterator.next();
            JSONObject mixerControlJson = null;
            try {
                mixerControlJson = controlToJson(mixerControl);
            } catch (Exception e) {
            } finally {
                mixerControl.clearDirty();
            }
            if (mixerControlJson != null) {
                res.put(mixerControlJson);
            }
        }

        return res;
    }

    /**
     * Copies every file under the "alsa" asset folder into files/jcr when the app's versionCode
     * differs from the stored one or the target file is missing. The new versionCode is recorded
     * only after the loop. If the package lookup fails, every file is copied and nothing is
     * recorded, so the next call copies them all again.
     */
    public static void extractAssets(Context context) {
        LogWrapper logger = new LogWrapper(MixerControls.class, LogArea.CallRecording);
        logger.debug("ensureFiles called");

        try {
            ensureDir(context);

            AssetManager assetManager = context.getAssets();
            String[] files = assetManager.list("alsa");

            AppSettings appSettings = new AppSettings();
            boolean isNewVersion;
            PackageInfo packageInfo = null;
            try {
                PackageManager manager = context.getPackageManager();
                packageInfo = manager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
                isNewVersion = appSettings.getStoredMixerVersion() != packageInfo.versionCode;
            } catch (Exception e) {
                logger.errorWithTrace("Error retrieving PackageInfo", e);
                isNewVersion = true;
                packageInfo = null;
            }

            File parentDir = new File(context.getFilesDir(), "jcr");
            for (String filename : files) {
                String fullPath = new File(parentDir, filename).getAbsolutePath();
                if (isNewVersion || !new File(fullPath).exists()) {
                    String archivedPath = "alsa/" + filename;
                    copyAsset(assetManager, archivedPath, fullPath);
                }
            }

            if (packageInfo != null) {
                appSettings.setStoredMixerVersion(packageInfo.versionCode);
            }
        } catch (Exception e) {
            logger.errorWithTrace("Failed extracting assets", e);
        } finally {
            logger.debug("ensureFiles completed");
        }
    }

    /**
     * Merges copies of the given controls into the overrides store by id, replacing older entries
     * with the same id. An empty result is stored as "" rather than "[]".
     */
    private void storeControls(ArrayList controlsf) {
        Hashtable controls = parseOverrides(prefs.getMixerControlsOverrides());
        Iterator iterator = controlsf.iterator();
        while (iterator.hasNext()) {
            MixerControl control = (MixerControl) iterator.next();
            controls.put(control.getControlId(), control.copy());
        }

        JSONArray newControls = toJsonArray(controls);
        String val = "";
        if (newControls.length() == 0) {
            val = "";
        } else {
            val = newControls.toString();
        }
        prefs.setMixerControlsOverrides(val);
    }

    /**
     * Writes every recorded restore value back to the hardware, clears the in-memory map and all
     * three stores, then relists the controls. With applyStored it runs applyControls on the fresh
     * list, so automatic values are set again.
     */
    private void reset(boolean applyStored) {
        logger.debug("reset");

        parseOverrides(prefs.getMixerControlsOverrides());
        ArrayList controlss = new ArrayList();

        Iterator iterator = overrides.values().iterator();
        while (iterator.hasNext()) {
            MixerControl mixerControl = (MixerControl) iterator.next();
            String sp = mixerControl.buildCommand();
            controlss.add(sp);
            // Each restore value is sent as its own root command, and the list is read only here.
            RootShell.runCommand(sp);
        }

        overrides.clear();
        prefs.setMixerControlsRestores("");
        prefs.setMixerControlsOverrides("");
        prefs.setMixerControlsApplicableForMap("");

        // refresh must run before applyControls, because applyControls reads the controls field
        // that refresh refills.
        refresh();
        if (applyStored) {
            applyControls(controls);
        }
    }

    /**
     * Writes a text report: device and build data, app version, capture devices, every listed
     * mixer line and, last, the route flags of the overridden controls. It returns false when root
     * failed on the last attempt, the mixer is not verified, the tool gives no output, or any
     * exception occurs.
     */
    public static boolean dumpToFile(String filename) {
        AppSettings prefs = new AppSettings();
        if (!prefs.isRootAcquiredOnLastAttempt()) {
            return false;
        }

        try {
            if (prefs.isMixerVerified()) {
                CommandResult cr = RootShell.runCommandWithOutput(controlsFilePath());
                if (!cr.isExecuted() || cr.getLines().isEmpty()) {
                    return false;
                }

                PrintWriter out = new PrintWriter(new FileWriter(filename));
                out.println("Manufacturer: " + Build.MANUFACTURER);
                out.println("Device:" + Build.DEVICE);
                out.println("Model: " + Build.MODEL);
                out.println("API: " + Build.VERSION.SDK_INT);

                // A missing version line is tolerated; the report goes on without it.
                try {
                    Context context = BaseApplication.getInstance();
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
                    String version = "JCR Version: " + pInfo.versionName + " (" + pInfo.versionCode + ")";
                    out.println(version);
                } catch (Exception e) {
                }

                try {
                    out.println();
                    out.println("PCM");
                    // Capture-device listing failures are swallowed, so the mixer section is still
                    // written.
                    TinycapRecorder.resetSoundCard();
                    ArrayList<SoundCard> scData = TinycapRecorder.listCaptureDevices();
                    for (SoundCard soundCard : scData) {
                        out.println(soundCard.toString());
                    }
                } catch (Exception e) {
                }

                out.println();
                out.println("Mixer:");
                Hashtable overridess = parseOverrides(prefs.getMixerControlsOverrides());
                Hashtable aliases = loadAliases();
                String channels = "";
                Iterator<String> iterator = cr.getLines().iterator();
                while (iterator.hasNext()) {
                    String control = iterator.next();

                    Pair pair = parseControlLine(control, false);
                    MixerControl mixerControl = null;
                    if (pair != null) {
                        mixerControl = (MixerControl) pair.first;
                    }

                    // Only controls that have a stored user value are rewritten, with that value;
                    // all other lines are printed exactly as the tool gave them.
                    if (mixerControl != null && overridess.containsKey(mixerControl.getControlId())) {
                        MixerControl prevValue = (MixerControl) overridess.get(mixerControl.getControlId());
                        if (!TextUtils.isEmpty(channels)) {
                            channels += "|";
                        }
                        // Flags are joined with "|" in line order, with "---" for a control that
                        // has none; two overridden controls, the first flagged "V" and the second
                        // unflagged, give "V|---".
                        channels += aliases.containsKey(mixerControl.getControlId()) ? (String) aliases.get(mixerControl.getControlId()) : "---";
                        switch (mixerControl.getType()) {
                            case Int:
                                mixerControl.setIntList(prevValue.getIntValues(), false);
                                break;
                            case Enum:
                                mixerControl.setString(prevValue.getEnumValue(), false);
                                break;
                            case Bool:
                                mixerControl.setBool(prevValue.getBoolValue(), false);
                                break;
                        }

                        // The control's text form with a space inserted after "R=".
                        control = mixerControl.toString().replace("R=", "R= ");
                    }

                    out.println(control);
                }

                // Printed even when nothing was overridden, which leaves an empty last line.
                out.println(channels);

                out.close();
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creates only the last directory level, and ignores mkdir's result; a failure shows up later
     * when copying into it.
     */
    private static void ensureDir(Context context) {
        File df = new File(context.getFilesDir(), "jcr");
        if (!df.exists()) {
            df.mkdir();
        }
    }

    /**
     * Makes the tool executable, exports the library path in a separate root command, then runs
     * the tool and returns its output.
     */
    CommandResult loadControls(String toolPath) {
        RootShell.chmod777(toolPath);
        runLibraryPathCommand();
        return RootShell.runCommandWithOutput(toolPath);
    }

    /**
     * Unzips into the recording folder and expects a text file named like the zip, e.g. "dump.zip"
     * gives "dump.txt". It imports that file and then deletes it; the result is false if unzipping
     * fails or the file is absent.
     */
    private boolean importZip(String zipPath) {
        boolean res = false;
        String storagePath = new AppSettings().getRecordingFolder();
        boolean zipStatus = ZipUtils.unzip(zipPath, storagePath);
        if (!zipStatus) {
            logger.logError("Failed importing controls from " + zipPath);
        } else {
            String filename = FileUtils.getFileName(zipPath).replace(".zip", ".txt");
            File extractedTxt = new File(storagePath, filename);
            if (extractedTxt.exists()) {
                res = importControls(extractedTxt.getAbsolutePath());
                try {
                    extractedTxt.delete();
                } catch (Exception e) {
                    logger.handledErrorWithTrace("Could not delete extracted mixer controls file", e);
                }
            } else {
                logger.logError("mixer file not found in " + zipPath);
            }
        }

        return res;
    }

    /**
     * Sets the known recording-related controls to fixed values and stores most of them as user
     * values. The Nexus 4 SLIM TX controls are switched on but not stored. A MIXIN output record
     * volume keeps its first channel value but turns 0 into 1, e.g. 0 becomes 1 and 7 stays 7. On
     * Samsung, AIF1TX2 and AIF1TX1 Input 4 are routed to AIF2RX2 and AIF2RX1.
     */
    private void applyAutoValue(MixerControl mixerControl) {
        boolean storeVal = false;
        if (isVocRecControl(mixerControl)) {
            storeVal = true;
            mixerControl.setBool(true);
        } else if (isSlimTxControl(mixerControl)) {
            storeVal = false;
            mixerControl.setBool(true);

        } else if (isOutputRecordVolume(mixerControl)) {
            storeVal = true;
            int value = (int) mixerControl.getIntValues().get(0);
            if (value == 0) {
                value = 1;
            }
            mixerControl.setInt(value);
        } else if (isInputAif(mixerControl)) {
            if (mixerControl.getName().equalsIgnoreCase("AIF1TX2 Input 4")) {
                storeVal = true;
                mixerControl.setString("AIF2RX2");
            } else if (mixerControl.getName().equalsIgnoreCase("AIF1TX1 Input 4")) {
                storeVal = true;
                mixerControl.setString("AIF2RX1");
            } else if (mixerControl.getName().equalsIgnoreCase("Main Mic Switch")
                    || mixerControl.getName().equalsIgnoreCase("Sub Mic Switch")) {
                storeVal = true;
                mixerControl.setBool(true);
            }
        }

        // The dirty flag is cleared before the copy is taken, so the stored user value does not
        // carry it.
        if (storeVal) {
            mixerControl.clearDirty();
            storeControl(mixerControl);
        }
    }

    /**
     * Runs the export on its own through RootShell.runCommand.
     */
    public static void runLibraryPathCommand() {
        String setLibPathCommand = libraryPathCommand();

        RootShell.runCommand(setLibPathCommand);
    }

    /**
     * True for each control that applyAutoValue knows how to set.
     */
    private static boolean needsAutoFix(MixerControl control) {
        return isVocRecControl(control)
                || isSlimTxControl(control)
                || isOutputRecordVolume(control)
                || isInputAif(control);
    }

    /**
     * Puts files/jcr in front of LD_LIBRARY_PATH. ${LD_LIBRARY_PATH:+:$LD_LIBRARY_PATH} adds a
     * colon and the old value only when the variable is set and not empty, so no empty entry is
     * appended.
     */
    public static String libraryPathCommand() {
        return "export LD_LIBRARY_PATH=/" + new File(BaseApplication.getContext().getFilesDir(), "jcr").getAbsolutePath() + "${LD_LIBRARY_PATH:+:$LD_LIBRARY_PATH}";
    }

    /**
     * Matches these names only on the LG Nexus 4, ignoring case.
     */
    private static boolean isSlimTxControl(MixerControl mixerControl) {
        return AppUtils.isLgeNexus4()
                && (mixerControl.getName().equalsIgnoreCase("MultiMedia1 Mixer SLIM_4_TX")
                || mixerControl.getName().equalsIgnoreCase("MultiMedia1 Mixer SLIM_0_TX")
                || mixerControl.getName().equalsIgnoreCase("Incall Rec Mode"));
    }

    /**
     * Persists the in-memory restore map to the restores store, or "" when it is empty;
     * serialising also clears the dirty flags.
     */
    private void saveControls() {
        JSONArray overridesJson = toJsonArray(overrides);

        String val;
        if (overridesJson.length() > 0) {
            val = overridesJson.toString();
        } else {
            val = "";
        }

        prefs.setMixerControlsRestores(val);
    }

    /**
     * Int controls whose name, ignoring case, starts with "MIXIN" and ends with "OUTPUT RECORD
     * VOLUME".
     */
    private static boolean isOutputRecordVolume(MixerControl mixerControl) {
        return mixerControl.getType() == ControlType.Int
                && mixerControl.getName().toUpperCase().startsWith("MIXIN")
                && mixerControl.getName().toUpperCase().endsWith("OUTPUT RECORD VOLUME");
    }

    private ArrayList getControls() {
        return listControls();
    }

    /**
     * Samsung only, and only Enum controls with one of the two AIF names.
     */
    private static boolean isInputAif(MixerControl mixerControl) {
        return AppUtils.isSamsung()
                && mixerControl.getType() == ControlType.Enum
                && (mixerControl.getName().equalsIgnoreCase("AIF1TX2 Input 4")
                || mixerControl.getName().equalsIgnoreCase("AIF1TX1 Input 4"));
    }

    /**
     * Runs the listing tool and parses each line. Where a user value is stored for the same id, it
     * replaces the value that was read, so callers see the intended settings. An empty or failed
     * listing sets the mixer-verified flag to false; at least one parsed control sets it to true.
     */
    private ArrayList listControls() {
        ArrayList res = new ArrayList();
        String fullPath = controlsFilePath();
        try {
            CommandResult cr = RootShell.runCommandWithOutput(fullPath);
            Hashtable overridess = parseOverrides(prefs.getMixerControlsOverrides());

            Iterator<String> iterator = cr.getLines().iterator();
            while (iterator.hasNext()) {
                String control = iterator.next();

                Pair pair = parseControlLine(control, false);
                MixerControl mixerControl = null;
                if (pair != null) {
                    mixerControl = (MixerControl) pair.first;
                }

                if (mixerControl != null) {
                    switch (mixerControl.getType()) {
                        case Int:
                            if (overridess.containsKey(mixerControl.getControlId())) {
                                mixerControl.setIntList(((MixerControl) overridess.get(mixerControl.getControlId())).getIntValues(), false);
                            }
                            break;
                        case Enum:
                            if (overridess.containsKey(mixerControl.getControlId())) {
                                mixerControl.setString(((MixerControl) overridess.get(mixerControl.getControlId())).getEnumValue(), false);
                            }
                            break;
                        case Bool:
                            if (overridess.containsKey(mixerControl.getControlId())) {
                                mixerControl.setBool(((MixerControl) overridess.get(mixerControl.getControlId())).getBoolValue(), false);
                            }
                            break;
                    }

                    res.add(mixerControl);
                }
            }
        } catch (Exception e) {
            logger.errorWithTrace("E executing listControlsCommand command ", e);
        }

        prefs.setMixerVerified(res.size() > 0);

        return res;
    }

    /**
     * Never matches on the LG Nexus 4, which uses the SLIM TX controls. Elsewhere it matches Bool
     * controls whose name contains " MIXER VOC_REC_", which covers the UL variant and any other
     * suffix.
     */
    private static boolean isVocRecControl(MixerControl mixerControl) {
        if (AppUtils.isLgeNexus4()) {
            return false;
        }

        return mixerControl.getType() == ControlType.Bool
                && mixerControl.getName().toUpperCase().contains(" MIXER VOC_REC_");
    }

    private static String controlsFilePath() {
        // API 20 (KITKAT_WATCH) and later use the kk build of the listing tool; older levels use
        // the gb build.
        final String toolName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? "tinymix_lst_ctl_kk" : "tinymix_lst_ctl_gb";
        String fullPath = new File(BaseApplication.getContext().getFilesDir(), "jcr/" + toolName).getAbsolutePath();
        return fullPath;
    }

    /**
     * Writes id, name and type plus the type-specific fields, with Bool as IsOn 1 or 0. An Unknown
     * control gets only the first three keys, so jsonToControl later returns null for it.
     */
    private static JSONObject controlToJson(MixerControl control) throws JSONException {
        JSONObject controlJson = new JSONObject();
        controlJson.put("ControlID", control.getControlId());
        controlJson.put("ControlName", control.getName());
        controlJson.put("ControlType", control.getType().toString());

        switch (control.getType()) {
            case Int: {
                JSONArray vals = new JSONArray();
                for (int i : (ArrayList<Integer>) control.getIntValues()) {
                    vals.put(i);
                }
                controlJson.put("IntValues", vals);
                controlJson.put("Max", control.getIntMax());
                controlJson.put("Min", control.getIntMin());

                break;
            }
            case Enum: {
                controlJson.put("EnumVal", control.getEnumValue());
                JSONArray possibleVals = new JSONArray();
                for (String s : (ArrayList<String>) control.getEnumOptions()) {
                    possibleVals.put(s);
                }
                controlJson.put("PossibleEnumVals", possibleVals);

                break;
            }
            case Bool: {
                controlJson.put("IsOn", control.getBoolValue() ? 1 : 0);

                break;
            }
        }

        return controlJson;
    }

    /**
     * Fills the instance map from the restores store.
     */
    private Hashtable loadStoredOverrides() {
        String controlsAvailable = prefs.getMixerControlsRestores();
        return parseOverrides(controlsAvailable);
    }

    /**
     * Reads the id-to-flags map. An empty string or invalid JSON gives an empty map, and a
     * malformed entry is skipped without stopping the others.
     */
    private static Hashtable loadAliases() {
        Hashtable aliases;
        try {
            String controls = new AppSettings().getMixerControlsApplicableForMap();
            if (TextUtils.isEmpty(controls)) {
                aliases = new Hashtable();
            } else {
                JSONArray jsonArray = new JSONArray(controls);
                aliases = new Hashtable();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject o = jsonArray.getJSONObject(i);
                        aliases.put(o.getInt("CID"), o.getString("AF"));
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            aliases = new Hashtable();
        }

        return aliases;
    }

    /**
     * Returns the recorded restore value for the id, or null when none exists.
     */
    public MixerControl getControl(int controlId) {
        if (overrides.containsKey(controlId)) {
            return (MixerControl) overrides.get(controlId);
        }

        return null;
    }

    public void setListener(DeviceListener listener) {
        this.listener = listener;
    }

    /**
     * For every settable control that has no recorded restore value and matches an auto-fix rule,
     * sets the automatic value. saveControls then runs at the end of every call, even when nothing
     * changed.
     */
    public void applyControls(ArrayList controlss) {
        Iterator<MixerControl> controlsIterator = controlss.iterator();
        while (controlsIterator.hasNext()) {
            MixerControl control = controlsIterator.next();
            if (!overrides.containsKey(control.getControlId()) && control.isSettable()) {
                if (needsAutoFix(control)) {
                    applyAutoValue(control);
                    if (overrides.containsKey(control.getControlId())) {
                        overrides.remove(control.getControlId());
                    }
                }
            }
        }

        saveControls();
    }

    public boolean hasControl(MixerControl mixerControl) {
        return overrides.containsKey(mixerControl.getControlId());
    }

    /**
     * Records a copy only the first time an id is seen, so later edits never replace the original
     * value to restore.
     */
    public void addControl(MixerControl newControl) {
        if (!hasControl(newControl)) {
            overrides.put(newControl.getControlId(), newControl.copy());
            saveControls();
        }
    }

    /**
     * Wraps a single control so it goes through the same merge as storeControls.
     */
    public void storeControl(MixerControl updatedControl) {
        ArrayList<MixerControl> repo = new ArrayList<MixerControl>();
        repo.add(updatedControl);
        storeControls(repo);
    }

    /**
     * Builds the checker once with this instance and asks it each time.
     */
    public boolean checkAvailable() {
        if (checker == null) {
            checker = new CaptureSupportCheck(this);
        }
        boolean res = checker.isSupported();

        return res;
    }

    /**
     * Imports a dump file, or a zip holding one, whose lines carry route flags. A parsed control
     * is applied only if a live control has the same id, type and name. Everything is reset first,
     * and each value successfully set on the live control records its flags. The result is true if
     * at least one control was set.
     */
    public boolean importControls(String path) {
        boolean getZip = path.toLowerCase().endsWith(".zip");
        boolean importStatus = false;
        if (getZip) {
            importStatus = importZip(path);
        } else {
            ArrayList<Pair> scrapedControls = new ArrayList<Pair>();
            try {
                FileInputStream fstream = new FileInputStream(path);
                BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
                String strAmixer;

                while ((strAmixer = br.readLine()) != null) {
                    // Lines starting with "//" or "--" are comments in the import file.
                    if (strAmixer.startsWith("//") || strAmixer.startsWith("--")) {
                        continue;
                    }

                    Pair pair = parseControlLine(strAmixer, true);
                    // Alias parsing is required, and a line with an empty flag string is ignored.
                    if (pair != null && pair.first != null && !TextUtils.isEmpty((String) pair.second)) {
                        scrapedControls.add(pair);
                    }
                }
                br.close();

                if (!scrapedControls.isEmpty()) {
                    // Runs only when at least one line parsed. It clears all three stores and
                    // relists the controls, so the matching below uses fresh hardware values; if
                    // an exception follows, the stores stay cleared.
                    reset(false);

                    Hashtable controllabla = new Hashtable();
                    Hashtable channels = new Hashtable();
                    Iterator<MixerControl> iterator = controls.iterator();
                    while (iterator.hasNext()) {
                        MixerControl mixerControl = iterator.next();
                        controllabla.put(mixerControl.getControlId(), mixerControl);
                    }

                    Iterator<Pair> scrapedIterator = scrapedControls.iterator();
                    while (scrapedIterator.hasNext()) {
                        Pair p = scrapedIterator.next();
                        MixerControl control = (MixerControl) p.first;
                        if (controllabla.containsKey(control.getControlId())) {
                            MixerControl mixerControl = (MixerControl) controllabla.get(control.getControlId());
                            // A parsed control with the same id but a different type or name is
                            // skipped, so values are never set on a control that does not
                            // correspond.
                            if (mixerControl.getType() != control.getType()
                                    || !mixerControl.getName().equalsIgnoreCase(control.getName())) {
                                continue;
                            }

                            // Copy taken before the change, holding the value the live control
                            // had.
                            MixerControl previousValue = mixerControl.copy();
                            boolean success = false;
                            switch (mixerControl.getType()) {
                                case Int:
                                    success = mixerControl.setIntList(control.getIntValues(), false);
                                    break;
                                case Enum:
                                    success = mixerControl.setString(control.getEnumValue(), false);
                                    break;
                                case Bool:
                                    success = mixerControl.setBool(control.getBoolValue(), false);
                                    break;
                            }

                            if (success) {
                                control.updateRegistry(previousValue);
                                channels.put(control.getControlId(), p.second);
                            }

                            // OR keeps true once any control succeeds.
                            importStatus |= success;
                        }
                    }

                    saveOverrides(channels);
                }
            } catch (Exception e) {
                logger.errorWithTrace("Failed importing controls", e);
                importStatus = false;
            }
        }

        return importStatus;
    }

    /**
     * Lists the controls, then applies automatic values to them.
     */
    public void reloadControls() {
        ArrayList listedControls = listControls();
        applyControls(listedControls);
    }

    /**
     * Removes the id from the user-value store, not from the restore map, and writes "" when no
     * entries remain.
     */
    public void removeOverride(MixerControl mixerControl) {
        Hashtable overridesx = parseOverrides(prefs.getMixerControlsOverrides());
        if (overridesx.containsKey(mixerControl.getControlId())) {
            overridesx.remove(mixerControl.getControlId());

            JSONArray jsones = toJsonArray(overridesx);
            String val = "";
            if (jsones.length() == 0) {
                val = "";
            } else {
                val = jsones.toString();
            }
            prefs.setMixerControlsOverrides(val);
        }
    }

    /**
     * Returns only settable controls from the cache, sorted with NameComparator, and refreshes
     * first when the cache is empty.
     */
    public ArrayList getSortedControls() {
        if (controls.isEmpty()) {
            refresh();
        }

        ArrayList res = new ArrayList();
        Iterator iterator = controls.iterator();
        while (iterator.hasNext()) {
            MixerControl control = (MixerControl) iterator.next();
            if (control.isSettable()) {
                res.add(control);
            }
        }

        Collections.sort(res, new NameComparator(this));

        return res;
    }

    /**
     * When a restore value exists, copies it into the control, drops it from the restore map and
     * from both stores, marks the mixer verified and notifies the listener. It returns true in
     * every case, including when nothing was reverted.
     */
    public boolean revertControl(MixerControl currentControl) {
        if (overrides.containsKey(currentControl.getControlId())) {
            MixerControl prevValue = getControl(currentControl.getControlId());
            prefs.setMixerVerified(true);
            currentControl.restoreFrom(prevValue);
            overrides.remove(currentControl.getControlId());
            saveControls();

            removeOverride(currentControl);

            if (listener != null) {
                listener.onDevice(currentControl);
            }
        }

        return true;
    }

    public void refresh() {
        logger.debug("refresh");
        // The cache is cleared before relisting, so a failed listing leaves it empty and also
        // resets the mixer-verified flag.
        controls.clear();
        controls.addAll(getControls());
    }
}
