/*
 * Plays one voice note file in a list row with play, delete, seek bar and time label. setRecording
 * stores the path and row position and prepares the MediaPlayer. PlayPauseClickListener starts or
 * pauses it, and ProgressUpdater, posted on the handler every 100 ms, calls updateProgress.
 * Dragging the bar stops the ticks and seeks; onSeekComplete restarts them. Completion or
 * stopPlayback rewinds by preparing again. The package-private fields are shared with the listener
 * classes, and the fragment must implement StatusCallback.
 */
package com.IxneNix.JitCallRecorder.view;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.DrawableIds;
import com.IxneNix.JitCallRecorder.Layouts;
import com.IxneNix.JitCallRecorder.ResourceIds;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.TimeUtils;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.io.IOException;

/**
 * One row in the list of voice notes, with playback controls.
 */
public class VoiceNoteListItemView extends FrameLayout implements
		MediaPlayer.OnCompletionListener,
		MediaPlayer.OnSeekCompleteListener, SeekBar.OnSeekBarChangeListener {

	Activity activity;
	/**
	 * Created with no looper argument, so it posts to the thread that built the view.
	 */
	Handler handler = new Handler();
	ImageButton playButton, deleteButton;
	TextView durationText;
	SeekBar seekBar;

	/**
	 * Parsed as a Uri for the player and reported to the fragment when the note is deleted.
	 */
	String filePath;
	MediaPlayer player;
	/**
	 * Sent to the fragment each time playback starts.
	 */
	private int position;
	private TimeUtils timeFormatter;

	/**
	 * A single instance, so removeCallbacks can cancel every pending tick.
	 */
	Runnable progressUpdater = new ProgressUpdater(this);

    private Fragment fragment;

    StatusCallback listener;

	public VoiceNoteListItemView(Fragment fragment) {
		super(fragment.getActivity());

        this.fragment = fragment;
		activity = fragment.getActivity();
		addView(View.inflate(activity, Layouts.voice_note_list_item, null));

		try {
			listener = (StatusCallback) fragment;
		} catch (ClassCastException e) {
			throw new ClassCastException(fragment.toString()
					+ " must implement OnVoiceNoteChangedListener");
		}

		LinearLayout mainLayout = (LinearLayout) findViewById(ResourceIds.main_layout);
		// With a small item height of 40 the row is at least 56 tall.
		mainLayout.setMinimumHeight(ThemeDimens.getListPreferredItemHeightSmall(activity) + 16);

		// label showing the duration of the note
		durationText = (TextView) findViewById(ResourceIds.currentDurationLabel);
		AppUtils.setNotoSansFont(activity, durationText);
		seekBar = (SeekBar) findViewById(ResourceIds.audioProgressBar);
		seekBar.setOnSeekBarChangeListener(this);

		deleteButton = (ImageButton) findViewById(ResourceIds.btnDelete);
		deleteButton.setOnClickListener(new VoiceNoteDeleteClickListener(this));

		playButton = (ImageButton) findViewById(ResourceIds.btnPlay);
		playButton.setOnClickListener(new PlayPauseClickListener(this));

		player = new MediaPlayer();
		timeFormatter = new TimeUtils();
		player.setOnCompletionListener(this);
		player.setOnSeekCompleteListener(this);
	}

    /**
     * Reports the position to the fragment, then starts the player and shows the pause icon; the
     * first tick follows after 100 ms.
     */
    final void startPlayback() {
        listener.onStatusCode(position);
        player.start();
        playButton.setImageResource(DrawableIds.ic_action_playback_pause);
        scheduleProgress();
    }

	/**
	 * Shows elapsed time once the position is past 0, otherwise the total. Skips the update when
	 * getDuration returns -1 or the formatted total fails the prefix check.
	 */
	final void updateProgress() {
		long totalDuration = player.getDuration();
		long currentDuration = player.getCurrentPosition();

        if (totalDuration != -1 && !timeFormatter.formatDuration(totalDuration).startsWith("558")) {
            if (currentDuration > 0) // active countdown
                durationText.setText("" + timeFormatter.formatDuration(currentDuration));
            else
                durationText.setText("" + timeFormatter.formatDuration(totalDuration));

            int progress = timeFormatter.percentage(currentDuration, totalDuration);

            seekBar.setProgress(progress);
        }
	}

	/**
	 * Function to prepare the Sound Player.
	 * */
    public void preparePlayer() {
		try {
			// setDataSource is only allowed on an idle player, so reset comes first.
			player.reset();
			player.setDataSource(activity, Uri.parse(filePath));
			player.setLooping(false);
			// Synchronous prepare blocks the calling thread until the file is ready.
			player.prepare();
			seekBar.setProgress(0);
			// Bar progress is kept on a 0 to 100 scale.
			seekBar.setMax(100);

			// Updating progress bar
			updateProgress();
		} catch (IllegalArgumentException e) {
			// Failures are only printed, leaving the player unprepared.
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setRecording(String item, final int pos) {
		// A null path keeps the previous file and position.
		if (item != null) {
			filePath = item;
			position = pos;

			preparePlayer();
		}
	}

	public void scheduleProgress() {

		// Posts only the first tick; ProgressUpdater reposts itself.
		handler.postDelayed(progressUpdater, 100);
	}

	public void stopPlayback() {
		if (player != null) {
			if (player.isPlaying())
				player.pause();

			if (playButton != null)
				playButton.setImageResource(DrawableIds.ic_action_playback_play); // set play button image

			handler.removeCallbacks(progressUpdater);
			// Preparing again rewinds the note to its start.
			preparePlayer();
		}
	}

	public void releasePlayer() {
		// A released player cannot be used again.
		if (player != null)
			player.release();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (playButton != null)
			playButton.setImageResource(DrawableIds.ic_action_playback_play); // set play button image

		handler.removeCallbacks(progressUpdater);
		// Rewinds so the next play starts from the beginning.
		preparePlayer();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// A seek that lands exactly on the end is treated as finished.
		if (player.getDuration() != player.getCurrentPosition()) {
			// forward or backward to certain seconds
			scheduleProgress();
		}
		else {
			player.pause();
			handler.removeCallbacks(progressUpdater);
			playButton.setImageResource(DrawableIds.ic_action_playback_play); // set play button image

			seekBar.setProgress(0);
			seekBar.setMax(100);
			updateProgress();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops ticks while dragging so updates do not pull the thumb away.
		handler.removeCallbacks(progressUpdater);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(progressUpdater);
		int totalDuration = player.getDuration();

		// seek to the exact second of the new seekBar position
		// convert progress to mSecs
		int newseekpos = timeFormatter.percentOfDuration(seekBar.getProgress(), totalDuration);

		// forward or backward to certain seconds
		player.seekTo(newseekpos);
	}

}
