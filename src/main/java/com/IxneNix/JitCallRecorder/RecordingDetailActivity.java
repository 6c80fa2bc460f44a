/*
 * Pages through recordings with a ViewPager whose RecordingPagerAdapter supplies
 * RecordingDetailFragment pages. The starting recording id comes from the intent on a fresh start
 * or from the bundle on recreation, and RecordManager turns it into a page index; an unknown id
 * finishes the activity. When a fragment reports a deletion, the recording is removed from the
 * adapter, deleted and refreshed in RecordManager, then the pager gets a new adapter and moves to
 * the returned page, or the activity finishes. Category (request 1) and participants (request 6)
 * results are passed to the current page's fragment. An introduction overlay may be shown until
 * settings record it as dismissed, and the back key or saving state closes it.
 */
package com.IxneNix.JitCallRecorder;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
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
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.model.RecordManager;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.service.PhoneListenerService;
import com.IxneNix.JitCallRecorder.view.ParticipantsOverlayView;

import java.util.ArrayList;

public class RecordingDetailActivity extends FragmentActivity
    implements RecordingDeleteListener
{
    private AppSettings settings = new AppSettings();
    private ViewPager viewPager;
    RecordingPagerAdapter pagerAdapter;
    /**
     * Stays null if onCreate finishes early, so showDeletedBar checks it before use.
     */
    View deletedBar;

    /**
     * Id of the recording to open, -1 when the intent lacks it; onSaveInstanceState replaces it
     * with the current page's id.
     */
    private long recordingId;
    private LogWrapper logger = new LogWrapper(RecordingDetailActivity.class, LogArea.UI);
    /**
     * Null when no introduction is shown or once it has been dismissed.
     */
    private ParticipantsOverlayView introOverlay;

    private int pendingPage = 0;
    private ViewPager.OnPageChangeListener pageChangeListener = new RecordingDetailPageChangeListener(this);

    /**
     * Acts only when fade is true. If dismissOverlay throws, the reference is still cleared so
     * later back presses reach the normal handling.
     */
    private void dismissIntroduction(boolean fade)
    {
        if (introOverlay != null && fade)
        {
            try
            {
                introOverlay.dismissOverlay();
                introOverlay = null;
            }
            catch (Exception ex)
            {
                introOverlay = null;
            }
        }
    }

    /**
     * If the adapter has no fragments yet, the page for recordingId is selected first, so there is
     * one to return for the current item.
     */
    private RecordingDetailFragment getCurrentFragment()
    {
        if (pagerAdapter.getFragmentCount() == 0)
        {
            this.selectRecording();
        }
        return (RecordingDetailFragment) pagerAdapter.getFragment(viewPager
                                                                            .getCurrentItem());
    }

    /**
     * For a recording at index 4, both the pager and the adapter are moved to page 4; an id
     * RecordManager cannot find is logged and the activity finishes.
     */
    private void selectRecording()
    {
        int index = RecordManager.getInstance().indexOfRecord(recordingId);
        if (index != -1)
        {
            viewPager.setCurrentItem(index);
            pagerAdapter.selectPage(viewPager, index);
        }
        else
        {
            this.logger
                    .handledError(String
                                          .format("Open recording details failed. Recording ID: %d not found in CallRecordingList",
                                                  recordingId));
            this.finish();
        }
    }

    /**
     * withEndAction exists only from API 16, so on that level and above the bar appears at full
     * opacity, fades to 0.4 over 2000 ms, then runs HidePagerIndicatorRunnable. Older versions
     * show a styled toast instead.
     */
    private void showDeletedBar()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            if (deletedBar != null)
            {
                deletedBar.setVisibility(View.VISIBLE);
                deletedBar.setAlpha(1);
                deletedBar.animate().alpha(0.4f).setDuration(2000).withEndAction(new HidePagerIndicatorRunnable(this));
            }
        }
        else
        {
            Toast toast = Toast.makeText(this, AppStringIds.record_deleted, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
            LinearLayout toastLayout = (LinearLayout) toast.getView();
            toastLayout.setBackgroundColor(this.getResources().getColor(ColorIds.transparent_40p_color));
            TextView toastTV = (TextView) toastLayout.getChildAt(0);
            toastTV.setTextSize(18);
            toastTV.setTextColor(this.getResources().getColor(ColorIds.toast_text_color));
            AppUtils.setNotoSansFont(this, toastTV);
            toast.show();
        }
    }

    /**
     * The current page index is passed to removeRecording so it can choose the page to show next.
     * The adapter is updated before the recording is deleted and RecordManager is refreshed.
     */
    @Override
    public void onRecordingDeleted(Recording recording)
    {
        int currentIndex = viewPager.getCurrentItem();

        // Returns the page to show after the removal or -1
        int index = pagerAdapter.removeRecording(recording.getId(), currentIndex);

        recording.delete();
        RecordManager.getInstance().refresh();

        if (index == -1)
        {
            // No recording left to show, finish this activity
            viewPager.setAdapter(null);
            this.finish();
        }
        else
        {
            // Go to the next recording
            viewPager.setAdapter(null);
            // A new adapter is built and attached after the old one is detached, and the pager is
            // moved to the returned page.
            pagerAdapter = new RecordingPagerAdapter(this.getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(index);
            showDeletedBar();
        }
    }

    /**
     * A back press while the overlay is still attached only closes the overlay and returns true,
     * so the key is consumed and the activity stays. Every other key, and back with no live
     * overlay, goes to the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent e)
    {
        boolean b = true;
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (introOverlay != null && !introOverlay.detached)
            {
                dismissIntroduction(true);
            }
            else
            {
                b = super.dispatchKeyEvent(e);
            }
        }
        else
            b = super.dispatchKeyEvent(e);
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data)
    {
        if ((requestCode == 1) &&
                (resultCode == RESULT_OK))
        {
            // A missing category extra reads as -1 and leaves the recording unchanged.
            int selectedCatId = data.getIntExtra("Category", -1);
            if (selectedCatId != -1)
            {
                RecordingDetailFragment frag = this.getCurrentFragment();
                // Set the category of the recording and save it
                frag.setCategory(selectedCatId);
            }
        }
        else if (requestCode == 6 &&
                resultCode == RESULT_OK)
        {
            ArrayList json = data.getStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_JSON_LIST");
            RecordingDetailFragment frag = this.getCurrentFragment();
            frag.setParticipants(json);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        this.setContentView(Layouts.recording_detail_activity);
        BaseApplication.initContext(this);
        // Keep the screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Notifications from PhoneListenerService are cancelled once the details screen opens.
        PhoneListenerService.cancelNotifications(this);
        // While this screen is in front, the hardware volume keys adjust the music stream.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (this.getIntent() != null)
        {
            if (VersionUtils.isHoneycombOrLater())
                getActionBar().setDisplayHomeAsUpEnabled(true);

            // On a fresh start the id comes from the intent; after recreation it comes from the
            // bundle, which holds the page being viewed rather than the one first opened.
            if (savedInstanceState == null)
            {
                recordingId = this.getIntent()
                        .getLongExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", -1);
                boolean isOpenedFromNotification = this.getIntent()
                        .getBooleanExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_OPENED_FROM_NOTIFICATION",
                                         false);

                this.logger.debug(String
                                          .format("RecordingDetailActivity: Is opened from notification = %s",
                                                  isOpenedFromNotification));
            }
            else
            {
                recordingId = savedInstanceState.getLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID");
            }
            this.logger.debug(String
                                      .format("RecordingDetailActivity: Open recording details. Recording ID: %d",
                                              recordingId));

            pagerAdapter = new RecordingPagerAdapter(this.getSupportFragmentManager());
            viewPager = (ViewPager) this.findViewById(ResourceIds.pager);
            viewPager.setAdapter(pagerAdapter);
            // get the selected recording
            int index = RecordManager.getInstance().indexOfRecord(recordingId);
            // Returning here skips the page listener, deletedBar and overlay setup, so those stay
            // unset.
            if (index == -1)
            {
                this.logger
                        .handledError(String
                                              .format("RecordingDetailActivity: Open recording details failed. Recording ID: %d not found in CallRecordingList",
                                                      recordingId));
                this.finish();
                return;
            }
            // Start from the currently selected page
            viewPager.setCurrentItem(index);
            viewPager.setOnPageChangeListener(pageChangeListener);
            deletedBar = this.findViewById(ResourceIds.deletedBar);
            TextView tvDeletionMessage = (TextView) this.findViewById(ResourceIds.deletion_message);
            AppUtils.setNotoSansFont(this, tvDeletionMessage);

            // The overlay is created on every start until settings report it was dismissed.
            if (!settings.isRecordingIntroductionViewDismissed())
            {
                introOverlay = new ParticipantsOverlayView(this,
                                                           Layouts.recording_introduction);
            }
        }
        else
        {
            this.logger
                    .handledError("RecordingDetailActivity: No intent provided, nothing to do so finish()");
            this.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean b = true;
        switch (item.getItemId())
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // NavUtils goes up to the parent activity declared in the manifest, within the
                // same task.
                NavUtils.navigateUpFromSameTask(this);
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    @Override
    public void onSaveInstanceState(Bundle state)
    {
        super.onSaveInstanceState(state);
        // Get the selected fragment item ID and save it
        recordingId = this.getCurrentFragment().getRecordingId();
        state.putLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", recordingId);
        this.dismissIntroduction(true);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        BaseApplication.onActivityStop(this);
    }
}
