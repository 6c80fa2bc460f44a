/*
 * Shows one call recording's details in a Fragment: its participants, an editable title, note,
 * category, reminder and star flag, and a MediaPlayer that plays the recording's audio files one
 * after another. onCreate registers a contacts observer and builds the photo loader. onCreateView
 * binds views and creates the player, onActivityCreated restores recordingId, and the first
 * onResume loads the recording through reloadIfNeeded and loadRecording. loadRecording snapshots
 * the stored values into the original* fields, and saveChanges, run from onPause and
 * showRecording, writes back only the values whose UI state now differs from that snapshot.
 * Playback state is shared through trackPaths, currentTrackIndex, mediaPlayer and the
 * progressUpdater posted on handler.
 */
package com.IxneNix.JitCallRecorder;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.QuickContactBadge;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.IxneNix.JitCallRecorder.Common.MimeTypes;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.TimeUtils;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.DateUtils2;
import com.IxneNix.JitCallRecorder.Common.ui.KeyboardListener;
import com.IxneNix.JitCallRecorder.Common.ui.KeyboardVisibilityListener;
import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.Category;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.ContactUtils;
import com.IxneNix.JitCallRecorder.model.DateFormatter;
import com.IxneNix.JitCallRecorder.model.ImageWorker;
import com.IxneNix.JitCallRecorder.model.RecordManager;
import com.IxneNix.JitCallRecorder.model.Recording;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager;
import com.IxneNix.JitCallRecorder.view.CircleBitmapDrawable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class RecordingDetailFragment extends Fragment implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener,
        SeekBar.OnSeekBarChangeListener, KeyboardListener, RecordingListener {
    /**
     * Id of the recording shown. onActivityCreated takes it from the arguments or the saved state,
     * loadRecording overwrites it, and onSaveInstanceState writes it back under the same key.
     */
    long recordingId;
    /**
     * Read from a boolean resource in onCreate, before onCreateView uses it to decide whether
     * contactNameView is looked up and shown.
     */
    private boolean hasTwoPanes;
    /**
     * Stays null until loadRecording finds a record for recordingId; saveChanges, updateMenuItems
     * and updateContacts return early while it is null.
     */
    Recording recording;
    private TextView contactNameView;
    private TextView displayedNameView;
    private ImageView bluetoothIcon;
    private ImageView callDirectionIcon;
    private TextView phoneNumberView;
    private TextView recordingDateView;
    private LinearLayout contactDetailsLayout;
    private TextView recordingDateView2;
    private ImageView bluetoothIcon2;
    private ImageView callDirectionIcon2;
    private ImageButton addContactButton;
    private RelativeLayout footerLayout;
    private QuickContactBadge mContactBadge;
    private ImageButton imageCallButton;
    private ImageButton imageSmsButton;
    private TextView emptyView;
    private LinearLayout contactLayout;
    private ListView contactsList;
    private ContactsAdapter contactsAdapter;
    private LinearLayout contactInfoLayout;
    private TextView contactsListSeparator;
    private LinearLayout phoneLayout;
    private EditText commentsEdit;
    private EditText titleEdit;
    ImageButton btnPlay;
    private ImageButton btnForward;
    private ImageButton btnBackward;
    private ImageButton btnNext;
    private ImageButton btnPrevious;
    private SeekBar audioProgressBar;
    private TextView currentDurationLabel;
    private TextView totalDurationLabel;
    private TextView currentFileTitle;
    private LinearLayout fileTitleLayout;
    MediaPlayer mediaPlayer;
    private TimeUtils timeUtils;
    /**
     * Snapshot of the stored values, taken in loadRecording. saveChanges compares the current UI
     * state with these to decide which fields changed and whether to save at all.
     */
    private Boolean originalStarred;
    private String originalTitle;
    private String originalNote;
    private String originalCategory;
    private Date originalReminderDate;
    private RelativeLayout footerForRtl;
    /**
     * Reminder being edited; null means no reminder. Set from the snapshot in loadRecording,
     * cleared by clearReminder and by updateReminderText once it is in the past.
     */
    Date reminderDate;

    private ImageWorker mImageWorker;
    /**
     * False until the first reloadIfNeeded has loaded the recording; afterwards a resume only
     * reloads contacts when needsReload is set.
     */
    private boolean loadedOnce = false;
    AppSettings settings = new AppSettings();


    Button categoryButton;
    private Button reminderButton;


    private TextView noAudioView;


    /**
     * Menu items are null until onCreateOptionsMenu and onPrepareOptionsMenu have run, so
     * updateStarredItem and updateMenuItems check them before use.
     */
    private MenuItem menuStarred;
    private MenuItem menuAddContact;
    private MenuItem menuAddBlack;
    private MenuItem menuAddWhite;
    private MenuItem menuRemoveBlack;
    private MenuItem menuRemoveWhite;
    private CheckBox starredCheckBox;


    /**
     * Working values of the reminder picker, filled by showReminderDialog and updated by the
     * picker listeners. The month is zero-based, as Calendar expects, and getReminderDate turns
     * these fields back into a Date.
     */
    private int pickerHour;
    private int pickerMinute;
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    /**
     * While true, showReminderDialog returns at once, so a second tap cannot stack another picker
     * dialog.
     */
    boolean reminderDialogShown;

    /**
     * When set, reloadIfNeeded resets and reloads the contact cache on resume; refreshContacts
     * clears it first.
     */
    boolean needsReload;
    /**
     * Participants handed to setParticipants before any recording was loaded; loadRecording
     * applies them once the record has been fetched.
     */
    private boolean hasPendingParticipants;
    private ArrayList pendingParticipants;
    /**
     * Created on the thread that builds the fragment; it is used to post and cancel
     * progressUpdater.
     */
    Handler handler = new Handler();
    int seekTimeout = 5000;
    int updateInterval = 5000;
    /**
     * Index into trackPaths of the file that is playing. onCompletion advances it, and it goes
     * back to 0 after the last file ends and in showRecording.
     */
    int currentTrackIndex = 0;

    /**
     * Recording files as strings; each is turned into a Uri with Uri.parse before it is given to
     * the player.
     */
    ArrayList trackPaths = new ArrayList();
    Boolean starred = false;
    /**
     * Three spaces put in front of the category button text. saveChanges and openCategoryDialog
     * trim the text before converting it back to a storage name.
     */
    private String categoryPrefix = "   ";


    /**
     * Registered on the application ContentResolver in onCreate and unregistered in onDestroy, so
     * it lives for the fragment's whole lifetime.
     */
    private RecordingObserver recordingObserver = new RecordingObserver(this);


    private LogWrapper log = new LogWrapper(RecordingDetailFragment.class, LogArea.UI);

    /**
     * Posted 100 ms ahead by scheduleProgressUpdate. It is removed when playback pauses, when the
     * user starts or ends a drag on the seek bar, and after the last track ends.
     */
    Runnable progressUpdater = new PeriodicUpdateTask(this);

    /**
     * Shows the add or remove list actions for a single participant. For example, a contact in
     * neither list gets both add actions. A contact in the black list gets only remove-from-black,
     * even if it is also in the white list. With no participants nothing is changed, and with more
     * than one all four actions are hidden. Only menuAddBlack is null-checked, because
     * onPrepareOptionsMenu assigns all four items together.
     */
    private void updateMenuItems() {
        if (recording == null) {
            return;
        }
        if (recording.getParties() == null) {
            return;
        }
        if (menuAddBlack == null)
            return;
        if (recording.getParties().size() > 1) {
            menuAddBlack.setVisible(false);
            menuAddWhite.setVisible(false);
            menuRemoveBlack.setVisible(false);
            menuRemoveWhite.setVisible(false);
            return;
        }
        if (recording.getParties().size() == 1) {
            Contact c = (Contact) recording.getParties().get(0);
            ArrayList blackList = settings.getAutoRecordingBlackList();
            ArrayList whiteList = settings.getAutoRecordingWhiteList();
            boolean isBlack = Contact.containsContact(c, blackList);
            boolean isWhite = Contact.containsContact(c, whiteList);
            // When the name shown is the private-number label, no list action is offered, and the
            // method returns before the list checks are used.
            if (displayedNameView.getText().toString().equals(getString(R.string.private_num))) {
                menuAddBlack.setVisible(false);
                menuAddWhite.setVisible(false);
                menuRemoveBlack.setVisible(false);
                menuRemoveWhite.setVisible(false);
                return;
            }
            // not in white and not in black
            if (isBlack == false && isWhite == false) {
                // allow add
                menuAddBlack.setVisible(true);
                menuAddWhite.setVisible(true);
                menuRemoveBlack.setVisible(false);
                menuRemoveWhite.setVisible(false);

            }
            // in black list
            else if (isBlack == true) {
                menuAddBlack.setVisible(false);
                menuAddWhite.setVisible(false);
                menuRemoveBlack.setVisible(true);
                menuRemoveWhite.setVisible(false);
            }
            // in white list and not in black list
            else if (isWhite == true) {
                menuAddBlack.setVisible(false);
                menuAddWhite.setVisible(false);
                menuRemoveBlack.setVisible(false);
                menuRemoveWhite.setVisible(true);
            }
        }
    }

    /**
     * Builds the text as "title - note", the title alone, the note alone, or an empty string. For
     * example, title "Meeting" and note "call back" give "Meeting - call back".
     */
    private Intent createShareIntent() {
        String text = "";
        if (!titleEdit.getText().toString().isEmpty()) {
            text = titleEdit.getText().toString();
            if (!commentsEdit.getText().toString().isEmpty()) {
                text = String.format("%s - %s", text, commentsEdit.getText().toString());
            }
        } else {
            if (!commentsEdit.getText().toString().isEmpty()) {
                text = commentsEdit.getText().toString();
            }
        }
        Intent Share = new Intent(Intent.ACTION_SEND);
        Share.setType("text/plain");
        Share.putExtra(Intent.EXTRA_TEXT, text);
        return Share;
    }

    /**
     * Adds every participant not already in the black list and stores the list only if at least
     * one was added. The single-contact message, which names the contact, is used only when there
     * is exactly one participant; otherwise the plural message is shown. Requires a loaded
     * recording.
     */
    private void addToBlackList() {
        AppSettings settings = new AppSettings();
        ArrayList blackList = settings.getAutoRecordingBlackList();
        ArrayList<Contact> current = recording.getParties();
        int added = 0;
        for (Contact contact : current) {
            // skip contacts that are already in the black list
            if (!Contact.containsContact(contact, blackList)) {
                blackList.add(contact);
                added++;
            }
        }
        // With one participant, added can only be 0 or 1, so the single-name message covers both
        // outcomes for a one-to-one call.
        int currentCount = current.size();
        if (added > 0) {
            settings.setAutoRecordingBlackList(blackList);
            AppUtils.showStyledToast(getActivity(), added == 1 && currentCount == 1 ? StringFormatter.format(getString(R.string.contact_added_to_black_list),
                    ContactUtils.getDisplayLabel((Contact) recording.getParties().get(0), getActivity())) : getString(R.string.contacts_added_to_black_list));
        } else {
            AppUtils.showStyledToast(getActivity(), currentCount == 1 ? StringFormatter.format(getString(R.string.contact_already_in_black_list),
                    ContactUtils.getDisplayLabel((Contact) recording.getParties().get(0), getActivity())) : getString(R.string.contacts_already_in_black_list));
        }
        // and refresh menu
        updateMenuItems();

    }

    /**
     * Same flow as addToBlackList, applied to the white list: add the missing participants, store
     * only on change, then show a single or plural message and refresh the menu.
     */
    private void addToWhiteList() {
        AppSettings settings = new AppSettings();
        ArrayList whiteList = settings.getAutoRecordingWhiteList();
        ArrayList<Contact> current = recording.getParties();
        int added = 0;
        for (Contact contact : current) {
            // skip contacts that are already in the white list
            if (!Contact.containsContact(contact, whiteList)) {
                whiteList.add(contact);
                added++;
            }
        }
        int currentCount = current.size();
        if (added > 0) {
            settings.setAutoRecordingWhiteList(whiteList);
            AppUtils.showStyledToast(getActivity(), added == 1 && currentCount == 1 ? StringFormatter.format(getString(R.string.contact_added_to_white_list),
                    ContactUtils.getDisplayLabel((Contact) recording.getParties().get(0), getActivity())) : getString(R.string.contacts_added_to_white_list));
        } else {
            AppUtils.showStyledToast(getActivity(), currentCount == 1 ? StringFormatter.format(getString(R.string.contact_already_in_white_list),
                    ContactUtils.getDisplayLabel((Contact) recording.getParties().get(0), getActivity())) : getString(R.string.contacts_already_in_white_list));
        }
        // and refresh menu
        updateMenuItems();
    }


    /**
     * If the star menu item is absent or hidden, the check box in the layout is shown and takes a
     * fresh listener on each call. Otherwise the menu icon follows the starred field, which is not
     * saved until saveChanges runs.
     */
    private void updateStarredItem() {
        if (menuStarred == null || !menuStarred.isVisible()) {
            starredCheckBox.setVisibility(View.VISIBLE);
            starredCheckBox.setOnCheckedChangeListener(new RecordingFlagCheckListener(this));
            return;
        }
        if (starred) {
            menuStarred.setIcon(R.drawable.ic_starred_on_large);
        } else {
            menuStarred.setIcon(R.drawable.ic_starred_off_large);
        }
    }

    private boolean hasAudioFiles() {
        return trackPaths.size() > 0;
    }

    /**
     * Duration and position come from the player in milliseconds. getDuration returns -1 when no
     * duration is available, and in that case the labels and bar stay as they were. The bar's
     * progress is the percentage from timeUtils, on the 0 to 100 scale that the callers set with
     * setMax(100).
     */
    final void updateProgressLabels() {
        long totalDuration = mediaPlayer.getDuration();
        long currentDuration = mediaPlayer.getCurrentPosition();
        if (totalDuration != -1 && !timeUtils.formatDuration(totalDuration).startsWith("558")) {
            // Displaying Total Duration time
            totalDurationLabel.setText("" + timeUtils.formatDuration(totalDuration));
            currentDurationLabel.setText("" + timeUtils.formatDuration(currentDuration));
            // Updating progress bar
            int progress = timeUtils.percentage(currentDuration,
                    totalDuration);
            audioProgressBar.setProgress(progress);
        }

    }

    /**
     * Each edited value is compared with the snapshot from loadRecording. Only changed values are
     * copied into the recording, and the recording is saved once at the end, only if something
     * changed. If no recording is loaded, nothing happens.
     */
    private void saveChanges() {
        if (recording == null)
            return;
        boolean invalidate = false;
        if (originalStarred != starred) {
            recording.setFavorite(starred);
            invalidate = true;
        }
        if (!originalTitle.equals(titleEdit.getText().toString())) {
            recording.setContactName(titleEdit.getText().toString());
            invalidate = true;
        }
        if (!originalNote.equals(commentsEdit.getText().toString())) {
            recording.setNote(commentsEdit.getText().toString());
            invalidate = true;
        }

        // The button text carries categoryPrefix and a display name, so it is trimmed and
        // converted back to the storage form before it is compared with originalCategory.
        String categoryName = Category.toStorageName(categoryButton.getText().toString().trim(), getActivity());
        if (!originalCategory.equals(categoryName)) {
            try {
                recording.setCategoryByName(categoryName);
                invalidate = true;
            } catch (Exception e) {
                Log.e("RecordingDetailFragment", String.format("Failed to set %s category", categoryName));
                invalidate = true;
            }
        }
        // A reminder counts as changed when it was added, removed, or moved by any number of
        // milliseconds. For example, a snapshot of null and a newly picked date is a change, and
        // two equal dates are not. The reminder is stored through setModifiedDate.
        if (originalReminderDate != null && reminderDate == null ||
                originalReminderDate == null && reminderDate != null ||
                (originalReminderDate != null && reminderDate != null && DateUtils2.diffMillis(originalReminderDate, reminderDate) != 0)) {
            recording.setModifiedDate(reminderDate);
            invalidate = true;
        }

        if (invalidate)
            recording.save();
    }

    /**
     * Used when the page is hidden. After pausing it calls prepareCurrentFile, which resets the
     * player onto the first file, so the next play starts from the beginning. It does nothing
     * unless the player is playing.
     */
    private void pausePlayer() {

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            mediaPlayer.pause();
            // Changing button image to play button
            if (btnPlay != null)
                btnPlay.setImageResource(R.drawable.btn_play);
            prepareCurrentFile();
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Like pausePlayer, but it keeps the current file and position, so onPause and showRecording
     * do not lose where playback stopped.
     */
    private void pausePlayerQuiet() {

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            mediaPlayer.pause();
            // Changing button image to play button
            if (btnPlay != null)
                btnPlay.setImageResource(R.drawable.btn_play);
            // do not reset file
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Returns the larger side in pixels, for example 1920 on a 1080x1920 display. onCreate passes
     * it as the photo loader's size, so one size fits both orientations.
     */
    private int getLargerScreenDimension() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int largerScreenDimension = metrics.heightPixels > metrics.widthPixels ?
                metrics.heightPixels : metrics.widthPixels;
        return largerScreenDimension;
    }

    /**
     * Passes the position of the current category among the database category names. indexOf gives
     * -1 if the name is not found. The dialog is started on the activity with request code 1, so
     * the activity, not this fragment, receives the result.
     */
    final void openCategoryDialog() {
        Intent i = new Intent(getActivity().getApplicationContext(), CategoriesDialog.class);
        int index = RecordingDatabase.getInstance().getCategoryNames().indexOf(Category.toStorageName(categoryButton.getText().toString().trim(), getActivity()));
        i.putExtra("Category", index);
        getActivity().startActivityForResult(i, 1);
    }


    /**
     * Returns if the fragment is detached. On the first call it loads the recording and then does
     * either a full contact reload (when needsReload is set) or a plain UI refresh. On later calls
     * it reloads contacts only when needsReload is set.
     */
    private void reloadIfNeeded() {
        if (getActivity() == null)
            return;

        if (categoryButton != null)
            categoryButton.setEnabled(true);

        if (!loadedOnce) {
            loadRecording(recordingId);
            if (needsReload)
                refreshContacts();
            else
                refresh(false);
            loadedOnce = true;
        } else if (needsReload) {
            refreshContacts();
        }
    }

    /**
     * Clears the flag before reloading, so a reload is not repeated on the next resume; the
     * contact cache is reset and loaded before the UI is rebuilt with fresh contact data.
     */
    private void refreshContacts() {
        needsReload = false;
        Contact.reset();
        Contact.ensureLoaded();
        refresh(true);
    }

    /**
     * The picker starts at the current time unless a reminder lies in the future. For example, a
     * reminder that passed yesterday opens the picker at now. The picker fields are filled before
     * the dialog is built because the pickers, the title text and the OK listener all read them.
     */
    final void showReminderDialog() {
        if (reminderDialogShown)
            return;
        reminderDialogShown = true;
        Calendar cal = Calendar.getInstance();
        if (reminderDate != null && !DateUtils2.isNotAfterNow(reminderDate)) {
            cal.setTime(reminderDate);
        }
        pickerYear = cal.get(Calendar.YEAR);
        pickerMonth = cal.get(Calendar.MONTH);
        pickerDay = cal.get(Calendar.DAY_OF_MONTH);
        pickerHour = cal.get(Calendar.HOUR_OF_DAY);
        pickerMinute = cal.get(Calendar.MINUTE);

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getLayoutInflater();
        View layout = inflater.inflate(R.layout.date_time_picker_layout,
                null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setView(layout);
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton(android.R.string.ok, new ReminderDateDialogListener(this));

        builder.setNegativeButton(android.R.string.cancel, new ReminderDialogCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
        AppUtils.applyDialogFont(getActivity(), dialog);
        dialog.setOnKeyListener(new DialogKeyBackListener(this));

        TextView title = (TextView) dialog.findViewById(R.id.title_text);
        AppUtils.setNotoSansFont(getActivity(), title);
        // The title strip takes the current theme color.
        title.setBackgroundColor(getResources().getColor(settings.getAppThemeColor().getThemeRes()));

        TextView dummy = (TextView) dialog.findViewById(R.id.set_date);
        AppUtils.setNotoSansFont(getActivity(), dummy);

        dummy = (TextView) dialog.findViewById(R.id.set_time);
        AppUtils.setNotoSansFont(getActivity(), dummy);

        DatePicker datePicker = (DatePicker) dialog
                .findViewById(R.id.datePicker);
        // The date listener stores the new date and rewrites the title. onTimeChanged only stores
        // hour and minute, so the title shows a new time after the next date change.
        datePicker.init(pickerYear, pickerMonth, pickerDay, new DatePickerChangeListener(this, title));
        TimePicker timePicker = (TimePicker) dialog
                .findViewById(R.id.timePicker);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));
        timePicker.setCurrentHour(pickerHour);
        timePicker.setCurrentMinute(pickerMinute);
        timePicker.setOnTimeChangedListener(new TimePickerChangeListener(this));

        setDateText(title);
    }

    /**
     * Builds the reminder from the picker fields with seconds and milliseconds set to zero, so
     * reminders have minute precision. For example, year 2030, month 0, day 5, 14:30 gives 5
     * January 2030 at 14:30:00.000 in the default time zone.
     */
    final Date getReminderDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, pickerYear);
        cal.set(Calendar.MONTH, pickerMonth);
        cal.set(Calendar.DAY_OF_MONTH, pickerDay);
        cal.set(Calendar.HOUR_OF_DAY, pickerHour);
        cal.set(Calendar.MINUTE, pickerMinute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Chooses by the button label. The add_reminder label, which updateReminderText sets when
     * there is no future reminder, opens the picker directly; any other label offers edit or
     * delete.
     */
    final void onReminderClicked() {
        if (reminderButton.getText().equals(getString(R.string.add_reminder))) {
            showReminderDialog();
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            ArrayList actions = new ArrayList();
            actions.add(getString(R.string.edit_reminder));
            actions.add(getString(R.string.delete_reminder));
            ListAdapter adapter = new RecordingValueAdapter(this,
                    getActivity(),
                    android.R.layout.simple_list_item_single_choice,
                    actions,
                    actions);
            builder.setAdapter(adapter, new ReminderOptionsDialogListener(this));


            final AlertDialog dialog = builder.create();
            dialog.show();
            AppUtils.applyDialogFont(getActivity(), dialog);

        }
    }

    final void clearReminder() {
        reminderDate = null;
    }

    /**
     * A reminder at or before the current time counts as none: the label goes back to add_reminder
     * and the field is cleared. If the snapshot still holds the old date, saveChanges then stores
     * null as a change.
     */
    final void updateReminderText() {
        if (reminderDate == null || DateUtils2.isNotAfterNow(reminderDate)) {
            reminderButton.setText(R.string.add_reminder);
            if (reminderDate != null) {
                clearReminder();
            }
        } else {
            reminderButton.setText(DateFormatter.getInstance(getActivity()).formatDateOrTime(reminderDate));
        }
    }

    /**
     * On ICS and later the full-size display photo is tried first, falling back to the thumbnail.
     * Null is returned when isAdded() is false, when getActivity() is null, or when neither photo opens.
     * Descriptors are always closed, and close errors are ignored.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    Bitmap loadContactPhoto(Uri photoUri, int requiredSize) {
        Bitmap rawContactPhoto = null;
        if (!isAdded() || getActivity() == null)
            return rawContactPhoto;
        final ContentResolver resolver = getActivity().getContentResolver();

        // "display_photo" and "photo" are the ContactsContract names of a contact's full-size
        // photo and thumbnail. Both are decoded sampled to requiredSize for width and height.
        if (VersionUtils.isIcsOrLater()) {
            AssetFileDescriptor afd = null;
            try {
                Uri displayPhotoUri = Uri.withAppendedPath(photoUri,
                        "display_photo");
                afd = resolver.openAssetFileDescriptor(displayPhotoUri, "r");
                if (afd != null) {
                    // the full size photo was found, no fallback to the thumbnail
                    rawContactPhoto = ImageWorker.decodeSampledBitmap(afd
                                    .getFileDescriptor(), requiredSize,
                            requiredSize);
                    // The finally block still runs after this return, so the descriptor is closed
                    // once the bitmap has been decoded.
                    return rawContactPhoto;
                }
            } catch (FileNotFoundException e) {
                // fall back to the thumbnail
            } finally {
                try {
                    if (afd != null) {
                        afd.close();
                    }
                } catch (IOException e) {
                }
            }
        }

        AssetFileDescriptor fd = null;
        try {
            Uri thumbUri = Uri.withAppendedPath(photoUri,
                    "photo");
            fd = getActivity().getContentResolver()
                    .openAssetFileDescriptor(thumbUri, "r");
            if (fd != null) {
                rawContactPhoto = ImageWorker.decodeSampledBitmap(fd
                        .getFileDescriptor(), requiredSize, requiredSize);
            }
        } catch (FileNotFoundException e) {
            // ignore
        } finally {
            try {
                if (fd != null) {
                    fd.close();
                }
            } catch (IOException e) {
            }
        }


        return rawContactPhoto;
    }

    /**
     * Stores the id in the arguments, so the framework keeps it when it recreates the fragment.
     */
    public static RecordingDetailFragment newInstance(long id) {
        RecordingDetailFragment fragment = new RecordingDetailFragment();
        Bundle bundle = new Bundle();
        // The same key is read in onActivityCreated() and written in onSaveInstanceState().
        bundle.putLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the date and time built from the picker fields, formatted for the current locale
     * settings.
     */
    private void setDateText(TextView title) {
        Date date = getReminderDate();
        title.setText(DateFormatter.getInstance(getActivity()).formatDateTime(date));
    }

    /**
     * Removes only the first matching entry, then leaves the loop at once, so the list is never
     * changed while the for-each goes on. The list is stored and the message shown even when
     * nothing matched.
     */
    void removeFromBlackList(Contact contact) {
        AppSettings settings = new AppSettings();
        ArrayList<Contact> blackList = settings.getAutoRecordingBlackList();
        for (Contact c : blackList) {
            if (Contact.isSameContact(c, contact)) {
                blackList.remove(c);
                break;
            }
        }
        settings.setAutoRecordingBlackList(blackList);
        AppUtils.showStyledToast(getActivity(), StringFormatter.format(getString(R.string.contact_removed_from_black_list),
                ContactUtils.getDisplayLabel(contact, getActivity())));
        //and update menu
        updateMenuItems();
    }

    /**
     * Hides the soft keyboard through the comments field's window token and drops its focus. It
     * returns false, so the touch event is not consumed; touches on the comments field itself keep
     * the keyboard.
     */
    boolean hideKeyboardIfNeeded(View v) {
        if (commentsEdit == null || v == commentsEdit) { // do not hide keyboard when the comments field itself is touched
            return false;
        }
        InputMethodManager mgr = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(commentsEdit
                .getWindowToken(), 0);
        commentsEdit.clearFocus();
        return false;
    }

    /**
     * Mirror of removeFromBlackList for the white list: first match removed, list stored, message
     * shown, menu refreshed.
     */
    void removeFromWhiteList(Contact contact) {
        AppSettings settings = new AppSettings();
        ArrayList<Contact> whiteList = settings.getAutoRecordingWhiteList();
        for (Contact c : whiteList) {
            if (Contact.isSameContact(c, contact)) {
                whiteList.remove(c);
                break;
            }
        }
        settings.setAutoRecordingWhiteList(whiteList);
        AppUtils.showStyledToast(getActivity(), StringFormatter.format(getString(R.string.contact_removed_from_white_list),
                ContactUtils.getDisplayLabel(contact, getActivity())));
        //and update menu
        updateMenuItems();
    }

    /**
     * Appends without the duplicate check that addToBlackList makes, then stores the list and
     * refreshes the menu.
     */
    void addContactToBlackList(Contact contact) {
        AppSettings settings = new AppSettings();
        ArrayList blackList = settings.getAutoRecordingBlackList();
        blackList.add(contact);
        settings.setAutoRecordingBlackList(blackList);
        AppUtils.showStyledToast(getActivity(), StringFormatter.format(getString(R.string.contact_added_to_black_list),
                ContactUtils.getDisplayLabel(contact, getActivity())));
        //and update menu
        updateMenuItems();
    }

    /**
     * Appends to the white list without a duplicate check, stores it, shows the message and
     * refreshes the menu.
     */
    void addContactToWhiteList(Contact contact) {
        AppSettings settings = new AppSettings();
        ArrayList whiteList = settings.getAutoRecordingWhiteList();
        whiteList.add(contact);
        settings.setAutoRecordingWhiteList(whiteList);
        AppUtils.showStyledToast(getActivity(), StringFormatter.format(getString(R.string.contact_added_to_white_list),
                ContactUtils.getDisplayLabel(contact, getActivity())));
        //and update menu
        updateMenuItems();
    }

    /**
     * Readies a track without starting it. The label is 1-based: track 0 of 3 shows "1" of "3".
     * Player exceptions are printed and leave the UI as it was, but an index outside trackPaths
     * throws from get and is not caught.
     */
    private void prepareTrack(int track) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(getActivity(), Uri.parse((String) trackPaths.get(track)));
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            String title = StringFormatter.format(getString(R.string.view_count), track + 1, trackPaths.size());
            currentFileTitle.setText(title);
            // Changing Button Image to play button
            btnPlay.setImageResource(R.drawable.btn_play);
            audioProgressBar.setProgress(0);
            audioProgressBar.setMax(100);
            updateProgressLabels();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the participant area. The phone layout is hidden and the badge's contact URI
     * cleared first, so no stale values survive when the single-participant path does not set them
     * again.
     */
    private void updateContacts(boolean explicitUpdate) {
        if (recording == null)
            return;
        int count = recording.getParties().size();
        phoneLayout.setVisibility(View.GONE);
        mContactBadge.assignContactUri(null);
        boolean contactUpdated = false;

        // On an explicit update, each participant with a number is looked up again. Fresh data is
        // copied in only when the lookup is the same contact, and the recording is saved once if
        // any participant changed.
        if (explicitUpdate) {
            for (Contact c : (ArrayList<Contact>) recording.getParties()) {
                if (!c.getNumber().isEmpty()) {
                    Contact reloaded = Contact.getByNumber(c.getNumber());
                    if (Contact.isSameContact(c, reloaded)) {
                        c.copyFrom(reloaded);
                        contactUpdated = true;
                    }
                }
            }
            if (contactUpdated) {
                recording.save();
            }
        }

        if (count == 1) {
            addContactButton.setVisibility(View.GONE);
            displayedNameView.setText(ContactUtils.getDisplayLabel((Contact) recording.getParties().get(0), getActivity()));
            String num = ((Contact) recording.getParties().get(0)).getNumber();
            // An empty number is shown as the private-number label. That label is not treated as a
            // real number when deciding whether to offer "unsaved" and the add-contact button.
            if (TextUtils.isEmpty(num)) {
                phoneNumberView.setText(getString(R.string.private_num));
            } else {
                phoneNumberView.setText(num);
            }
            // A participant with a real number but no valid lookup URI is shown as unsaved, with
            // the add-contact button and the call and SMS row.
            if (!ContactUtils.isValidUri(((Contact) recording.getParties().get(0)).getLookupUri())) {
                if (!TextUtils.isEmpty(num) && !num.equals(getString(R.string.private_num))) {
                    displayedNameView.setText(getString(R.string.unsaved));
                    addContactButton.setVisibility(View.VISIBLE);
                    phoneLayout.setVisibility(View.VISIBLE);
                }
            }
            if (ContactUtils.isValidUri(((Contact) recording.getParties().get(0)).getLookupUri())) {
                addContactButton.setVisibility(View.GONE);
                mImageWorker.loadImage(((Contact) recording.getParties().get(0)).getLookupUri(), mContactBadge);
                mContactBadge.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                mContactBadge.assignContactUri(((Contact) recording.getParties().get(0)).getLookupUri());
                if (menuAddContact != null)
                    menuAddContact.setVisible(true);
            } else {
                mImageWorker.loadImage(null, mContactBadge);
            }
            contactLayout.setVisibility(View.VISIBLE);
            contactsList.setVisibility(View.GONE);
            contactsListSeparator.setVisibility(View.GONE);
            contactInfoLayout.setVisibility(View.GONE);
        } else {
            contactInfoLayout.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.GONE);
            contactsList.setVisibility(View.VISIBLE);
            contactsListSeparator.setVisibility(View.VISIBLE);

            contactsListSeparator.setText(StringFormatter.format(getString(R.string.participants_count), count));
            contactsAdapter = new ContactsAdapter(this, recording.getParties());
            contactsList.setAdapter(contactsAdapter);
            contactsList.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ThemeDimens.getListPreferredItemHeight(getActivity())
                    * count));

            contactsList.setOnItemLongClickListener(new RecordingDetailItemLongClickListener(this));

        }

        // reset menu and update based on list value
        updateMenuItems();


    }

    public long getRecordingId() {
        return recordingId;
    }

    /**
     * Hiding the page pauses playback and moves back to the first file.
     */
    @Override
    public void onPageHidden() {
        pausePlayer();
    }

    @Override
    public void onPageShown() {

    }


    /**
     * Restores what onKeyboardShown hid: the no-audio text when the record is flagged as recording
     * or has no files, otherwise the player footer.
     */
    @Override
    public void onKeyboardHidden() {
        if (recording.isRecording() || !hasAudioFiles()) {
            noAudioView.setVisibility(View.VISIBLE);
        } else {
            if (hasAudioFiles()) {
                footerLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Prepares the first file, not the one at currentTrackIndex. A single file that reports a
     * duration of 0 is handled like a missing file, so the footer is hidden and the no-audio text
     * is shown.
     */
    public void prepareCurrentFile() {
        if (!hasAudioFiles()) {
            footerLayout.setVisibility(View.GONE);
            noAudioView.setVisibility(View.VISIBLE);
        } else {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(getActivity(), Uri.parse((String) trackPaths.get(0)));
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
                if (trackPaths.size() == 1 && mediaPlayer.getDuration() == 0) {
                    footerLayout.setVisibility(View.GONE);
                    noAudioView.setText(getString(R.string.no_audio_file_found));
                    noAudioView.setVisibility(View.VISIBLE);

                } else {
                    audioProgressBar.setProgress(0);
                    audioProgressBar.setMax(100);
                    updateProgressLabels();
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs progressUpdater once after 100 ms; removeCallbacks with the same Runnable cancels it.
     */
    public void scheduleProgressUpdate() {
        handler.postDelayed(progressUpdater, 100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.recording_detail_fragment, container, false);

        rootView.setOnTouchListener(new RecordingDetailRootTouchListener(this));

        // RTL support
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            footerForRtl = (RelativeLayout) rootView.findViewById(R.id.footer);
            footerForRtl.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        // check the root view for the visibility of keyboard
        new KeyboardVisibilityListener(rootView.findViewById(R.id.recording_detail_fragment)).addListener(this);

        btnPlay = (ImageButton) rootView.findViewById(R.id.btnPlay);
        btnPlay.setOnTouchListener(new RecordingDetailPlayTouchListener(this));
        btnForward = (ImageButton) rootView.findViewById(R.id.btnForward);
        btnForward.setOnTouchListener(new RecordingDetailForwardTouchListener(this));
        btnBackward = (ImageButton) rootView.findViewById(R.id.btnBackward);
        btnBackward.setOnTouchListener(new RecordingDetailBackwardTouchListener(this));
        btnPrevious = (ImageButton) rootView.findViewById(R.id.btnPrevious);
        btnPrevious.setOnTouchListener(new RecordingDetailPreviousTouchListener(this));
        btnNext = (ImageButton) rootView.findViewById(R.id.btnNext);
        btnNext.setOnTouchListener(new RecordingDetailNextTouchListener(this));
        audioProgressBar = (SeekBar) rootView.findViewById(R.id.audioProgressBar);
        audioProgressBar.setOnTouchListener(new RecordingDetailProgressBarTouchListener(this));
        currentDurationLabel = (TextView) rootView.findViewById(R.id.songCurrentDurationLabel);
        AppUtils.setNotoSansFont(getActivity(), currentDurationLabel);
        totalDurationLabel = (TextView) rootView.findViewById(R.id.songTotalDurationLabel);
        AppUtils.setNotoSansFont(getActivity(), totalDurationLabel);
        currentFileTitle = (TextView) rootView.findViewById(R.id.currentFileTitle);
        AppUtils.setNotoSansFont(getActivity(), currentFileTitle);
        fileTitleLayout = (LinearLayout) rootView.findViewById(R.id.fileTitleLayout);
        footerLayout = (RelativeLayout) rootView.findViewById(R.id.footer);
        footerLayout.setOnTouchListener(new RecordingDetailFooterTouchListener(this));
        contactLayout = (LinearLayout) rootView.findViewById(R.id.contact_layout);
        contactLayout.setOnTouchListener(new RecordingDetailContactLayoutTouchListener(this));
        phoneLayout = (LinearLayout) rootView.findViewById(R.id.phone_layout);
        phoneLayout.setOnTouchListener(new RecordingDetailPhoneLayoutTouchListener(this));
        contactsList = (ListView) rootView.findViewById(R.id.contacts_list);
        contactsList.setOnTouchListener(new RecordingDetailContactsListTouchListener(this));
        contactsListSeparator = (TextView) rootView.findViewById(R.id.contacts_list_separator);


        btnPlay.setOnClickListener(new PlayPauseClickListener(this));

        btnForward.setOnClickListener(new FastForwardClickListener(this));


        btnBackward.setOnClickListener(new RewindClickListener(this));


        btnNext.setOnClickListener(new NextRecordingClickListener(this));


        btnPrevious.setOnClickListener(new PreviousRecordingClickListener(this));

        // The player is created together with the view and released in onDestroy. This fragment
        // receives its completion and seek events and the seek bar's changes.
        mediaPlayer = new MediaPlayer();
        timeUtils = new TimeUtils();
        audioProgressBar.setOnSeekBarChangeListener(this); // Important
        mediaPlayer.setOnCompletionListener(this); // Important
        mediaPlayer.setOnSeekCompleteListener(this); // Important


        contactInfoLayout = (LinearLayout) rootView.findViewById(R.id.contacts_call_info_layout);
        contactInfoLayout.setOnTouchListener(new RecordingDetailCallInfoLayoutTouchListener(this));
        bluetoothIcon2 = (ImageView) rootView.findViewById(R.id.bluetooth2);
        callDirectionIcon2 = (ImageView) rootView.findViewById(R.id.callDirection2);
        recordingDateView2 = (TextView) rootView.findViewById(R.id.recordingDate2);
        AppUtils.setNotoSansFont(getActivity(), recordingDateView2);

        mContactBadge = (QuickContactBadge) rootView.findViewById(R.id.contact_image);
        mContactBadge.setImageBitmap(CircleBitmapDrawable.loadCircleBitmap(
                getActivity(), settings.getAppThemeColor().getContactIconRes()));

        mContactBadge.setOnTouchListener(new RecordingDetailContactBadgeTouchListener(this));

        contactDetailsLayout = (LinearLayout) rootView.findViewById(R.id.contact_details_layout);
        contactDetailsLayout.setOnTouchListener(new RecordingDetailContactDetailsLayoutTouchListener(this));
        emptyView = (TextView) rootView.findViewById(android.R.id.empty);
        displayedNameView = (TextView) rootView.findViewById(R.id.displayed_name);
        bluetoothIcon = (ImageView) rootView.findViewById(R.id.bluetooth);
        AppUtils.setNotoSansFont(getActivity(), displayedNameView);
        callDirectionIcon = (ImageView) rootView.findViewById(R.id.callDirection);
        phoneNumberView = (TextView) rootView.findViewById(R.id.phone_number);
        AppUtils.setNotoSansFont(getActivity(), phoneNumberView);
        recordingDateView = (TextView) rootView.findViewById(R.id.recordingDate);
        AppUtils.setNotoSansFont(getActivity(), recordingDateView);
        commentsEdit = (EditText) rootView.findViewById(R.id.comments);
        AppUtils.setNotoSansFont(getActivity(), commentsEdit);
        titleEdit = (EditText) rootView.findViewById(R.id.title);
        AppUtils.setNotoSansBoldFont(getActivity(), titleEdit);
        noAudioView = (TextView) rootView.findViewById(R.id.noAudioView);
        AppUtils.setNotoSansFont(getActivity(), noAudioView);
        categoryButton = (Button) rootView.findViewById(R.id.category);
        AppUtils.setNotoSansFont(getActivity(), categoryButton);
        categoryButton.setOnClickListener(new RetryLoadClickListener(this));
        categoryButton.setOnTouchListener(new RecordingDetailCategoryTouchListener(this));
        reminderButton = (Button) rootView.findViewById(R.id.editReminderButton);
        AppUtils.setNotoSansFont(getActivity(), reminderButton);

        reminderButton.setOnClickListener(new RecordingDetailReloadClickListener(this));
        reminderButton.setOnTouchListener(new RecordingDetailReminderTouchListener(this));

        starredCheckBox = (CheckBox) rootView.findViewById(R.id.starred);

        addContactButton = (ImageButton) rootView.findViewById(R.id.add_contact);
        addContactButton.setOnClickListener(new AddContactClickListener(this));
        addContactButton.setOnTouchListener(new RecordingDetailAddContactTouchListener(this));

        imageCallButton = (ImageButton) rootView.findViewById(R.id.imageCall);
        imageCallButton.setOnClickListener(new CallClickListener(this));
        imageCallButton.setOnTouchListener(new RecordingDetailCallTouchListener(this));

        imageSmsButton = (ImageButton) rootView.findViewById(R.id.imageSms);
        imageSmsButton.setOnClickListener(new SmsClickListener(this));

        imageSmsButton.setOnTouchListener(new RecordingDetailSmsTouchListener(this));

        // contact_name is looked up only in the two-pane layout. Elsewhere contactNameView stays
        // null, which is why loadRecording checks it before use.
        if (hasTwoPanes) {
            contactNameView = (TextView) rootView.findViewById(R.id.contact_name);
            contactNameView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }


    /**
     * Caches the four list items each time the menu is prepared, so updateMenuItems can change
     * their visibility later.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menuAddBlack = menu.findItem(R.id.menu_add_to_black_list);
        menuAddWhite = menu.findItem(R.id.menu_add_to_white_list);
        menuRemoveBlack = menu.findItem(R.id.menu_remove_from_black_list);
        menuRemoveWhite = menu.findItem(R.id.menu_remove_from_white_list);
        updateMenuItems();
    }

    /**
     * menuStarred is set before updateStarredItem, which falls back to the check box when the item
     * is missing or hidden.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.recording_detail_menu, menu);

        menuStarred = menu.findItem(R.id.menu_starred);
        updateStarredItem();

    }


    /**
     * The zero-based month is stored unchanged, matching Calendar.MONTH in getReminderDate; the
     * title is rewritten at once.
     */
    public void onDateChanged(DatePicker view, TextView title, int year, int monthOfYear, int dayOfMonth) {
        pickerYear = year;
        pickerMonth = monthOfYear;
        pickerDay = dayOfMonth;

        setDateText(title);
    }

    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        pickerHour = hourOfDay;
        pickerMinute = minute;
    }

    /**
     * Takes contacts as JSON strings, the form Contact.toJsonStrings produces for the participant
     * editor. If no recording is loaded yet, they are kept for loadRecording; otherwise they are
     * stored and saved, and the contact area is rebuilt without a lookup.
     */
    public void setParticipants(ArrayList participants) {
        if (recording == null) {
            hasPendingParticipants = true;
            this.pendingParticipants = participants;
        } else {
            recording.setParties(Contact.fromJsonStrings(participants));
            recording.save();
            updateContacts(false);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_add_to_black_list) {
            addToBlackList();
            return true;
        }
        if (id == R.id.menu_add_to_white_list) {
            addToWhiteList();
            return true;
        }
        // The remove actions act on the first participant, because updateMenuItems shows them only
        // when there is exactly one.
        if (id == R.id.menu_remove_from_black_list) {
            removeFromBlackList((Contact) recording.getParties().get(0));
            return true;
        }
        if (id == R.id.menu_remove_from_white_list) {
            removeFromWhiteList((Contact) recording.getParties().get(0));
            return true;
        }
        if (id == R.id.menu_delete) {

            // Deleting is offered only in the full version; otherwise only a message is shown. The
            // confirmation's OK button hands the deletion to RecordingDeletedNotifier.
            if (!AppUtils.isFullVersion()) {
                AppUtils.showStyledToast(getActivity(), getString(R.string.delete_enabled_on_full_version_only));

            } else {
                // if full version
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setMessage(R.string.delete_record_confirmation);

                builder.setInverseBackgroundForced(true);
                builder.setPositiveButton(android.R.string.ok, new RecordingDeletedNotifier(this));
                builder.setNegativeButton(android.R.string.cancel, new DetailDeleteCancelListener(this));

                AlertDialog dialog = builder.create();
                dialog.show();
                AppUtils.applyDialogFont(getActivity(), dialog);
            }

            return true;
        }
        if (id == R.id.menu_share_notes) {
            getActivity().startActivity(createShareIntent());
            return true;
        }


        // The share item always counts as handled, even with no files. One file is shared from the
        // recording's file list. With several files, blank paths are skipped, and if none remain a
        // message is shown instead.
        if (id == R.id.menu_share) {
            if (trackPaths == null || trackPaths.size() == 0)
                return true;

            if (trackPaths.size() == 1) {
                if (recording.getFiles().get(0).trim().length() > 0) {
                    Uri fileUri = Uri.fromFile(new File(recording.getFiles().get(0)));
                    AppUtils.shareFile(getActivity(), fileUri, MimeTypes.audioMimeType, getString(R.string.share_via));
                } else {
                    AppUtils.showStyledToast(getActivity(), getString(R.string.no_audio_file_found));
                }
            } else {
                ArrayList fileUris = new ArrayList();
                Iterator i = trackPaths.iterator();
                while (i.hasNext())
                {
                    String filePath = (String) i.next();
                    if (filePath.trim().length() > 0) {
                        fileUris.add(Uri.fromFile(new File(filePath)));
                    }
                }
                if (fileUris.size() > 0) {
                    AppUtils.shareMultipleFiles(getActivity(), fileUris, MimeTypes.audioMimeType, getString(R.string.share_via));
                } else {
                    AppUtils.showStyledToast(getActivity(), getString(R.string.no_audio_file_found));
                }

            }
            return true;

        }

        // Only the field and the icon change here; saveChanges stores the flag, on pause or when
        // another recording is shown.
        if (id == R.id.menu_starred) {
            starred = !starred;
            updateStarredItem();
            return true;
        }
        // Opens the participant editor with the current participants as JSON strings. The activity
        // receives the result under request code 6.
        if (id == R.id.menu_participants) {
            Intent i = new Intent(getActivity(), ContactsDataSelectionActivity.class);
            i.putExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE",
                    getString(R.string.edit_participants));
            i.putExtra("com.IxneNix.JitCallRecorder.EXTRA_ENSURE_SELECTION", true);
            i.putStringArrayListExtra("com.IxneNix.JitCallRecorder.EXTRA_JSON_LIST", Contact.toJsonStrings(recording.getParties()));
            getActivity().startActivityForResult(i, 6);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds the action list for one participant: "remove participant" first, then both add
     * actions when the contact is in neither list. Otherwise one remove action is added, and the
     * black list wins when the contact is in both. For example, a contact only in the white list
     * gives two rows. The listener gets the same flags, so it can map the tapped row to its
     * action.
     */
    public void showParticipantActions(int position) {
        final int contactPosition = position;
        final Contact contact = (Contact) recording.getParties().get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayList actions = new ArrayList();

        actions.add(getString(R.string.remove_participant));

        ArrayList<Contact> blackList = settings.getAutoRecordingBlackList();
        ArrayList<Contact> whiteList = settings.getAutoRecordingWhiteList();

        boolean blackListed = Contact.containsContact(contact, blackList);
        boolean whiteListed = Contact.containsContact(contact, whiteList);

        if (!blackListed && !whiteListed) {
            String title = getString(R.string.menu_add_to_black_list);
            actions.add(title);
            title = getString(R.string.menu_add_to_white_list);
            actions.add(title);
        } else if (blackListed) {
            actions.add(getString(R.string.menu_remove_from_black_list));
        } else if (whiteListed) {
            actions.add(getString(R.string.menu_remove_from_white_list));
        }

        ListAdapter adapter = new RecordingValueAdapterCopy(this,
                getActivity(),
                android.R.layout.simple_list_item_single_choice,
                actions,
                actions);
        builder.setAdapter(adapter, new RecordingActionDialogListener(this, contactPosition, blackListed, whiteListed, contact));


        final AlertDialog dialog = builder.create();
        dialog.show();
        AppUtils.applyDialogFont(getActivity(), dialog);
    }

    /**
     * Fetches the record by id and sets the record manager as its listener. Pending participants
     * are applied before the snapshot is taken, so they count as the stored state and not as an
     * unsaved edit.
     */
    public void loadRecording(long id) {
        this.recordingId = id;
        recording = RecordManager.getInstance().getRecordById(Long.valueOf(id));
        if (recording != null)
            recording.setListener(RecordManager.getInstance());
        if (hasPendingParticipants) {
            setParticipants(pendingParticipants);
            hasPendingParticipants = false;
            pendingParticipants = null;
        }
        if (recording != null) {
            starred = recording.isFavorite();
            originalStarred = recording.isFavorite();
            originalTitle = recording.getContactName();
            originalNote = recording.getNote();
            originalCategory = recording.getCategory() == null ? "" : recording.getCategory().getName();
            originalReminderDate = recording.getModifiedDate();
            reminderDate = originalReminderDate;

            if (hasTwoPanes && contactNameView != null) {
            }

            trackPaths.clear();
            // The files are checked before the list is copied, and the file count decides whether
            // the next and previous buttons appear. The label starts at "1" of the count.
            recording.validateFiles(recordingId);
            trackPaths.addAll(recording.getFiles());
            if (trackPaths != null) {
                if (trackPaths.size() > 1) {
                    btnNext.setVisibility(View.VISIBLE);
                    btnPrevious.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.GONE);
                    btnPrevious.setVisibility(View.GONE);
                }
                String title = StringFormatter.format(getString(R.string.view_count), 1,
                        trackPaths.size());

                currentFileTitle.setText(title);

            }

            // The player is prepared on the first file before the rest of the UI is filled.
            prepareCurrentFile();


            recordingDateView.setText(DateFormatter.getInstance(getActivity()).formatFull(recording.getStartDate()));
            recordingDateView2.setText(recordingDateView.getText());


            commentsEdit.setText(recording.getNote());
            titleEdit.setText(recording.getContactName());
            if (recording.isRecording()) {
                noAudioView.setText(R.string.call_added_from_calls_log);
            }
            int bluetoothVisibility = ((recording.isUploaded())) ? View.VISIBLE
                    : View.GONE;
            bluetoothIcon.setVisibility(bluetoothVisibility);
            bluetoothIcon2.setVisibility(bluetoothVisibility);

            String category = recording.getCategory() == null ? "" : recording.getCategory().getName();
            // The stored category "<NONE>" (any case) is shown as the general category. Either way
            // the text starts with categoryPrefix, which saveChanges trims off again.
            categoryButton.setText(category.equalsIgnoreCase("<NONE>") ? categoryPrefix + getString(R.string.general) :
                    categoryPrefix + category);

            updateReminderText();


            starredCheckBox.setChecked(recording.isFavorite());


            // Icon choice: when isEnabled() is false, the swapped call icon with the outgoing-call
            // description; when pinned, the missed-call icon; otherwise the normal call icon with
            // no description. In the last two cases the second icon copies the first one's
            // description.
            if (!recording.isEnabled()) {
                callDirectionIcon.setImageResource(AppUtils.getSwappedCallIcon());
                callDirectionIcon.setContentDescription(getString(R.string.outgoing_call));
                callDirectionIcon2.setImageResource(AppUtils.getSwappedCallIcon());
                callDirectionIcon2.setContentDescription(getString(R.string.outgoing_call));
            } else {
                if (recording.isPinned()) {
                    callDirectionIcon.setImageResource(R.drawable.ic_missed_call);
                    callDirectionIcon.setContentDescription(getString(R.string.missed_call));
                    callDirectionIcon2.setImageResource(R.drawable.ic_missed_call);
                } else {
                    callDirectionIcon.setImageResource(AppUtils.getCallIcon());
                    callDirectionIcon.setContentDescription(null);
                    callDirectionIcon2.setImageResource(AppUtils.getCallIcon());
                }
                callDirectionIcon2.setContentDescription(callDirectionIcon.getContentDescription());
            }

        } else {
            mContactBadge.setVisibility(View.GONE);

            emptyView.setVisibility(View.VISIBLE);
            contactDetailsLayout.removeAllViews();
            if (contactNameView != null)
                contactNameView.setText("");
            if (menuAddContact != null)
                menuAddContact.setVisible(false);
        }
    }


    /**
     * Two-pane list: saves the shown recording's edits, then shows the recording with this id from
     * its first file. -1 (no such recording) clears the pane.
     */
    public void showRecording(long id) {
        // Saving comes first, because loadRecording replaces the snapshot that saveChanges
        // compares with; the quiet pause leaves re-preparing the player to loadRecording.
        saveChanges();
        pausePlayerQuiet();
        currentTrackIndex = 0;
        loadRecording(id);
        if (recording != null)
            refresh(false);
    }

    /**
     * Starts a track at once and schedules progress updates. It does not change currentTrackIndex,
     * which callers such as onCompletion update. Errors are printed, and the previous UI state
     * stays.
     */
    public void playTrack(int track) {
        try {

            mediaPlayer.reset();
            mediaPlayer.setDataSource(getActivity(), Uri.parse((String) trackPaths.get(track)));
            mediaPlayer.prepare();
            mediaPlayer.start();
            String title = StringFormatter.format(getString(R.string.view_count), track + 1,
                    trackPaths.size());
            currentFileTitle.setText(title);

            // Changing Button Image to pause button
            btnPlay.setImageResource(R.drawable.btn_pause);
            audioProgressBar.setProgress(0);
            audioProgressBar.setMax(100);
            // Updating progress bar
            scheduleProgressUpdate();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * position indexes the database category names, matching the index that openCategoryDialog
     * sends. The button and the in-memory record are updated here; saveChanges later compares the
     * button text with the snapshot and saves. If setting the category fails, the button already
     * shows the new name.
     */
    public void setCategory(int position) {
        ArrayList categories = RecordingDatabase.getInstance().getCategoryNames();
        String name = (String) categories.get(position);
        try {
            categoryButton.setText(categoryPrefix + Category.toDisplayName(name, getActivity()));
            recording.setCategoryByName(name);
        } catch (Exception e) {
            Log.e("RecordingDetailFragment", String.format("Failed to set %s category", name));
        }
    }

    /**
     * Observes contact changes on the application context, including descendants. onDestroy() unregisters
     * this same observer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // need to listen to contacts changes and update contacts list
        getActivity().getApplicationContext().getContentResolver().registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI, true, recordingObserver);

        // hasTwoPanes is read here, before onCreateView needs it.
        hasTwoPanes = getResources().getBoolean(R.bool.has_two_panes);
        setHasOptionsMenu(true);


        // Photos are loaded at the larger screen side, with the themed contact icon as the
        // placeholder and no fade-in.
        mImageWorker = new RecordingDetailImageLoader(this, getActivity(), getLargerScreenDimension());
        mImageWorker.setLoadingImage(settings.getAppThemeColor().getContactIconRes());
        mImageWorker.setFadeIn(false);

        mImageWorker.addImageCache(getActivity().getSupportFragmentManager(),
                0.1f);


    }

    /**
     * While the keyboard is open, the player footer and the no-audio text are hidden to free
     * space; onKeyboardHidden brings back the right one.
     */
    @Override
    public void onKeyboardShown(int height) {
        noAudioView.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
    }

    /**
     * The recording id comes from the arguments on a fresh start, or 0 when there are none. It
     * comes from the saved state when recreated, under the same key that onSaveInstanceState() writes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            // get data from arguments
            recordingId = (getArguments() != null) ? getArguments().getLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID") : 0;
        } else {
            recordingId = savedInstanceState.getLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID");
        }

    }

    /**
     * @param contactsUpdated if true perform contacts update, the data will be reloaded prior to update the UI
     */
    public void refresh(boolean contactsUpdated) {
        // When contacts changed, the contact cache is reset before updateContacts runs its
        // by-number lookups.
        if (contactsUpdated)
            Contact.reset();

        updateContacts(contactsUpdated);
    }

    /**
     * Uses the key that onActivityCreated reads back and newInstance writes.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", recordingId);
    }

    /**
     * Loads or refreshes the recording before the license check starts, and only while the
     * fragment is attached.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (  getActivity() != null) {
            reloadIfNeeded();
            AppLicenseManager.getInstance().initialize(getActivity(), new LicenseCheckListener(this));
        }
    }

    /**
     * Pending edits are saved before playback is paused quietly, so the position in the current
     * file is kept for when the user returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveChanges();
        mImageWorker.setPauseWork(false);
        pausePlayerQuiet();

    }

    /**
     * Releases the player created in onCreateView and unregisters the observer registered in
     * onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        getActivity().getApplicationContext().getContentResolver().unregisterContentObserver(recordingObserver);
    }


    /**
     * Moves to the next file, or stops after the last one. For example, with 3 files, the end of
     * index 1 starts index 2. The end of index 2 stops updates, resets the index to 0 and prepares
     * the first file without playing it.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (currentTrackIndex < trackPaths.size() - 1) {
            playTrack(currentTrackIndex + 1);
            currentTrackIndex++;
        } else {
            handler.removeCallbacks(progressUpdater);
            currentTrackIndex = 0;
            prepareTrack(0);
        }
    }

    /**
     * Nothing happens while the user drags; the new position is applied only when the drag ends,
     * in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromTouch) {
    }

    /**
     * A seek that lands exactly at the end pauses playback, rewinds the bar to 0 and refreshes the
     * labels instead of resuming updates. Any other position resumes the progress updates.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (!(mediaPlayer.getCurrentPosition() == mediaPlayer.getDuration())) {
            scheduleProgressUpdate();
        } else {
            mediaPlayer.pause();
            // Changing button image to play button
            btnPlay.setImageResource(R.drawable.btn_play);
            audioProgressBar.setProgress(0);
            audioProgressBar.setMax(100);
            handler.removeCallbacks(progressUpdater);

            updateProgressLabels();

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Converts the bar value, on the 0 to 100 scale set in the prepare methods, into milliseconds
     * of the current file using timeUtils. onSeekComplete then resumes the updates.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(progressUpdater);
        int totalDuration = mediaPlayer.getDuration();
        int currentPosition = timeUtils.percentOfDuration(
                seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        mediaPlayer.seekTo(currentPosition);
    }
}
