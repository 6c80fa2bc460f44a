/*
 * Records one audio stream to a file through one of three back ends: an AudioRecord whose PCM
 * PositionListener gains, writes into a WAV file and feeds to an AAC encoder; a MediaRecorder that
 * encodes and writes the file itself; or a TinycapRecorder. create picks a sample rate. The
 * constructor reads AppSettings for the audio source, gain and output path, and for Compressed may
 * raise stream volumes that stop, release or a failed construction set back. Callers go prepare,
 * start, stop, then release or reset, or call startWithFallback, which swaps VOICE_CALL and
 * DEFAULT and retries when start fails. Package-private buffers, gains and counters are shared
 * with PositionListener's callbacks.
 */
package com.IxneNix.JitCallRecorder.Common;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.MediaRecorder.AudioEncoder;
import android.media.MediaRecorder.OutputFormat;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.StartMode;
import com.IxneNix.JitCallRecorder.service.BluetoothHeadsetManager;
import com.IxneNix.JitCallRecorder.service.audio.MixerControls;
import com.IxneNix.JitCallRecorder.service.audio.TinycapRecorder;
import com.todoroo.aacenc.AACEncoder;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.channels.FileChannel;
import java.util.Date;

/**
 * Records audio in one of three formats: UnCompressed (AudioRecord PCM written to a WAV file by
 * PositionListener, plus an AAC side file), Compressed (MediaRecorder writes the file itself) and
 * Capture (TinycapRecorder writes a temp WAV). States run INITIALIZING after construction or
 * reset, READY after prepare, RECORDING after start and STOPPED after stop, and any failure
 * sets ERROR.
 */
public class AudioRecorder implements MediaRecorder.OnErrorListener {

    /**
     * Chosen once in the constructor and kept across reset; prepare, start, stop, release and
     * reset all branch on it.
     */
    private RecordingFormat sourceType;
    /**
     * The source as chosen from settings, before resolveAudioSource maps it; startWithFallback may
     * replace it with the swapped VOICE_CALL or DEFAULT value.
     */
    private int audioSource;
    private int sampleRate;
    /**
     * Bytes handed to AudioRecord: eight times the platform minimum, reused by reset.
     */
    private int bufferSize;
    /**
     * Frames between periodic notifications. The formula divides by twice the frame size, so this
     * is half the frames bufferSize holds. Example: a bufferSize of 28672 at 16-bit mono gives
     * 28672 / 4 = 7168 frames.
     */
    private int periodFrames;
    private RecorderState state;
    private int recordSampleFormat;

    /**
     * Tried in order when HQ recording is on, highest rate first; create uses only the first entry
     * for UnCompressed.
     */
    private static final int[] sampleRatesPreferred = new int[]{44100, 22050, 11025, 8000};
    /**
     * The same rates lowest first, used when HQ recording is off.
     */
    private static final int[] sampleRatesFallback = new int[]{8000, 11025, 22050, 44100};
    /**
     * Direct buffer holding one notification period, allocated in prepare; AudioRecord reads into
     * it and PositionListener rewrites its samples in place.
     */
    ByteBuffer byteBuffer;
    /**
     * A 16-bit view over byteBuffer's memory, so a change through either one is seen by the other.
     */
    ShortBuffer shortBuffer;
    private short channels;
    AudioRecord audioRecord = null;
    private RandomAccessFile wavFile;
    /**
     * Channel of wavFile; it closes when wavFile is closed, which is how PositionListener learns
     * to stop writing.
     */
    FileChannel fileChannel;
    AACEncoder aacEncoder;
    /**
     * Collects processed PCM bytes until full, then goes to aacEncoder in one call; aacBufferPos
     * counts the bytes filled so far.
     */
    byte[] aacBuffer;
    int aacBufferPos;

    private MediaRecorder mediaRecorder = null;
    /**
     * Largest sample value written so far, set to zero at construction and reset; negative samples
     * never raise it.
     */
    int peakLevel = 0;
    /**
     * Path computed by the constructor; reset points outputPath back to it.
     */
    private String tempPath;
    private String outputPath = null;
    /**
     * Set when startWithFallback swaps the audio source; cleared by release, by stop, and when a
     * fallback is refused.
     */
    private boolean fallbackUsed = false;

    short bitsPerSample;

    /**
     * PCM bytes counted by PositionListener since start; stop writes it into the WAV size fields
     * and into the result.
     */
    int bytesWritten;

    private AppSettings settings = new AppSettings();
    LogWrapper logger = new LogWrapper(AudioRecorder.class, LogArea.CallRecording);

    /**
     * Stream volumes saved by maximizeCallVolume before raising them; -1 means nothing is saved,
     * and restoreVolume skips that stream.
     */
    private int savedVoiceCallVolume = -1;
    private int savedMusicVolume = -1;
    private int savedSourceVolume = -1;
    /**
     * Gain in decibels, replaced from settings in the constructor (1 when gain is off) and turned
     * into a linear factor by updateGain.
     */
    private float dbGain = 12;
    boolean gainEnabled = false;
    boolean autoGain = false;
    /**
     * Initial linear factor for 12 dB: 10^(12 × 0.05) ≈ 3.98; updateGain overwrites it when gain
     * is enabled.
     */
    private double linearGain = Math.pow(10, dbGain * 0.05);
    /**
     * Linear factor PositionListener multiplies each sample by; under automatic gain it only
     * shrinks as louder samples arrive, down to 1.
     */
    double gain;
    private float agcTarget;
    /**
     * Second factor, applied in 4096-based fixed point after gain. It starts at 10 under automatic
     * gain and at agcTarget otherwise, and automatic gain lowers it toward 1.
     */
    float agcGain;

    private TinycapRecorder captureSink;

    private AudioFormatInfo result = null;
    /**
     * Set by PositionListener on its first write and reported by hasData for UnCompressed; reset
     * does not clear it.
     */
    boolean writing = false;

    /**
     * One listener per recorder, attached to each AudioRecord that the constructor or reset makes.
     */
    private AudioRecord.OnRecordPositionUpdateListener positionListener = new PositionListener(this);

    private AcousticEchoCanceler acousticEchoCanceler;
    private AutomaticGainControl automaticGainControl;
    private NoiseSuppressor noiseSuppressor;

    /**
     * For Compressed the path also goes to MediaRecorder, and a failure there marks the recorder
     * ERROR.
     */
    private void setOutputPath(String path) {
        try {
            if (state == RecorderState.INITIALIZING) {
                outputPath = path;
                if (this.sourceType == RecordingFormat.Compressed) {
                    mediaRecorder.setOutputFile(outputPath);
                }
            }
        }
        catch (Exception e) {
            logger.error(e);
            state = RecorderState.ERROR;
        }
    }

    /**
     * Builds the AudioRecord from the resolved source. If construction throws while the source is
     * VOICE_CALL or DEFAULT, it retries once with the other of the two. A second throw, or a throw
     * for any other source, reaches the caller. A source that constructs is stored as succeeded
     * only when it is one of those two.
     */
    private AudioRecord createAudioRecord(int audioSource, int sampleRate, int channelMask, int recordSampleFormat, int bufferSize)
    {
        AudioRecord record;

        int audioSourceSetting = resolveAudioSource(audioSource);
        try {
            record = new AudioRecord(audioSourceSetting, sampleRate, channelMask, recordSampleFormat, bufferSize);
            if (audioSourceSetting == MediaRecorder.AudioSource.VOICE_CALL ||
                    audioSourceSetting == MediaRecorder.AudioSource.DEFAULT) {
                settings.setSucceededAudioSource(audioSourceSetting);
            }
        }
        catch (Exception e) {
            if (audioSourceSetting == MediaRecorder.AudioSource.VOICE_CALL ||
                    audioSourceSetting == MediaRecorder.AudioSource.DEFAULT) {
                int newAudioSource = (audioSourceSetting == MediaRecorder.AudioSource.VOICE_CALL) ?
                        MediaRecorder.AudioSource.DEFAULT : MediaRecorder.AudioSource.VOICE_CALL;
                logger.debug("Failed to set using " + sourceName(audioSourceSetting) + ", falling back to " +
                        resolveAudioSource(newAudioSource));
                record = new AudioRecord(newAudioSource, sampleRate, channelMask, recordSampleFormat, bufferSize);
                if (newAudioSource == MediaRecorder.AudioSource.VOICE_CALL ||
                        newAudioSource == MediaRecorder.AudioSource.DEFAULT) {
                    settings.setSucceededAudioSource(newAudioSource);
                }
            }
            else {
                throw e;
            }
        }

        return record;
    }

    /**
     * Maps the stored source to the one handed to the platform. The notes app build always uses
     * MIC. Otherwise MIC is replaced by the user's microphone choice, for example CAMERA gives
     * CAMCORDER, and any other source passes through unchanged.
     */
    private int resolveAudioSource(int audioSource)
    {
        int audioSourceSetting;
        if (AppUtils.isNotesApp()) {
            audioSourceSetting = MediaRecorder.AudioSource.MIC;
        } else {
            if (audioSource == MediaRecorder.AudioSource.MIC) {
                switch (settings.getMicrophoneSource()) {
                    case VOICE_RECOGNITION:
                        audioSourceSetting = MediaRecorder.AudioSource.VOICE_RECOGNITION;
                        break;
                    case VOIP_COMMUNICATION:
                        audioSourceSetting = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
                        break;
                    case CAMERA:
                        audioSourceSetting = MediaRecorder.AudioSource.CAMCORDER;
                        break;
                    default:
                        audioSourceSetting = MediaRecorder.AudioSource.MIC;
                        break;
                }
            } else {
                audioSourceSetting = audioSource;
            }
        }
        return audioSourceSetting;
    }


    /**
     * Builds a recorder for the format and returns it only if it ended in INITIALIZING, else null.
     * UnCompressed uses the first rate of the list and Capture always uses 8000. Compressed builds
     * one recorder per rate until one reaches INITIALIZING or the list runs out.
     */
    public static AudioRecorder create(String baseFileName, RecordingFormat sourceType)
    {
        AudioRecorder recorder;
        int[] sampleRates;

        boolean useHQSettings = new AppSettings().isHQRecordingEnabled();
        sampleRates = (useHQSettings ? sampleRatesPreferred : sampleRatesFallback);

        if (sourceType == RecordingFormat.UnCompressed) {
            recorder = new AudioRecorder(baseFileName, sourceType, sampleRates[0], AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
        }
        else if (sourceType != RecordingFormat.Capture) {
            int i = 0;
            do {
                recorder = new AudioRecorder(baseFileName, sourceType, sampleRates[i],
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                i++;
            } while (i < sampleRates.length && recorder.getState() != RecorderState.INITIALIZING);
        }
        else
        {
            // capture always records at 8 kHz
            recorder = new AudioRecorder(baseFileName, sourceType, 8000,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        }

        return recorder.getState() == RecorderState.INITIALIZING ? recorder : null;
    }

    /**
     * Returns the absolute path of baseName plus the format's extension in the recording folder.
     * mkdir makes only the last missing level; if the folder is still absent or not writable, the
     * app's internal files folder is used. A .nomedia file is put there if absent, and a failure
     * to create it is only logged.
     */
    private String resolveOutputPath(String baseName)
    {
        String ext = this.fileExtension();
        // A null extension, from an unlisted Compressed format, leaves the name without a dot.
        String fileName = baseName + (ext == null ? "" : "." + ext);
        String path = settings.getRecordingFolder();
        File file_path = new File(path);
        file_path.mkdir();
        if (!file_path.exists() || !file_path.canWrite()) {
            logger.logError("Can not access " + path + ", falling-back to app directory");
            path = settings.getInternalFilesDir();
        }
        File nomedia = new File(path, ".nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            }
            catch (Throwable e) {
                logger.handledErrorWithTrace("Could not create nomedia file on " + path, e);
            }
        }
        File file = new File(path, fileName);
        return file.getAbsolutePath();
    }

    /**
     * Reads the gain and source settings first, since createMediaRecorder's volume step and the
     * log lines use them, then builds the back end for the format and the path. Any exception
     * frees what was built, restores volumes and leaves state ERROR, which create checks.
     */
    public AudioRecorder(String baseName, RecordingFormat sourceType, int sampleRate, int channelMask, int recordSampleFormat)
    {
        try
        {
            // Gain is off in the notes app build. Automatic mode comes from the volume option, and
            // agcTarget is the volume setting as a fraction, so 80 gives 0.8.
            this.gainEnabled = settings.isVolumeAdjusted() && !AppUtils.isNotesApp();
            this.autoGain = this.gainEnabled && settings.getVolumeOption() == StartMode.AUTOMATIC;
            this.agcTarget = this.gainEnabled ? settings.getVolume() / 100f : 1f;
            this.dbGain = this.gainEnabled ? settings.getGain() : 1f;
            this.updateGain();

            this.bitsPerSample = recordSampleFormat == AudioFormat.ENCODING_PCM_16BIT ? (short) 16 : (short) 8;
            this.channels = channelMask == AudioFormat.CHANNEL_IN_MONO ? (short) 1 : (short) 2;

            // With Bluetooth recording on and a headset connected, MIC can be forced; in every
            // other case the effective source from settings is used.
            if (settings.isEnableBluetoothRecording() && BluetoothHeadsetManager.getInstance().isHeadsetConnected()) {
                if (settings.isUseMicOnBluetoothRecording())
                    this.audioSource = MediaRecorder.AudioSource.MIC;
                else
                    this.audioSource = settings.getEffectiveAudioSource();
            }
            else
                this.audioSource = settings.getEffectiveAudioSource();

            this.sampleRate = sampleRate;
            this.recordSampleFormat = recordSampleFormat;
            this.sourceType = sourceType;

            if (this.sourceType == RecordingFormat.UnCompressed) {
                logger.debug("Creating recorder (Uncompressed), settings:\r\n" +
                        "Audio Source: " + audioSourceName() + "\r\n" +
                        "File Path: " + getFilePath());
                this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, recordSampleFormat) * 8;
                this.periodFrames = this.bufferSize / (this.bitsPerSample * 2 * this.channels / 8);
                this.audioRecord = createAudioRecord(this.audioSource, sampleRate, channelMask, recordSampleFormat, bufferSize);

                // An AudioRecord can be built without throwing yet stay uninitialized; throwing
                // here sends that case to the same cleanup.
                if (this.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) { // not Initialized
                    throw new Exception("AudioRecord initialization failed");
                }
                this.audioRecord.setRecordPositionUpdateListener(this.positionListener);
                // Notifications every periodFrames frames drive PositionListener, which does all
                // the file writing.
                this.audioRecord.setPositionNotificationPeriod(this.periodFrames);
            } else if (this.sourceType == RecordingFormat.Capture) {
                logger.debug("Creating recorder (Capture), settings:\r\n" +
                        "File Path: " + getFilePath());
                this.captureSink = new TinycapRecorder();
            } else {
                logger.debug("Creating recorder (Compressed), settings:\r\n" +
                        "Audio Source: " + audioSourceName() + "\r\n" +
                        "Output Format: " + outputFormatName() + "\r\n" +
                        "Audio Encoder: " + audioEncoderName() + "\r\n" +
                        "File Path: " + getFilePath());
                this.mediaRecorder = createMediaRecorder();
            }
            this.peakLevel = 0;
            this.outputPath = null;
            // INITIALIZING must be set before setOutputPath below, which ignores any other state.
            this.state = RecorderState.INITIALIZING;

            if (this.sourceType != RecordingFormat.Capture) {
                this.tempPath = resolveOutputPath(baseName);
            } else {
                // Capture writes a temp file in the mixer directory, named with the current time
                // in milliseconds.
                this.tempPath = new File(MixerControls.getMixerDirPath(), "temp_" + new Date().getTime() + ".wav").getAbsolutePath();
            }
            setOutputPath(this.tempPath);
        } catch (Exception e) {
            logger.error(e);
            if (this.audioRecord != null) {
                this.audioRecord.release();
            }
            if (this.mediaRecorder != null) {
                this.mediaRecorder.release();
            }
            restoreVolume();
            state = RecorderState.ERROR;
        }
    }

    /**
     * Clamps to the signed 16-bit range, so 40000 becomes 32767 and -40000 becomes -32768.
     */
    int clamp16(int value)
    {
        return clamp(value, Short.MAX_VALUE, Short.MIN_VALUE);
    }

    /**
     * Clamps to -128..127, the range of a signed byte.
     */
    short clamp8(short value)
    {
        return (short)clamp(value, Byte.MAX_VALUE, Byte.MIN_VALUE);
    }

    private int clamp(int value, int max, int min)
    {
        return value > max ? max : (value < min ? min : value);
    }

    /**
     * Only UnCompressed can report no data, until the listener's first write; the other formats
     * always answer true.
     */
    public boolean hasData() {
        return
                (sourceType == RecordingFormat.UnCompressed) ? writing :
                true;
    }

    /**
     * Set only by stop on the UnCompressed path, so it is null otherwise.
     */
    public AudioFormatInfo getResult() {
        return result;
    }

    /**
     * Null until setOutputPath runs in INITIALIZING, and reset sets it back to tempPath.
     */
    public String getFilePath() {
        return outputPath;
    }

    /**
     * Non-Compressed formats write WAV. For Compressed the extension follows the output format,
     * which is MPEG_4 in the notes app build; both AMR formats give amr, and any other format
     * gives null.
     */
    private String fileExtension() {
        String result = null;
        if (sourceType != RecordingFormat.Compressed) {
            result = "wav";
        }
        else {
            int format = AppUtils.isNotesApp() ? OutputFormat.MPEG_4 : settings.getOutputFormat();
            switch (format) {
                case OutputFormat.THREE_GPP: result = "3gpp"; break;
                case OutputFormat.MPEG_4: result = "m4a"; break;
                case OutputFormat.AMR_NB: result = "amr"; break;
                case OutputFormat.AMR_WB: result = "amr"; break;
                case OutputFormat.AAC_ADTS: result = "aac"; break;
            }
        }
        return result;
    }

    private String audioSourceName() {
        return sourceName(resolveAudioSource(audioSource));
    }

    /**
     * Names for logging; values outside the list are reported as default.
     */
    private String sourceName(int audioSource) {
        switch (audioSource) {
            case MediaRecorder.AudioSource.CAMCORDER: return "CAMCORDER";
            case MediaRecorder.AudioSource.DEFAULT: return "default";
            case MediaRecorder.AudioSource.MIC: return "MIC";
            case MediaRecorder.AudioSource.VOICE_CALL: return "VOICE_CALL";
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION: return "VOICE_COMMUNICATION";
            case MediaRecorder.AudioSource.VOICE_DOWNLINK: return "VOICE_DOWNLINK";
            case MediaRecorder.AudioSource.VOICE_RECOGNITION: return "VOICE_RECOGNITION";
            case MediaRecorder.AudioSource.VOICE_UPLINK: return "VOICE_UPLINK";
            default:
                return "default";
        }
    }

    /**
     * Log name of the configured output format; every non-Compressed format reports raw.
     */
    private String outputFormatName() {
        String format = "raw";

        if (sourceType == RecordingFormat.Compressed) {
            int outputFormat = settings.getOutputFormat();
            switch (outputFormat) {
                case OutputFormat.AAC_ADTS:
                    format = "AAC_ADTS";
                    break;
                case OutputFormat.AMR_NB:
                    format = "AMR_NB";
                    break;
                case OutputFormat.AMR_WB:
                    format = "AMR_WB";
                    break;
                default:
                    format = "DEFAULT";
                    break;
                case OutputFormat.MPEG_4:
                    format = "MPEG_4";
                    break;
                case OutputFormat.THREE_GPP:
                    format = "THREE_GPP";
                    break;
            }
        }

        return format;
    }


    /**
     * Log name of the configured encoder; -1 reads NONE, which createMediaRecorder turns into
     * DEFAULT.
     */
    private String audioEncoderName() {
        String name = "DEFAULT";

        int encoder = settings.getAudioEncoder();
        switch (encoder) {
            case AudioEncoder.AAC:
                name = "AAC";
                break;
            case AudioEncoder.AAC_ELD:
                name = "AAC_ELD";
                break;
            case AudioEncoder.AMR_NB:
                name = "AMR_NB";
                break;
            case AudioEncoder.AMR_WB:
                name = "AMR_WB";
                break;
            case AudioEncoder.DEFAULT:
                name = "DEFAULT";
                break;
            case AudioEncoder.HE_AAC:
                name = "HE_AAC";
                break;
            case -1:
                name = "NONE";
                break;
        }

        return name;
    }

    public RecorderState getState() {
	    return state;
    }


    /**
     * Creates and configures a MediaRecorder without an output file; the constructor or reset sets
     * the file before prepare. The source, format and encoder are set in that order, as
     * MediaRecorder requires.
     */
    private MediaRecorder createMediaRecorder()
    {
        // An older recorder has its volumes put back first, so maximizeCallVolume below saves the
        // user's levels and not the raised ones.
        if (this.mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);

            // safety 1st: restore volume
            restoreVolume();
        }
        this.mediaRecorder = null;

        // max up the volume control
        if (this.gainEnabled)
        {
            // max up the voice call volume
            maximizeCallVolume();
        }

        // setup the new recorder
        MediaRecorder mediaRecorder = new MediaRecorder();
        // Held at once, so a failing call below leaves it for the constructor or release to free.
        this.mediaRecorder = mediaRecorder;
        mediaRecorder.setOnErrorListener(this);

        mediaRecorder.setAudioSource(resolveAudioSource(audioSource));

        // The notes app build always writes MPEG_4 with the default encoder.
        int outputFormat = AppUtils.isNotesApp() ? OutputFormat.MPEG_4 : settings.getOutputFormat();
        mediaRecorder.setOutputFormat(outputFormat);

        int audioEncoder = AppUtils.isNotesApp() ? AudioEncoder.DEFAULT : settings.getAudioEncoder();
        if (audioEncoder == -1) {
            logger.handledError("Audio encoder is -1 in compressed recording, fixing to default");
            audioEncoder = AudioEncoder.DEFAULT;
        }
        mediaRecorder.setAudioEncoder(audioEncoder);

        // HQ fixes 96000 bit/s and 44100 Hz; otherwise the encoder's defaults apply.
        boolean hqEnabled = settings.isHQRecordingEnabled();
        if (hqEnabled) {
            mediaRecorder.setAudioEncodingBitRate(96000);
            mediaRecorder.setAudioSamplingRate(44100);
        }

        return mediaRecorder;
    }


    /**
     * Saves and raises to max the voice call stream, the media stream and the resolved source's
     * stream, in that order, with flag 0 so no volume UI shows. The third stream is one of the
     * first two, so its saved value is already the max. A failure stops the remaining steps, and
     * later saved values keep whatever they held.
     */
    private void maximizeCallVolume()
    {
        try {
            AudioManager audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);

            savedVoiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            logger.debug("setVoiceCallVolumeToMax - original volume for STREAM_VOICE_CALL is " + this.savedVoiceCallVolume + ", setting to max");
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            logger.debug("setVoiceCallVolumeToMax - volume set to " + audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) + " for STREAM_VOICE_CALL");

            savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            logger.debug("setVoiceCallVolumeToMax - original volume for STREAM_MUSIC is " + this.savedMusicVolume + ", setting to max");
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            logger.debug("setVoiceCallVolumeToMax - volume set to " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + " for STREAM_MUSIC");

            int stream = streamForSource(resolveAudioSource(this.audioSource));
            savedSourceVolume = audioManager.getStreamVolume(stream);
            logger.debug("setVoiceCallVolumeToMax - original volume for " + audioSourceName() + " is " + this.savedSourceVolume + ", setting to max");
            audioManager.setStreamVolume(stream, audioManager.getStreamMaxVolume(stream), 0);
            logger.debug("setVoiceCallVolumeToMax - volume set to " + audioManager.getStreamVolume(stream) + " for " + audioSourceName());
        }
        catch (Throwable e) {
            logger.errorWithTrace("Failed to set STREAM_VOICE_CALL volume to maximum", e);
        }
    }


    /**
     * The stream an audio source hears: the call's for the call sources, the media stream for the rest.
     */
    private static int streamForSource(int audioSource)
    {
        switch (audioSource) {
            case MediaRecorder.AudioSource.VOICE_CALL:
            case MediaRecorder.AudioSource.VOICE_UPLINK:
            case MediaRecorder.AudioSource.VOICE_DOWNLINK:
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION:
                return AudioManager.STREAM_VOICE_CALL;
            default:
                return AudioManager.STREAM_MUSIC;
        }
    }

    /**
     * Puts back each saved stream volume, only when gain is enabled and the value is not -1. The
     * saved values are kept, so calling it again sets the same levels.
     */
    private void restoreVolume()
    {
        try {
            AudioManager audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);

            // Restored first: the source's stream is one of the two below, saved when already at max.
            if (savedSourceVolume != -1 && gainEnabled) {
                audioManager.setStreamVolume(streamForSource(resolveAudioSource(this.audioSource)), savedSourceVolume, 0);
            }

            if (savedVoiceCallVolume != -1 && gainEnabled) {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVoiceCallVolume, 0);
            }

            if (savedMusicVolume != -1 && gainEnabled) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, 0);
            }
        }
        catch (Throwable e) {
            logger.errorWithTrace("Failed to set STREAM_VOICE_CALL volume to original: " + this.savedVoiceCallVolume, e);
        }
    }

    /**
     * Attaches noise suppression, automatic gain control and echo cancellation to the
     * AudioRecord's session, each only when enabled in settings and available on the device.
     * Compressed and Capture have no AudioRecord, so nothing is attached for them. Each failure is
     * logged and leaves that effect null.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startEffects() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Effects
            try {
                if (this.audioRecord != null && settings.isSuppressNoiseEnabled() && NoiseSuppressor.isAvailable()) {
                    noiseSuppressor = NoiseSuppressor.create(this.audioRecord.getAudioSessionId());
                }
            } catch (Throwable e) {
                logger.handledErrorWithTrace("Failed to start NoiseSuppressor", e);
                noiseSuppressor = null;
            }

            try {
                if (this.audioRecord != null && settings.isAutomaticGainControlEnabled() && AutomaticGainControl.isAvailable()) {
                    automaticGainControl = AutomaticGainControl.create(this.audioRecord.getAudioSessionId());
                }
            } catch (Throwable e) {
                logger.handledErrorWithTrace("Failed to start AutomaticGainControl", e);
                automaticGainControl = null;
            }

            try {
                if (this.audioRecord != null && settings.isEchoCancellationEnabled() && AcousticEchoCanceler.isAvailable()) {
                    acousticEchoCanceler = AcousticEchoCanceler.create(this.audioRecord.getAudioSessionId());
                }
            } catch (Throwable e) {
                logger.handledErrorWithTrace("Failed to start AcousticEchoCanceler", e);
                acousticEchoCanceler = null;
            }
        }
    }

    /**
     * Releases each effect in its own try; the fields are nulled in finally, so later calls do
     * nothing.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void releaseEffects() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                if (noiseSuppressor != null) {
                    noiseSuppressor.release();
                }
            } catch (Throwable e) {
                logger.handledError("Failed to release NoiseSuppressor");
            } finally {
                this.noiseSuppressor = null;
            }
            try {
                if (automaticGainControl != null) {
                    automaticGainControl.release();
                }
            } catch (Throwable e) {
                logger.handledError("Failed to release AutomaticGainControl");
            } finally {
                this.automaticGainControl = null;
            }
            try {
                if (acousticEchoCanceler != null) {
                    acousticEchoCanceler.release();
                }
            } catch (Throwable e) {
                logger.handledError("Failed to release AcousticEchoCanceler");
            } finally {
                this.acousticEchoCanceler = null;
            }
        }
    }

    // Releases the recorder and re-creates it in the INITIALIZING state.
    public void reset() {
        // Does nothing in ERROR. Otherwise release stops and frees the current back end, then a
        // new one is built from the stored settings. Unlike the constructor it does not check the
        // new AudioRecord's state; prepare does. Compressed goes through createMediaRecorder,
        // which restores volumes and, with gain on, raises them again.
        try {
            if (state != RecorderState.ERROR) {
                release();
                // The path is set back to tempPath. Compressed also passes it to MediaRecorder
                // below.
                outputPath = tempPath;
                this.peakLevel = 0;

                if (this.sourceType == RecordingFormat.UnCompressed) {
                    audioRecord = createAudioRecord(audioSource, sampleRate,
                            (this.channels == 1 ? AudioFormat.CHANNEL_IN_MONO :
                                    AudioFormat.CHANNEL_IN_STEREO),
                            recordSampleFormat, bufferSize);
                    audioRecord.setRecordPositionUpdateListener(this.positionListener);
                    audioRecord.setPositionNotificationPeriod(this.periodFrames);
                }
                else if (sourceType == RecordingFormat.Compressed) {
                    mediaRecorder = createMediaRecorder();
                    mediaRecorder.setOutputFile(tempPath);
                }
                else {
                    captureSink = new TinycapRecorder();
                }
                state = RecorderState.INITIALIZING;
            }
        } catch (Exception e) {
            logger.errorWithTrace(AudioRecorder.class.getName(), e);
            state = RecorderState.ERROR;
        }
    }

    /**
     * Moves INITIALIZING to READY. For UnCompressed it writes a 44-byte WAV header whose size
     * fields are zero until stop fills offsets 4 and 40.
     */
    public void prepare() {
        try {
            if (state == RecorderState.INITIALIZING) {
                if (this.sourceType == RecordingFormat.UnCompressed) {
                    if ((audioRecord.getState() == AudioRecord.STATE_INITIALIZED) & (outputPath != null)) {
                        // RIFF header
                        this.wavFile = new RandomAccessFile(outputPath, "rw");
                        // The channel shares the file's position, so after the header below
                        // PositionListener writes from offset 44.
                        this.fileChannel = this.wavFile.getChannel();
                        this.wavFile.setLength(0); // Set file length to 0, to prevent unexpected behavior in case the file already existed
                        this.wavFile.writeBytes("RIFF");
                        this.wavFile.writeInt(0); // Final file size not known yet, write 0
                        this.wavFile.writeBytes("WAVE");

                        // fmt chunk
                        wavFile.writeBytes("fmt ");
                        // RandomAccessFile writes big-endian, so reverseBytes stores the
                        // little-endian values WAV needs; for 44100 Hz 16-bit mono the byte rate
                        // is 44100 × 16 × 1 / 8 = 88200 and the block align is 2.
                        wavFile.writeInt(Integer.reverseBytes(16)); // Sub-chunk size, 16 for PCM
                        wavFile.writeShort(Short.reverseBytes((short) 1)); // AudioFormat, 1 for PCM
                        wavFile.writeShort(Short.reverseBytes(channels));// Number of channels, 1 for mono, 2 for stereo
                        wavFile.writeInt(Integer.reverseBytes(sampleRate)); // Sample rate
                        wavFile.writeInt(Integer.reverseBytes(sampleRate * bitsPerSample * channels / 8)); // Byte rate, SampleRate*NumberOfChannels*BitsPerSample/8
                        wavFile.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8))); // Block align, NumberOfChannels*BitsPerSample/8
                        wavFile.writeShort(Short.reverseBytes(bitsPerSample)); // Bits per sample

                        // data chunk
                        wavFile.writeBytes("data");
                        wavFile.writeInt(0); // Data chunk size not known yet, write 0

                        // Holds one period, periodFrames × bytes per sample × channels, which is
                        // half the AudioRecord buffer. Little-endian order makes the short view
                        // match the WAV sample layout.
                        byteBuffer = ByteBuffer.allocateDirect(periodFrames * bitsPerSample / 8 * channels);
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        byteBuffer.rewind();

                        shortBuffer = byteBuffer.asShortBuffer();

                        // READY is set before the encoder is built, so an AAC failure only drops
                        // the side file.
                        state = RecorderState.READY;

                        try {
                            aacEncoder = new AACEncoder();
                            // The AAC file sits next to the WAV, with each .wav in the path
                            // replaced by .aac.
                            aacEncoder.init(sampleRate, channels, sampleRate, bitsPerSample, outputPath.replace(".wav", ".aac"));
                            // 1024 × 16 = 16384 bytes for 16-bit input.
                            aacBuffer = new byte[1024 * bitsPerSample];
                            aacBufferPos = 0;
                        } catch (Throwable e) {
                            logger.handledErrorWithTrace("Failed creating aac encoder", e);
                            aacEncoder = null;
                        }

                    }
                    else {
                        logger.logError("prepare() method called on uninitialized recorder");
                        state = RecorderState.ERROR;
                    }
                }
                else if (this.sourceType == RecordingFormat.Compressed) {
                    mediaRecorder.prepare();
                    state = RecorderState.READY;
                }
                else {
                    state = RecorderState.READY;
                }
            }
            else {
                logger.logError("prepare() method called on illegal state");
                // A prepare in the wrong state frees the back end and leaves ERROR, so reset will
                // not rebuild it.
                release();
                state = RecorderState.ERROR;
            }
        } catch(Exception e) {
            logger.error(e);
            state = RecorderState.ERROR;
        }
    }


    /**
     * Frees the back end. A RECORDING recorder is stopped first, which finalises the WAV; a READY
     * UnCompressed one has its file closed with the size fields still zero, and its encoder is
     * uninitialised. Capture frees nothing here. The state stays as it was, apart from the STOPPED
     * that stop sets.
     */
    public void release() {

        // Make sure the recording is stopped before releasing the instance
        if (state == RecorderState.RECORDING) {
            stop();
        } else if ((state == RecorderState.READY) & (this.sourceType == RecordingFormat.UnCompressed)) {
            try {
                if (wavFile != null) {
                    wavFile.close();
                }
                if (aacEncoder != null) {
                    aacEncoder.uninit();
                    aacEncoder = null;
                }
            } catch (IOException e) {
                logger.logError("I/O exception occurred while closing output file");
            }
        }

        if (this.sourceType == RecordingFormat.UnCompressed) {
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
        else if (this.sourceType == RecordingFormat.Compressed) {
            // MediaRecorder errors while freeing are ignored; volumes are restored unless stop
            // already did so.
            if (mediaRecorder != null)
                try {
                    mediaRecorder.reset();
                    mediaRecorder.release();
                } catch (Exception e) {}
            // safety 1st: restore volume
            if (state != RecorderState.STOPPED) {
                restoreVolume();
            }
        }

        fallbackUsed = false;
    }


    /**
     * Exceptions from the platform calls are not caught here; they reach startWithFallback with
     * the state still READY. Any other starting state leaves ERROR.
     */
    public void start() {
        if (state == RecorderState.READY) {
            if (this.sourceType == RecordingFormat.UnCompressed) {
                bytesWritten = 0;
                audioRecord.startRecording();
                // This first read fills byteBuffer, and the listener's next read overwrites it
                // before anything is written to the file.
                audioRecord.read(byteBuffer, byteBuffer.capacity());
            }
            else if (this.sourceType == RecordingFormat.Compressed) {
                mediaRecorder.start();
            }
            else {
                // Capture hands the output path to the recorder only at this point.
                captureSink.startRecording(outputPath);
            }
            state = RecorderState.RECORDING;
        }
        else {
            logger.logError("start() called on illegal state");
            state = RecorderState.ERROR;
        }
    }


    /**
     * SneakyThrows lets the checked Exception below leave without a throws clause.
     */
    @SneakyThrows
    public void startWithFallback()
    {
        prepare();
        // After a successful prepare this is READY; it is put back before reset, which skips
        // ERROR.
        RecorderState prevState = this.state;
        if (this.state != RecorderState.READY)
            throw new Exception("Failed to prepare recorder");

        try {
            logger.debug("Recording using Audio Source: " + audioSourceName());
            start();
            startEffects();
            // Only VOICE_CALL and DEFAULT are stored as succeeded, and a stored source blocks
            // later fallbacks.
            if (audioSource == MediaRecorder.AudioSource.VOICE_CALL || audioSource == MediaRecorder.AudioSource.DEFAULT) {
                settings.setSucceededAudioSource(audioSource);
            }
        }
        catch (Exception e) {
            // Fallback applies only to Compressed, when no source is stored as succeeded, no
            // fallback is under way and the source is VOICE_CALL or DEFAULT. Any other failure
            // clears fallbackUsed and is rethrown.
            if (this.sourceType == RecordingFormat.Compressed && !settings.isSucceededAudioSourceSet() && !fallbackUsed &&
                    (audioSource == MediaRecorder.AudioSource.VOICE_CALL || audioSource == MediaRecorder.AudioSource.DEFAULT)) {
                logger.debug("Failed to start using VOICE_CALL setting, falling back to DEFAULT");
                fallbackUsed = true;

                // VOICE_CALL becomes DEFAULT and DEFAULT becomes VOICE_CALL.
                int newAudioSource = (audioSource == MediaRecorder.AudioSource.VOICE_CALL) ?
                        MediaRecorder.AudioSource.DEFAULT : (audioSource == MediaRecorder.AudioSource.DEFAULT) ?
                        MediaRecorder.AudioSource.VOICE_CALL : audioSource;
                // Volumes are restored while the old source is still set, so its own stream gets
                // its saved value back.
                restoreVolume();
                // Lets maximizeCallVolume save the new source's stream fresh when reset rebuilds
                // the MediaRecorder.
                savedSourceVolume = -1;
                audioSource = newAudioSource;
                state = prevState;

                // do again
                reset();
                // The retry prepares and starts again with the swapped source.
                startWithFallback();
            } else {
                fallbackUsed = false;
                throw e;
            }
        }
    }

    /**
     * Effects are released first, in any state. From RECORDING each back end is stopped and the
     * state becomes STOPPED; any other state only logs and sets ERROR.
     */
    public void stop() {
        releaseEffects();

        if (state == RecorderState.RECORDING) {
            if (this.sourceType == RecordingFormat.UnCompressed) {
                // For UnCompressed the result is built from bytesWritten before the header is
                // patched.
                audioRecord.stop();
                result = new AudioFormatInfo(bitsPerSample, sampleRate, channels, bytesWritten);

                try {
                    if(wavFile != null) {
                        // The RIFF size is the file size minus 8, which is 36 header bytes plus
                        // the data, so 14336 data bytes give 14372.
                        wavFile.seek(4); // Write size to RIFF header
                        wavFile.writeInt(Integer.reverseBytes(36 + bytesWritten));

                        wavFile.seek(40); // Write size to Subchunk2Size field
                        wavFile.writeInt(Integer.reverseBytes(bytesWritten));

                        // Closing the file also closes fileChannel, which makes PositionListener's
                        // later callbacks do nothing.
                        wavFile.close();
                    }
                    if (aacEncoder != null) {
                        // Copies the partly filled tail so the encoder gets only the aacBufferPos
                        // valid bytes.
                        if (aacBufferPos > 0) {
                            byte[] buffer = new byte[aacBufferPos];
                            for (int i = 0; i < aacBufferPos; i++)
                                buffer[i] = aacBuffer[i];
                            aacEncoder.encode(buffer);
                        }
                        aacEncoder.uninit();
                    }
                }
                catch(IOException e) {
                    logger.logError("I/O exception occured while closing output file");
                    state = RecorderState.ERROR;
                }
            }
            else if (this.sourceType == RecordingFormat.Compressed) {
                try {
                    // MediaRecorder.stop throws when it cannot finish; the state becomes ERROR and
                    // the exception goes on, with volumes restored either way.
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    state = RecorderState.ERROR;
                    throw e;
                } finally {
                    // safety 1st: restore volume
                    restoreVolume();
                }
            }
            else {
                captureSink.stopRecording();
            }
            state = RecorderState.STOPPED;
            fallbackUsed = false;
        }
        else {
            logger.logError("stop() called on illegal state");
            state = RecorderState.ERROR;
        }
    }

    /**
     * Derives gain and agcGain from the settings. The manual curve scales dbGain by 2 - ln(21 -
     * dbGain) / ln(20), which needs dbGain below 21: 12 dB gives 2 - ln 9 / ln 20 ≈ 1.27, so 15.2
     * dB and a factor of 10^(15.2 × 0.05) ≈ 5.75, while 0 dB stays at a factor of 1. Automatic
     * gain starts at 40 dB, a factor of 100, with agcGain at 10, for PositionListener to lower.
     */
    private void updateGain()
    {
        if (this.gainEnabled)
        {
            agcGain = autoGain ? 10f : agcTarget;
            float transformed = (float)(2 - Math.log(21 - dbGain) / Math.log(20));
            double gain = autoGain ? 40f : (transformed * dbGain);
            this.gain = this.linearGain = Math.pow(10, gain * 0.05);
        }
        else
        {
            agcGain = 1;
            this.gain = 1;
        }
    }

    /**
     * Only logs the MediaRecorder error; the state is not changed here.
     */
    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN:
                logger.logError("MediaRecorder.onError called, what: MEDIA_RECORDER_ERROR_UNKNOWN, extra: " + extra);
                break;
            case MediaRecorder.MEDIA_ERROR_SERVER_DIED:
                logger.logError("MediaRecorder.onError called, what: MEDIA_ERROR_SERVER_DIED, extra: " + extra);
                break;
            default:
                logger.logError("MediaRecorder.onError called, what: " + what + ", extra: " + extra);
        }
    }
}
