/*
 * Pages through recordings in a ViewPager, starting at the recording whose id comes from the
 * intent or from saved state; RecordManager turns that id into a page index. Each page is a
 * RecordingDetailFragment2 from ReminderPagerAdapter. Results from a category picker, a voice
 * note, and a contact selection are forwarded to the page on screen. Deleting a recording rebuilds
 * the adapter and shows a fading bar or a toast. An intro overlay is shown until the settings
 * record that it was dismissed, and the back key closes it.
 */
package com.IxneNix.JitCallRecorder;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.RecordManager;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.service.PhoneListenerService;
import com.IxneNix.JitCallRecorder.view.ParticipantsOverlayView;

import java.util.ArrayList;

public class CommentDetailActivity extends FragmentActivity implements RecordingDeleteListener {
    private ViewPager pager;
    ReminderPagerAdapter pagerAdapter;
    View deletedBar;
    /**
     * Starts from the intent or saved state, and is refreshed from the page on screen in
     * onSaveInstanceState.
     */
    private long recordingId;
    private int currentPosition = 0;
    private AppSettings settings = new AppSettings();
    private LogWrapper logger = new LogWrapper(CommentDetailActivity.class, LogArea.UI);

    private ViewPager.OnPageChangeListener pageListener = new DetailPageChangeListener(this);
    private ParticipantsOverlayView introOverlay;

    /**
     * Acts only when the flag is true. The overlay reference is nulled whether dismissal succeeds
     * or throws, so it is never dismissed twice.
     */
    private void dismissIntro(boolean dismiss) {
        if ((this.introOverlay != null) && (dismiss)) {
            try {
                this.introOverlay.dismissOverlay();
                this.introOverlay = null;
            } catch (Exception e) {
                this.introOverlay = null;
            }
        }
    }

    private RecordingDetailFragment2 currentComment() {
        // When this.pagerAdapter.getFragmentCount() returns 0, the pager is first moved back to recordingId.
        if (this.pagerAdapter.getFragmentCount() == 0) {
            selectRecording();
        }

        // Returns the fragment at the pager's current position, cast to RecordingDetailFragment2.
        return (RecordingDetailFragment2) this.pagerAdapter.getFragment(this.pager.getCurrentItem());
    }

    /**
     * Maps the id to a position, moves the pager there, and asks the adapter to instantiate that
     * page so that a fragment exists for it. An id that RecordManager does not know is logged, and
     * the screen closes.
     */
    private void selectRecording() {
        int position = RecordManager.getInstance().indexOfRecord(Long.valueOf(this.recordingId));
        if (position != -1) {
            this.pager.setCurrentItem(position);
            this.pagerAdapter.instantiateItem(this.pager, position);
        } else {
            this.logger.handledError(String.format("Open comments details failed. Recording ID: %d not found in CallRecordingList", new Object[]{Long.valueOf(this.recordingId)}));
            finish();
        }
    }

    private void showDeletedBar() {
        final int sdk = Build.VERSION.SDK_INT;
        // On API 16 and later, the bar fades from full opacity to 0.4 over 2000 ms, then
        // HideProgressRunnable runs. Earlier versions show a styled toast instead.
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            if (this.deletedBar != null) {
                this.deletedBar.setVisibility(View.VISIBLE);
                this.deletedBar.setAlpha(1.0F);
                this.deletedBar.animate().alpha(0.4F).setDuration(2000).withEndAction(new HideProgressRunnable(this));
            }
        } else {
            Toast toast = Toast.makeText(this, AppStringIds.record_deleted, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            toastLayout.setBackgroundColor(getResources().getColor(ColorIds.transparent_40p_color));

            TextView toastTV = (TextView) toastLayout.getChildAt(0);
            toastTV.setTextSize(18);
            toastTV.setTextColor(getResources().getColor(ColorIds.toast_text_color));
            AppUtils.setNotoSansFont(this, toastTV);

            toast.show();
        }
    }

    @Override
    public void onRecordingDeleted(Recording recording) {
        // removeReminder receives the deleted id and the current position, and returns the
        // position to show next; -1 means no page is left.
        final int newIndex = this.pagerAdapter.removeReminder(Long.valueOf(recording.getId()), this.pager.getCurrentItem());
        // The recording is deleted and RecordManager refreshed before a new adapter is built, so
        // that adapter works from the updated list.
        recording.delete();
        RecordManager.getInstance().refresh();

        if (newIndex == -1) {
            this.pager.setAdapter(null);
            finish();
        } else {
            // The pager is detached and given a brand-new adapter, rather than notifying the old
            // one, before it moves to the new position.
            this.pager.setAdapter(null);
            this.pagerAdapter = new ReminderPagerAdapter(getSupportFragmentManager());
            this.pager.setAdapter(this.pagerAdapter);
            this.pager.setCurrentItem(newIndex);
            showDeletedBar();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the intro overlay is showing, back closes the overlay and is consumed instead of
        // leaving the screen.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (this.introOverlay != null) && (!this.introOverlay.detached)) {
            dismissIntro(true);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1, 11 and 6 each update the current page. A category of -1 or an empty
        // file name is ignored.
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            // requestCode 1 carries a category index.
            int category = data.getIntExtra("Category", -1);
            if (category != -1) {
                currentComment().setCategory(category);
            }
        } else {
            if ((requestCode == 11) && (resultCode == RESULT_OK)) {
                // requestCode 11 carries a file name for a voice note.
                String fileName = data.getStringExtra("FileName");
                if ((fileName != null) && (fileName.length() > 0)) {
                    currentComment().addVoiceNote(fileName);
                }
            } else if ((requestCode == 6) && (resultCode == RESULT_OK)) {
                // requestCode 6 carries a JSON string list, which is passed on as is;
                // getStringArrayListExtra gives null when the extra is absent.
                ArrayList<String> jsonList = data.getStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_JSON_LIST");
                currentComment().setContacts(jsonList);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(Layouts.recording_detail_activity);
        BaseApplication.initContext(this);
        AppUtils.doNothing(this);
        // The screen stays on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PhoneListenerService.cancelNotifications(this);
        // Volume keys adjust the music stream here rather than the ringer.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (this.getIntent() != null) {
            if (VersionUtils.hasActionBar()) {
                this.getActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // Get recording ID
            if (savedInstanceState == null) {
                // A missing extra gives -1, which RecordManager does not find, so onCreate then
                // calls finish.
                recordingId = this.getIntent().getLongExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", -1);
                boolean isOpenedFromNotification = this.getIntent().getBooleanExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_OPENED_FROM_NOTIFICATION", false);
                logger.debug(String.format("RecordingDetailActivity: Is opened from notification = %s", isOpenedFromNotification));
            } else {
                recordingId = savedInstanceState.getLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID");
            }
            logger.debug(String.format("Open comments details. Recording ID: %d", recordingId));

            // Set up the view pager and show the requested recording
            pagerAdapter = new ReminderPagerAdapter(getSupportFragmentManager());
            pager = (ViewPager) findViewById(ResourceIds.pager);
            pager.setAdapter(pagerAdapter);

            int currentIndex = RecordManager.getInstance().indexOfRecord(Long.valueOf(recordingId));
            if (currentIndex == -1) {
                logger.handledError(String.format("Open comments details failed. Recording ID: %d not found in CallRecordingList", recordingId));
                finish();
            }

            pager.setCurrentItem(currentIndex);
            pager.setOnPageChangeListener(this.pageListener);
            deletedBar = findViewById(ResourceIds.deletedBar);
            AppUtils.setNotoSansFont(this, (TextView) findViewById(ResourceIds.deletion_message));
            // The overlay is created only until AppSettings records that it was dismissed.
            if (!this.settings.isRecordingIntroductionViewDismissed()) {
                introOverlay = new ParticipantsOverlayView(this, Layouts.recording_introduction);
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes to the parent activity in the same task.
                android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id of the page on screen is saved, so a recreated activity reopens that recording
        // instead of the one it was launched with. currentComment may first move the pager back to
        // recordingId if the adapter holds no fragments.
        this.recordingId = currentComment().getRecordingId();
        outState.putLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", recordingId);
        // The overlay is dismissed here, so it is not left attached across recreation.
        dismissIntro(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.onActivityStop(this);
    }
}
