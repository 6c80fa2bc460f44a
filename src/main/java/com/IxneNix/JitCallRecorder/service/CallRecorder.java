/*
 * Drives the recording of one phone call at a time. create() finishes any live instance and builds
 * a new one. markStarted(), or an outgoing call, launches ToggleRecordingTask, which decides off
 * the main thread whether to auto-record and then calls toggleRecording(). Each record()/stop()
 * pair opens and closes one AudioRecorder segment, adds its file to the single Recording and
 * notifies the composite listener, so one call can hold several files. finish() closes any open
 * segment, settles the RecordingState and deletes the Recording when it is not kept; the static
 * helpers convert, compress and move its files into a folder tree.
 */
package com.IxneNix.JitCallRecorder.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.Common.AudioRecorder;
import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.RecordingFormat;
import com.IxneNix.JitCallRecorder.Common.files.FileUtils;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.RootShell;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.AudioSource;
import com.IxneNix.JitCallRecorder.data.store.RecordingSettings;
import com.IxneNix.JitCallRecorder.model.CallEventListener;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.RecordManager;
import com.IxneNix.JitCallRecorder.model.Recorder;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager;
import com.IxneNix.JitCallRecorder.view.CommentsOverlayView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CallRecorder
{
	/**
	 * Fans record, stop, prepare, error and call-end events out to the attached overlay views;
	 * record() refuses to start while any of them reports itself unavailable.
	 */
	private CompositeRecordingListener listeners = new CompositeRecordingListener();

	/**
	 * Created in the constructor and never replaced, so every segment of the call adds its file to
	 * this one object.
	 */
	private Recording recording = null;

	/**
	 * Holds the current segment's AudioRecorder; record() creates one per segment and stop()
	 * releases it.
	 */
	private AudioRecorder recorder = null;

	/**
	 * Set by markStarted(); it gates the auto-record check in ToggleRecordingTask and, with
	 * userRequested, decides in finish() whether the recording is kept.
	 */
	boolean started = false;

	/**
	 * Set once the auto-record decision has been made, so the check runs at most once per call;
	 * written both on the background thread under lock and on the main thread.
	 */
	boolean taskDone = false;

	/**
	 * Stays None until finish() runs, which lets finish() do its work only once and gives
	 * notifyResult() the outcome.
	 */
	private RecordingState state = RecordingState.None;
	boolean isRecording = false;
	/**
	 * True when record() ran before markStarted(); it keeps the recording in finish() and stops
	 * the auto-record task from toggling.
	 */
	boolean userRequested = false;

	/**
	 * Prevents attachView() or autoStartIfNeeded() from adding a second overlay view; finish()
	 * clears it after notifying the listeners.
	 */
	private boolean hasActiveListener = false;

	/**
	 * Set by the first record() call; together with anySucceeded it marks a call where recording
	 * was attempted but no segment captured data.
	 */
	private boolean audioModeSet = false;

	/**
	 * OR of every segment's lastSucceeded, accumulated in stop().
	 */
	private boolean anySucceeded = false;

	/**
	 * True after a segment starts without an exception; stop() clears it if the recorder captured
	 * no data.
	 */
	private boolean lastSucceeded = false;

	private String phoneNumber;
	private boolean outgoing;

	// singleton instance of CallRecorder.
	private static CallRecorder instance = null;

	private AppSettings settings = new AppSettings();

	LogWrapper log = new LogWrapper(CallRecorder.class, LogArea.CallRecording);

	/**
	 * Serializes the auto-record decision in ToggleRecordingTask so two tasks for the same call
	 * cannot both make it.
	 */
	Object lock = new Object();

	private CallEventListener callback;

	private CallRecorder(Context context, String phoneNumber, boolean isOutgoing)
	{
		Date now = new Date();

		log.debug("new CallRecorder created with phone number: " + phoneNumber + ", timestamp: " + now.getTime());
		
		this.phoneNumber = phoneNumber;
		this.outgoing = isOutgoing;

		started = false;

		// The start date taken here later names both the file segments and the folders.
		recording = new Recording(now);
		recording.setPhoneNumber(phoneNumber);

		recording.setListener(RecordManager.getInstance());

		// The enabled flag carries the call direction: true for incoming, and renameRecording()
		// writes "_incoming" or "_outgoing" from it.
		recording.setEnabled(!outgoing);

		// Outgoing calls get their overlay view at once; incoming calls get it from
		// autoStartIfNeeded() after markStarted().
		if (outgoing)
			attachListener(context);

		autoStartIfNeeded(context);
	}

	public static CallRecorder create(Context context, String phoneNumber, boolean isOutgoing)
	{
		LogWrapper log = new LogWrapper(CallRecorder.class, LogArea.CallRecording);

		// Only one call is tracked: a leftover instance is finished as failed, which deletes its
		// recording, before being replaced.
		if (instance != null)
		{
			try
			{
				log.debug("Active instance not null when calling on create");
				instance.finish(context, false);
			}
			catch (Exception ex)
			{
				log.error(ex);
			}
		}

		try
		{
			instance = new CallRecorder(context, phoneNumber, isOutgoing);

			return instance;
		}
		catch (Exception ex)
		{
			log.logError("Error in Call Recorder constructor");

			return null;
		}
	}

	/**
	 * Creates the folder for a recording under parentFolder from the first party's label and the
	 * start date in the pattern MMM dd yyyy: ContactDateFile gives parent/label/date,
	 * DateContactFile gives parent/date/label, and any other setting gives parent itself.
	 * Single-level mkdir works because each level is created in order.
	 */
	private static File getRecordingDirectory(Recording recording, String parentFolder)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy");

		String dateFolder = sdf.format(recording.getStartDate());

		File recordingFolder = new File(parentFolder);

		AppSettings settings = new AppSettings();

		switch (settings.getRecordingsFolderStructure())
		{
			case ContactDateFile:
				File contactFolder = new File(recordingFolder, recording.getParties().get(0).getLabel());
				if (!contactFolder.exists())
					contactFolder.mkdir();

				recordingFolder = new File(contactFolder, dateFolder);
				if (!recordingFolder.exists())
					recordingFolder.mkdir();

                break;

			case DateContactFile:
				File dateFolderFile = new File(recordingFolder, dateFolder);
				if (!dateFolderFile.exists())
					dateFolderFile.mkdir();

				recordingFolder = new File(dateFolderFile, recording.getParties().get(0).getLabel());
				if (!recordingFolder.exists())
					recordingFolder.mkdir();

				break;

			default:
                break;
		}

		// Covers the default case, where the parent folder itself may not exist yet.
		if (!recordingFolder.exists())
			recordingFolder.mkdir();

		return recordingFolder;
	}

	/**
	 * Moves one file into its folder under a name built from the start time, direction and, for
	 * multi-file recordings, a 1-based index. Example: start 14:05:09, incoming, two files,
	 * fileNumber 0 gives "14-05-09_incoming_1." plus the suffix from AppUtils.getSimpleClassName.
	 * Returns the new absolute path, or the original path when the move or any step throws.
	 */
	public static String renameRecording(String recordingFolder, Recording recording, String file, int fileNumber)
	{
		LogWrapper log = new LogWrapper(CallRecorder.class, LogArea.CallRecording);

		try
		{
			File recordingFolderFile = getRecordingDirectory(recording, recordingFolder);

			// Marks the folder with a .nomedia file; failure to create it is ignored.
			File noMedia = new File(recordingFolderFile, ".nomedia");
			if (!noMedia.exists())
			{
				try
				{
					noMedia.createNewFile();
				}
				catch (Exception ex)
				{
				}
			}

			String format = "HH-mm-ss";
			SimpleDateFormat sdf = new SimpleDateFormat(format);

			String fileName = sdf.format(recording.getStartDate());

			String dir = (recording.isEnabled()) ? "_incoming" : "_outgoing";
			fileName += dir;

			int numberOfFiles = recording.getFiles().size();

			// A single-file recording keeps the plain name without an index.
			if (numberOfFiles > 1)
			{
				fileName += "_" + (fileNumber + 1);
			}

			String fix = AppUtils.getSimpleClassName(file);

			fileName += "." + fix;

			File newFile = new File(recordingFolderFile, fileName);

			// No move is made when the file is already at its target or a file of that name
			// exists; either way the target path is returned.
			if (!file.equalsIgnoreCase(newFile.getAbsolutePath()) && !newFile.exists())
			{
				boolean isRenameOrMoved = FileUtils.moveFile(file, newFile.getAbsolutePath());

				// When the plain move fails and the target is still missing, a root-shell move is
				// tried only if root was obtained on the last attempt.
				if (!isRenameOrMoved && !newFile.exists())
				{
					AppSettings settings = new AppSettings();

					if (!settings.isRootAcquiredOnLastAttempt()
							|| !RootShell.moveFile(file, newFile.getAbsolutePath()))
					{
						log.handledError("Could not move " + file + " to " + newFile.getAbsolutePath());

						return file;
					}
				}

				// Removes the source's parent folders once they are left empty, up to the
				// recording root.
				if (newFile.exists())
					deleteEmptyParents(file);
			}

			file = newFile.getAbsolutePath();
		}
		catch (Exception ex)
		{
			log.errorWithTrace("Error renaming " + file, ex);
		}

		return file;
	}

	/**
	 * Builds "Recording_<digits>_<dd_MM_yyyy_HH_mm_ss>_<num>". The phone number's digits are used
	 * only when licensed, otherwise "NA"; e.g. "+1 (555) 010" gives "1555010".
	 */
	private String buildFileName(Date startDate, int num)
	{
		StringBuilder sb = new StringBuilder("");

		if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber)
				&& AppLicenseManager.getInstance().isLicensed(BaseApplication.getContext()))
		{
			for (int i = 0; i < phoneNumber.length(); i++)
				if (Character.isDigit(phoneNumber.charAt(i)))
					sb.append(phoneNumber.charAt(i));
		}

		String numberString = sb.toString();

		if (TextUtils.isEmpty(numberString))
			numberString = "NA";

		String dateString = DateFormat.format("dd_MM_yyyy_HH_mm_ss", startDate).toString();

		String fileName = "Recording_" + numberString + "_" + dateString + "_" + num;

		return fileName;
	}

	/**
	 * Drops the static reference without finishing the recorder, so create() and getInstance()
	 * then see no active call.
	 */
	public static void release()
	{
		new LogWrapper(CallRecorder.class, LogArea.CallRecording).debug("finalizeRecorder");
		instance = null;
	}

	/**
	 * Shows the basic call-ended notification only when call-end notifications are on and the
	 * summary notification is off.
	 */
	public static void uploadRecording(Recording recording, Context context, String filePath)
	{
		AppSettings settings = new AppSettings();

		if (settings.isCallEndNotificationEnabled())
		{
			boolean isBasic = !settings.isCallRecordingSummaryNotificationEnabled();
			if (isBasic)
			{
				// show notification for new recording.
				NotificationHelper.showCallEndedNotification(context, recording.getId(), filePath);
			}
		}
	}

	/**
	 * Post-processes each segment: optional conversion, then keeping either the AAC or the
	 * uncompressed file, then an optional move into the folder tree. Afterwards the recording's
	 * file list holds only the surviving files, in the original order. Files from the compressed
	 * format (notes app or an encoder set) are returned untouched.
	 */
	public static void processRecordingFiles(Recording recording, boolean isGuessToServer)
	{
		AppSettings settings = new AppSettings();

		boolean defaultEncoderAndContainer = AppUtils.isNotesApp() || settings.hasAudioEncoderSet();

		// compressed recordings need no post processing.
		if (defaultEncoderAndContainer)
			return;

		AudioFileConverter converter = null;

		// Only sound-card captures are converted; otherwise converter stays null and each file is
		// processed in place.
		if (settings.getAudioSource() == AudioSource.SOUND_CARD.getSourceValue())
			converter = new AudioFileConverter();

		LogWrapper log = new LogWrapper(CallRecorder.class, LogArea.CallRecording);

		log.debug("processRecordingFiles for recording with ID: " + recording.getId() + ", gbc: " + isGuessToServer);

		StringBuilder sb = new StringBuilder("");

		sb.append("Files before processing:\n");
		for (String file : recording.getFiles())
			sb.append(file + " " + new File(file).isFile() + "\n");

		ArrayList<String> files = new ArrayList<String>();

		for (int index = 0; index < recording.getFiles().size(); index++)
		{
			String file = recording.getFiles().get(index);

			if (!new File(file).exists())
				continue;

			String resultFilePath = file;

			if (converter != null)
			{
				// Conversion writes a temporary WAV plus an AAC sharing its base name; on failure
				// processing continues with the original file.
				resultFilePath = new File(settings.getRecordingFolder(), "temp_" + new Date().getTime() + ".wav")
						.getAbsolutePath();
				if (!converter.convertToWavAndAac(file, resultFilePath.replace(".wav", "")))
					resultFilePath = file;
			}

			String resultAacFile = resultFilePath.replace(".wav", ".aac");

			boolean fail = false;

			boolean keepUncompressed = !settings.isRawRecordingCompressedAfterRecording();

			String finalFilePath = "";

			// With compression wanted and the AAC present, the WAV is deleted and the AAC kept;
			// otherwise fail is set, the AAC is deleted and the WAV is kept if it exists.
			if (!keepUncompressed)
			{
				if (new File(resultAacFile).exists())
				{
					deleteFile(resultFilePath);
					finalFilePath = resultAacFile;
				}
				else
					fail = true;
			}
			else
			{
				fail = true;
			}

			if (fail)
			{
				deleteFile(resultAacFile);

				if (new File(resultFilePath).exists())
					finalFilePath = resultFilePath;
			}

			// Once conversion produced a separate file, the original capture is removed.
			if (!file.equals(resultFilePath))
			{
				if (new File(file).exists())
				{
					try
					{
						new File(file).delete();
					}
					catch (Exception e)
					{
					}
				}
			}

			// Missing results are dropped; with isGuessToServer set, each kept file is renamed and
			// moved, using its loop index as the file number.
			if (!TextUtils.isEmpty(finalFilePath) && new File(finalFilePath).exists())
			{
				if (!isGuessToServer)
				{
					files.add(finalFilePath);
				}
				else
				{
					String fix = renameRecording(settings.getRecordingFolder(), recording, finalFilePath, index);

					files.add(fix);
				}
			}

		}

		recording.setFiles(files);

		sb.append("Files after processing:\n");
		for (String file : recording.getFiles())
			sb.append(file + " " + new File(file).isFile() + "\n");

		log.debug(sb.toString().trim());
	}

	/**
	 * Walks up from the file's folder, deleting folders that are empty or hold only .nomedia. It
	 * stops at the first folder with more than one entry or at the configured recording folder
	 * (compared ignoring case).
	 */
	private static void deleteEmptyParents(String file)
	{
		File folder = new File(file).getParentFile();

		while (folder.exists() && folder.isDirectory()
				&& !folder.getAbsolutePath().equalsIgnoreCase(new AppSettings().getRecordingFolder()))
		{
			File[] files = folder.listFiles();

			if (files.length > 1)
				break;

			if (files.length == 1 && new File(folder, ".nomedia").exists())
			{
				try
				{
					new File(folder, ".nomedia").delete();
					folder.delete();
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				try
				{
					folder.delete();
				}
				catch (Exception e)
				{
				}
			}

			folder = folder.getParentFile();
		}
	}

	public static void ignoreSetting(boolean isCallStart, int state)
	{
	}

	/**
	 * Returns null when the popup is disabled, so attachListener() then adds nothing.
	 */
	private Recorder createListener(Context context, String phoneNumber, boolean isOutgoing)
	{
		return settings.isPopupEnabled() ? createRecordingView(context, phoneNumber, isOutgoing) : null;
	}

	public static CallRecorder getInstance()
	{
		return instance;
	}

	private static void deleteFile(String filePath)
	{
		try
		{
			File file = new File(filePath);

			if (file.exists())
			{
				file.delete();
			}
		}
		catch (Exception ex)
		{
			new LogWrapper(CallRecorder.class, LogArea.CallRecording).errorWithTrace("Error deleting " + filePath, ex);
		}
	}

	private Recorder createRecordingView(Context context, String phoneNumber, boolean isOutgoing)
	{
		Recorder result = null;

		// The first PopupLocation value places the view at the screen border.
		boolean screenBorder = new AppSettings().getPopupLocation().ordinal() == 0;

		result = new CommentsOverlayView(context, this, phoneNumber, isOutgoing, screenBorder);

		return result;
	}

	private void attachListener(Context context)
	{
		Recorder recordingListener = createListener(context, phoneNumber, outgoing);

		if (recordingListener != null)
		{
			listeners.addListener(recordingListener);
			hasActiveListener = true;
		}
	}

	private void autoStartIfNeeded(Context context)
	{
		// Acts only once the call is started or is outgoing, and not while a segment is recording.
		if ((started || outgoing) && !isRecording)
		{
			long start = new Date().getTime();

			// Incoming calls get their view here because the constructor attaches one only for
			// outgoing calls.
			boolean shouldAttatchListener = !outgoing && !hasActiveListener;
			if (shouldAttatchListener)
			{
				attachListener(context);

				long end = new Date().getTime();
				long time = end - start;

				log.debug("#4 took " + time + "ms");
			}

			// Every call schedules a new task; taskDone inside it keeps the decision to once per
			// call.
			startCheckTask();

			long end = new Date().getTime();
			long time = end - start;

			log.debug("#2 took " + time + "ms");
		}
	}

	private void startCheckTask()
	{
		new ToggleRecordingTask(this).execute();
	}

	/**
	 * Runs on ToggleRecordingTask's background thread. A connected Bluetooth headset blocks
	 * auto-recording unless Bluetooth recording is enabled; otherwise the direction's mode
	 * decides. ContactsOnly needs a contact that is not blacklisted, WhiteListOnly a whitelisted
	 * contact, All anyone not blacklisted, NonContactsOnly an unknown number, and None records
	 * nothing.
	 */
	boolean shouldAutoRecord()
	{
		boolean result = false;

		if (!settings.isEnableBluetoothRecording() && BluetoothHeadsetManager.getInstance().isHeadsetConnected())
		{
			log.debug("Bluetooth is connected, disabling auto record regardless of _settings");
		}
		else
		{
			long start = new Date().getTime();

			RecordingSettings autoRecordingSettings = outgoing ? settings.getOutgoingCallSettings() : settings
					.getIncomingCallSettings();

			// Every mode treats a null contact as an unknown number.
			Contact contact = Contact.findByNumberOrCreate(phoneNumber, false, false);

			switch (autoRecordingSettings.getMode())
			{
				case ContactsOnly:
					result = contact != null && !Contact.containsContact(contact, settings.getAutoRecordingBlackList());
					break;
				case WhiteListOnly:
					result = contact != null
							&& Contact.containsContact(contact, settings.getAutoRecordingWhiteList());
					break;
				case All:
					result = (contact == null || !Contact.containsContact(contact,
							settings.getAutoRecordingBlackList()));
					break;
				case None:
					break;
				case NonContactsOnly:
					result = (contact == null);
					break;
				default:
					break;
			}

			long end = new Date().getTime();
			long time = end - start;

			log.debug("#3 took " + time + "ms");
		}

		return result;
	}

	/**
	 * Runs at most once per call, guarded by audioModeSet. It applies only to the microphone
	 * source with the speaker enabled.
	 */
	private void setupAudioForCall()
	{
		if (settings.getAudioSource() == MediaRecorder.AudioSource.MIC && settings.isSpeakerEnabled())
		{
			AudioManager audioManager = (AudioManager) BaseApplication.getContext().getSystemService(
					Context.AUDIO_SERVICE);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			audioManager.setSpeakerphoneOn(true);
		}
	}

	/**
	 * Only the first call sets started and may launch the auto-record task.
	 */
	public void markStarted(Context context)
	{
		if (!started)
		{
			started = true;
			autoStartIfNeeded(context);
		}
	}

	public void finish(Context context, boolean isSuceeded)
	{
		if (state == RecordingState.None)
		{
			log.debug("finish called, succeeded: " + isSuceeded);

			recording.setEndDate(new Date());

			if (isRecording)
				stop();

			if (listeners != null)
			{
				// Listeners get null instead of the recording when the call did not succeed.
				listeners.onCallFinished(context, isSuceeded ? recording : null);
				hasActiveListener = false;
			}

			// Failed when the call did not succeed, or when recording was attempted, no segment
			// captured data and no note was written; otherwise Succeeded.
			this.state = audioModeSet && !anySucceeded && TextUtils.isEmpty(recording.getNote()) || !isSuceeded ? RecordingState.Failed
					: RecordingState.Succeeded;

			// The recording is deleted when the call failed or when it was neither started nor
			// requested by the user.
			if ((!started && !userRequested) || !isSuceeded)
				recording.delete();
		}
	}

	public void addListener(Recorder recordingListener)
	{
		listeners.addListener(recordingListener);
	}

	public void setCallback(CallEventListener eventListener)
	{
		this.callback = eventListener;
	}

	/**
	 * Lets a view report that it is attached or detached, so attachView() and autoStartIfNeeded()
	 * create a view only when none is attached.
	 */
	public void setListenerAttached(boolean b)
	{
		this.hasActiveListener = b;
	}

	public void attachView(Context context)
	{
		if (!hasActiveListener)
		{
			Recorder recordingListener = createRecordingView(context, phoneNumber, outgoing);

			if (recordingListener != null)
			{
				listeners.addListener(recordingListener);
				// record() sends stop() to the listeners when a segment begins, so a view attached
				// mid-recording gets the same call to match.
				if (isRecording)
					recordingListener.stop();

				hasActiveListener = true;
			}
		}
	}

	public void notifyResult(Context context)
	{
		// The third argument tells the callback that recording was attempted but captured nothing.
		if (callback != null)
			callback.onCallEvent(recording, state, audioModeSet && !anySucceeded, userRequested);
	}

	public boolean isRecording()
	{
		return isRecording;
	}

	public void toggleRecording()
	{
		log.debug("toggleRecording called");

		if (isRecording)
			stop();
		else
			record();
	}

	/**
	 * Starts one new segment. The first call also sets up the audio route, and calls made before
	 * markStarted() count as user requested.
	 */
	public void record()
	{
		if (!started)
			userRequested = true;

		if (!audioModeSet)
		{
			setupAudioForCall();
			audioModeSet = true;
		}

		if (isRecording)
		{
			log.warning("record called but recorder is already in recording session");
			return;
		}

		// Any unavailable listener vetoes the start; their joined reasons are logged and shown in
		// a toast.
		if (!listeners.isAvailable())
		{
			String recordUnAvailabilityReason = listeners.getRecordUnAvailabilityReason();
			log.warning("record called but recording was dismissed by listeners, reason: "
					+ recordUnAvailabilityReason);

			Toast.makeText(BaseApplication.getContext(), recordUnAvailabilityReason, Toast.LENGTH_LONG).show();

			return;
		}

		try
		{
			log.debug("Record called");

			RecordingFormat videoRecordingFormat;

			// Sound card uses Capture; otherwise the notes app or a set encoder gives Compressed,
			// else UnCompressed, the same test processRecordingFiles() uses to skip
			// post-processing.
			if (settings.getAudioSource() == AudioSource.SOUND_CARD.getSourceValue())
			{
				videoRecordingFormat = RecordingFormat.Capture;
			}
			else
			{
				boolean useVideoRecorder = AppUtils.isNotesApp() || settings.hasAudioEncoderSet();
				videoRecordingFormat = useVideoRecorder ? RecordingFormat.Compressed : RecordingFormat.UnCompressed;
			}

			log.debug("Recording method: " + videoRecordingFormat);

			// The segment number is the file count plus one, so segments are numbered from 1.
			recorder = AudioRecorder.create(buildFileName(recording.getStartDate(), (recording.getFiles().size() + 1)),
					videoRecordingFormat);

			String filePath = recorder.getFilePath();

			boolean isBluetoothConnected = BluetoothHeadsetManager.getInstance().isHeadsetConnected();

			// Once a connected headset sets the uploaded flag, later segments do not reset it.
			if (!recording.isUploaded())
				recording.setUploaded(isBluetoothConnected);

			recorder.startWithFallback();

			// The file is added only after the start succeeds, so a failed start leaves the list
			// unchanged.
			recording.addFile(filePath);

			lastSucceeded = true;
		}
		catch (Exception ex)
		{
			log.handledErrorWithTrace(
					"Expected when trying to record, possibly another recorder is active or recording is not supported",
					ex);

			// On failure the listeners get the exception, the recorder is released and isRecording
			// stays false.
			if (listeners != null)
				listeners.reportError(ex);

			if (recorder != null)
			{
				recorder.release();
				recorder = null;
			}

			lastSucceeded = false;

			return;
		}

		isRecording = true;

		if (listeners != null)
			listeners.stop();
	}

	/**
	 * Ends the current segment, drops its file if no audio was captured, adds the file's size to
	 * the recording and tells listeners via prepare().
	 */
	public void stop()
	{
		log.debug("stop called");

		if (!isRecording)
			log.handledError("stop called but recorder is not in recording session, call recorder hash code: "
					+ hashCode());

		recorder.stop();

		if (lastSucceeded && !recorder.hasData())
		{
			log.warning("AudioRecorder did not have sampled data");
			// The last entry is the file record() added for this segment.
			if (recording.getFiles().size() > 0)
				recording.getFiles().remove(recording.getFiles().size() - 1);
		}

		// A segment counts only if it was started and holds data. This must run after
		// stop().
		lastSucceeded &= recorder.hasData();

		anySucceeded |= lastSucceeded;

		if (lastSucceeded && recorder.getFilePath() != null)
		{
			// Stores the recorder's result keyed by the lower-cased file path.
			filePaths.put(recorder.getFilePath().toLowerCase(), recorder.getResult());

			File file = new File(recording.getFiles().get(recording.getFiles().size() - 1));
			recording.setStorageSize(recording.getStorageSize() + file.length());
		}

		recorder.release();

		isRecording = false;

		if (listeners != null)
			listeners.prepare();
	}

	public Recording getRecording()
	{
		return recording;
	}

	/**
	 * Maps each captured segment's lower-cased path to its recorder result; filled in stop().
	 */
	private HashMap<String, Object> filePaths = new HashMap<String, Object>();
}
