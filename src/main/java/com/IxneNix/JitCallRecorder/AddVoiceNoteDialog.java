/*
 * Dialog-style activity that records one voice note; the VoiceNoteView toggle drives it through
 * the ToggleControl start and stop methods. start builds a timestamped name, creates a compressed
 * or uncompressed AudioRecorder, starts it, and returns the file path as the activity result. stop
 * ends and releases the recorder and finishes the activity. onCreate must run first, because start
 * uses the statusView, voiceNoteView and handler that it assigns.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.AudioRecorder;
import com.IxneNix.JitCallRecorder.Common.RecordingFormat;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.view.ToggleControl;
import com.IxneNix.JitCallRecorder.view.VoiceNoteView;

import java.util.Date;

public class AddVoiceNoteDialog extends Activity implements ToggleControl
{
	private static final String TAG = AddVoiceNoteDialog.class.getName();

	private String fileName;
	private AudioRecorder recorder;
	private TextView statusView;
	private AppSettings settings = new AppSettings();
	VoiceNoteView voiceNoteView;
	Handler handler;
	/**
	 * True only between a successful start and the following stop or onDestroy.
	 */
	boolean recording = false;
	private LogWrapper logger = new LogWrapper(AddVoiceNoteDialog.class,LogArea.UI);

	private String generateFileName(Date date)
	{
		// The name is Recording_ followed by day, month, four-digit year, 24-hour hour, minute and
		// second joined by underscores, so two starts within one second produce the same name.
		CharSequence nameSequence = DateFormat.format("dd_MM_yyyy_HH_mm_ss", date);
		String name = "Recording_" + nameSequence.toString();
	
		return name;	
	}
	
	@Override
	public void start()
	{
		Log.d(TAG, "onRecordStart");
		
		try
		{
			Date now = new Date();
			String fileNameGenerated = generateFileName(now);
			// Compressed is chosen when AppSettings reports an audio encoder as set; otherwise the
			// format is UnCompressed.
			recorder = AudioRecorder.create(fileNameGenerated,
			                                         (settings.hasAudioEncoderSet() == true)
			                                                 ? RecordingFormat.Compressed
			                                                 : RecordingFormat.UnCompressed);
			
			fileName = recorder.getFilePath();
			recorder.startWithFallback();
			
			recording = true;
			statusView.setText(R.string.recording_in_process);
			Intent intent = new Intent();
			intent.putExtra("FileName", fileName);
			// The result is set as soon as recording starts, so the caller receives the path under
			// the FileName extra however the activity later ends.
			setResult(RESULT_OK, intent);

			
			handler.post(new VoiceNoteStartRunnable(this));
		}
		catch(Exception e)
		{
			logger.handledErrorWithTrace("Expected when trying to record, possibly another recorder is active or recording is not supported", e);
			recording = false;
			// create or startWithFallback may have thrown. A recorder that was created is released
			// and cleared, and toggleRecording is called on the view so its state follows the
			// failed start.
			if (recorder != null)
			{
				recorder.release();
				recorder = null;
			}
			statusView.setText(R.string.tap_to_record);
			voiceNoteView.toggleRecording();
			AppUtils.showStyledToast(this, getString(R.string.recording_cannot_start));
		
			e.printStackTrace();
		}

	}

	@Override
	public void stop()
	{
		Log.d(TAG, "onRecordFinish");
	
		recording = false;
		recorder.stop();
		recorder.release();
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_voice_note_dialog);

		statusView = (TextView) findViewById(R.id.textView);
		AppUtils.setNotoSansFont(this, statusView);
		voiceNoteView = (VoiceNoteView)findViewById(R.id.voiceRecorderView);
		voiceNoteView.setOnRecordListener(this);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
		{
			//noinspection deprecation
			voiceNoteView.setBackground(new ColorDrawable(getResources().getColor(settings.getAppThemeColor().getThemeRes())));
		}
		
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	protected void onDestroy()
	{
		// stop() clears the flag first, so a recorder is never stopped and released twice. After a
		// failed start, the recorder was already released in start().
		if(recording == true)
		{
			recording = false;
			recorder.stop();
			recorder.release();
		}
		
		super.onDestroy();
	}
}
