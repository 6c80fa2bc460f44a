/*
 * Runs the main recordings screen: a list fragment, a navigation drawer and, on layouts flagged as
 * two-pane, an inline detail fragment. On creation it may show a multi-step disclaimer and, when
 * PIN lock is configured, launches LoginActivity and finishes if that login is cancelled.
 * Callbacks from the drawer and the list either update the shared RecordManager grouping and list
 * category, or open other screens after closing the drawer. The authentication, pending-login and
 * drawer-open flags survive recreation through the saved instance state, while one-shot flags in
 * AppSettings pass authentication across a finish-and-relaunch in onResume.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.Common.AccountUtils;
import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Category;
import com.IxneNix.JitCallRecorder.model.Contact;
import com.IxneNix.JitCallRecorder.model.FakeRecords;
import com.IxneNix.JitCallRecorder.model.Grouping;
import com.IxneNix.JitCallRecorder.model.RecordManager;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.LockType;
import com.IxneNix.JitCallRecorder.data.store.ThemeColor;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.service.Licensing.AppLicenseManager;
import com.IxneNix.JitCallRecorder.service.PhoneListenerService;

/**
 * Receives the fragments' callbacks through the implemented listener interfaces, so a fragment
 * reaches this activity by casting it to the listener type it needs.
 */
public class RecordingsListActivity extends FragmentActivity implements NameSelectionListener, ModeChangeListener, PrimaryActionListener,
        SecondaryActionListener, ResetListener, OpenListener, CloseListener, RecordingsChangeListener {
    /**
     * Raw category name last chosen in the drawer; the list fragment receives it in display form.
     */
    String categoryName;
    /**
     * Grouping chosen in the drawer; applyGrouping copies it into the shared RecordManager.
     */
    Grouping grouping;
    boolean selectionRequested;
    DrawerFragment drawerFragment;
    private DrawerLayout drawerLayout;
    private LinearLayout leftDrawer;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * True when the activity was started by a search intent; onSearchRequested then refuses
     * another search.
     */
    private boolean searchMode = false;

    CharSequence currentTitle;
    private boolean authenticated = false;
    AppSettings settings;
    /**
     * Theme in force when this instance was created; onResume compares it with the stored setting
     * to detect a change.
     */
    private ThemeColor currentTheme;
    /**
     * Keeps LoginActivity from being started a second time when the activity is recreated while
     * login is still on screen.
     */
    private boolean loginLaunched;
    private RecordingDetailFragment detailFragment;
    RecordingsListFragment recordingsList;
    private boolean hasTwoPanes;
    private boolean notesMode;
    private boolean isDeveloper;
    CharSequence title;
    private int counter = 0;
    /**
     * Only set here by the constructor and by the saved-state restore; dispatchKeyEvent reads it
     * to decide whether Back closes the drawer.
     */
    boolean drawerOpened;
    final Activity activity = this;
    private LogWrapper logger = new LogWrapper(RecordingsListActivity.class, LogArea.UI);

    public RecordingsListActivity() {
        isDeveloper = false;
        counter = 0;
        settings = new AppSettings();
        loginLaunched = false;
        drawerOpened = false;
        authenticated = false;
    }

    /**
     * Does nothing until the list fragment is attached; otherwise pushes the grouping to the
     * RecordManager singleton before asking the list to reload.
     */
    final void applyGrouping() {
        if (recordingsList != null) {
            RecordManager.getInstance().setGrouping(grouping);
            recordingsList.requestLicenseCheck();
        }
    }

    final void refreshRecordings() {
        if (recordingsList != null) {
            recordingsList.requestLicenseCheck();
        }
    }

    /**
     * Each drawer action calls this so the drawer is closed before another screen or list content
     * takes over.
     */
    private void resetTitle() {
        setTitle("");
        drawerLayout.closeDrawer(leftDrawer);
    }

    final void openSettings() {
        Intent intent = notesMode ? new Intent(this, CommentsSettingsActivity.class) : new Intent(this, AppSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a non-cancelable dialog with three confirmation rows; rows two and three start
     * disabled and each row's listener enables the next, so acceptance needs all three in order.
     */
    private void showDisclaimer() {
        FrameLayout frameLayout = new FrameLayout(this);
        View root = getLayoutInflater().inflate(R.layout.disclaimer_view, frameLayout);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.disclaimer));
        builder.setView(root);
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton(R.string.accept, new DeleteAllClickListener(this));
        builder.setNegativeButton(android.R.string.cancel, new ExitAfterDialogListener(this));

        AlertDialog alertDialog = builder.create();
        TextView textView = (TextView) root.findViewById(R.id.disclaimerHeader);
        AppUtils.setNotoSansFont(this, textView);
        final CheckBox checkBox1 = (CheckBox) root.findViewById(R.id.checkBox1);
        CheckBox checkBox2 = (CheckBox) root.findViewById(R.id.checkBox2);
        CheckBox checkBox3 = (CheckBox) root.findViewById(R.id.checkBox3);
        textView = (TextView) root.findViewById(R.id.textView2);
        AppUtils.setNotoSansFont(this, textView);
        final LinearLayout textLayout2 = (LinearLayout) root.findViewById(R.id.textLayout2);
        AppUtils.setEnabledRecursive(textLayout2, false);
        textView = (TextView) root.findViewById(R.id.textView3);
        AppUtils.setNotoSansFont(this, textView);
        final LinearLayout textLayout3 = (LinearLayout) root.findViewById(R.id.textLayout3);
        AppUtils.setEnabledRecursive(textLayout3, false);
        textView = (TextView) root.findViewById(R.id.textView1);
        AppUtils.setNotoSansFont(this, textView);

        // Each confirmation step unlocks the next one
        ((LinearLayout) root.findViewById(R.id.textLayout1)).setOnClickListener(new DisclaimerFirstCheckListener(this, checkBox1,
                textLayout2, alertDialog, checkBox2, checkBox3));
        textLayout2.setOnClickListener(new DisclaimerSecondCheckListener(this, checkBox2, textLayout3, alertDialog, checkBox1,
                checkBox3));
        textLayout3.setOnClickListener(new DisclaimerThirdCheckListener(this, checkBox3, alertDialog, checkBox1, checkBox2));

        alertDialog.show();
        // The positive button has to be disabled after show(), because the dialog's
        // buttons only exist once it is shown. The confirmation listeners are then left to enable
        // it.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        AppUtils.applyDialogFont(this, alertDialog);
    }

    /**
     * Shown only when the audio-played flag is set, the instructions were not dismissed and the
     * app is not the notes variant.
     */
    private void showCallRecordedDialog() {
        if (settings.isAudioPlayed() && !settings.isRecordingInstructionsDismissed() && !AppUtils.isNotesApp()) {
            // The flag is cleared before showing because onActivityResult (request 7) and the
            // following onResume both call this method; only the first call shows the dialog.
            settings.setAudioPlayed(false);
            FrameLayout frameLayout = new FrameLayout(this);
            View root = getLayoutInflater().inflate(R.layout.dismiss_message_dialog, frameLayout);
            TextView textView = (TextView) root.findViewById(android.R.id.text1);
            AppUtils.setNotoSansFont(this, textView);
            textView.setText(getString(R.string.call_recorded_successfully_confirmation));
            // TextView.setTextSize(float) reads the value as scaled pixels, so this is 15sp.
            textView.setTextSize(15);
            CheckBox doNotShowAgainCheckbox = (CheckBox) root.findViewById(R.id.checkBox);
            doNotShowAgainCheckbox.setChecked(false);
            AppUtils.setNotoSansFont(this, doNotShowAgainCheckbox);
            doNotShowAgainCheckbox.setOnCheckedChangeListener(new RecordingsCheckedChangeListener(this));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(root).setNegativeButton(getString(R.string.no), new RecordingsDeleteAndRefreshListener(this,
                    doNotShowAgainCheckbox)).setPositiveButton(getString(R.string.yes), new RecordingsDeleteConfirmListener(
                    this, doNotShowAgainCheckbox));

            AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new RecordingsDeleteDismissListener(this, doNotShowAgainCheckbox));
            dialog.show();
            AppUtils.applyDialogFont(this, dialog);
        }
    }

    /**
     * Clears the title and closes the drawer just as resetTitle() does; the argument is not read.
     */
    private void resetTitle(int title) {
        setTitle("");
        drawerLayout.closeDrawer(leftDrawer);
    }

    /**
     * With two panes and an attached detail fragment the recording is shown inline; otherwise a
     * detail activity chosen by notes mode is started with request code 7, whose return triggers
     * the call-recorded dialog.
     */
    @Override
    public void onRecordChanged(long recordingId) {
        if (hasTwoPanes && (detailFragment != null)) {
            detailFragment.showRecording(recordingId);
        } else {
            Intent intent;
            if (notesMode) {
                intent = new Intent(this, CommentDetailActivity.class);
                intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", recordingId);
            } else {
                intent = new Intent(this, RecordingDetailActivity.class);
                intent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", recordingId);
            }
            startActivityForResult(intent, 7);
        }
    }

    @Override
    public void onModeChanged(Grouping newGrouping) {
        // Only a grouping that differs from the one already in RecordManager clears the list, so
        // picking the current grouping again keeps the loaded rows.
        if ((recordingsList != null) && !RecordManager.getInstance().getGrouping().equals(newGrouping)) {
            grouping = newGrouping;
            recordingsList.clearRecordings();
        }
        resetTitle();
    }

    @Override
    public void onOpenRequested() {
        selectionRequested = true;
        resetTitle();
    }

    @Override
    public void onNameSelected(String name) {
        // Compares in display form because the list fragment stores its category that way; for
        // example, selecting the already shown category leaves the list untouched.
        if ((recordingsList != null) && !recordingsList.getCategory().equals(Category.toDisplayName(name, this))) {
            categoryName = name;
            recordingsList.setCategory(Category.toDisplayName(categoryName, this));
            recordingsList.clearRecordings();
        }
        resetTitle();
    }

    /**
     * The drawer actions below all close the drawer first, then open a separate screen.
     */
    @Override
    public void onPrimaryAction() {
        resetTitle();
        startActivity(new Intent(this, AboutActivity.class));
    }

    @Override
    public void onReset() {
        resetTitle();
        startActivity(new Intent(this, LogListActivity.class));
    }

    @Override
    public void onSecondaryAction() {
        resetTitle();
        startActivity(new Intent(this, ImportAndExportActivity.class));
    }

    @Override
    public void onCloseRequested() {
        resetTitle();
        startActivity(new Intent(this, TroubleshootingActivity.class));
    }

    /**
     * Back is consumed to close an open drawer; every other key, and Back with the drawer closed,
     * goes to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (drawerOpened) {
                drawerLayout.closeDrawers();
                result = true;
            }
        }
        if (!result) {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * -1 is passed to the detail fragment as the recording id; in single-pane layouts nothing
     * happens.
     */
    @Override
    public void refresh() {
        if (hasTwoPanes && (detailFragment != null)) {
            detailFragment.showRecording(-1);
        }
    }

    /**
     * Request codes: 7 is a return from a detail activity, 8 from LoginActivity, 1 carries a
     * category index and 9 a recording id to open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7) {
            if (recordingsList != null) {
                recordingsList.setCheckLicense(false);
            }

            showCallRecordedDialog();
        } else if (requestCode == 8) {
            loginLaunched = false;
            // A login result other than OK or CANCELED leaves the activity unauthenticated, with
            // loginLaunched cleared so a later onCreate can start login again.
            if (resultCode == RESULT_OK) {
                authenticated = true;
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        } else if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            // Reads data without a null check, so an OK result for request 1 is expected to carry
            // an intent; -1 means no category was chosen.
            int categoryResult = data.getIntExtra("Category", -1);
            if (categoryResult != -1) {
                recordingsList.selectCategory(categoryResult);
            }
        } else if ((requestCode == 9) && (resultCode == RESULT_OK)) {
            long recordingId = data.getLongExtra("com.IxneNix.JitCallRecorder.EXTRA_RECORDING_ID", -1);
            if (recordingId != -1) {
                onRecordChanged(recordingId);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * The theme must be applied before super.onCreate so that the views inflated afterwards use
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        currentTheme = settings.getAppThemeColor();
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        AppUtils.doNothing(this);
        // Developer account gets extra menu items for generating test records
        isDeveloper = AccountUtils.getAccountName(this).equals("developer@mail.example");

        if (!AppUtils.isNotesApp() && !settings.isDisclaimerAccepted()) {
            showDisclaimer();
        }

        if (savedInstanceState != null) {
            authenticated = savedInstanceState.getBoolean("Authenticated", false);
            loginLaunched = savedInstanceState.getBoolean("LoginLaunched", false);
            drawerOpened = savedInstanceState.getBoolean("isDrawerOpened", false);
        } else {
            // Contacts are reloaded only on a fresh start, not when restoring after recreation.
            Contact.reset();
            Contact.ensureLoaded();
        }
        // One-shot flag written by onResume before it relaunches the activity; consuming it here
        // skips the PIN login for the relaunched instance.
        if (settings.isAuthenticated()) {
            authenticated = true;
            settings.setAuthenticated(false);
            settings.setResumedFromRestart(false);
        }

        if (!authenticated) {
            // Example: with PIN lock on a fresh launch, LoginActivity starts with code 8 and
            // loginLaunched becomes true; rotating during login restores true, so no second login
            // is started.
            if ((!loginLaunched) && (settings.getScreenLock() == LockType.SecuredWithPin)) {
                if (settings.isResumedFromRestart()) {
                    authenticated = true;
                    settings.setResumedFromRestart(false);
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 8);
                    loginLaunched = true;
                }
            }
        }

        setContentView(R.layout.activity_main);
        BaseApplication.initContext(this);
        PhoneListenerService.cancelNotifications(this);
        currentTitle = "";
        int drawable = R.drawable.ic_drawer;
        drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (LinearLayout) findViewById(R.id.left_drawer);

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        drawerToggle = new RecordingsDrawerToggle(this, this, drawerLayout, drawable, R.string.drawer_open, R.string
                .drawer_close);

        drawerLayout.setDrawerListener(drawerToggle);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            // On a restore this call is skipped, so a drawer that was open stays open.
            resetTitle(0);
        }
        hasTwoPanes = getResources().getBoolean(R.bool.has_two_panes);
        notesMode = AppUtils.isNotesApp();
        recordingsList = (RecordingsListFragment) getSupportFragmentManager().findFragmentById(R.id.recording_list);
        // A search intent puts the list into search-results mode and shows the query in the title.
        if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
            String searchQuery = getIntent().getStringExtra(SearchManager.QUERY);
            searchMode = true;
            recordingsList.setSearchQuery(searchQuery);
            setTitle(StringFormatter.format(getString(R.string.records_list_search_results_title), searchQuery));
        }
        if (hasTwoPanes) {
        }
    }

    @Override
    protected void onDestroy() {
        logger.info("RecordingsListActivity.onDestroy()");
        // Re-initialises the license manager with a listener tied to this activity before the base
        // teardown runs.
        AppLicenseManager.getInstance().initialize(this, new LicenseStateListener(this));

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The drawer toggle handles the home icon first; while the drawer is open any other item
        // only closes it.
        if (!drawerToggle.onOptionsItemSelected(item)) {
            if (drawerLayout.isDrawerOpen(leftDrawer)) {
                drawerLayout.closeDrawer(leftDrawer);
            } else {
                if (item.getItemId() == R.id.menu_duplicate) {
                    Toast.makeText(BaseApplication.getContext(), "Creating fake records asynchronously...", Toast.LENGTH_SHORT).show();
                    // Developer-only: creates 1000 fake records in the background, and the
                    // callback refreshes the list once they exist.
                    FakeRecords.createFakeRecordsAsync(1000, new RecordingsRefreshCallback(this));
                } else if (item.getItemId() == R.id.menu_clear_duplicate) {
                    RecordingDatabase.getInstance().deleteDebugRecordsAsync(new FakeRecordsDeletedCallback(this));
                } else {
                    // Only items not handled above fall through to the default handling, whose
                    // return value is passed back.
                    result = super.onOptionsItemSelected(item);
                }
            }
        }

        return result;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * Developer items stay hidden for other accounts; while the drawer is open the search and
     * add-call items are hidden and the action bar leaves list navigation.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item;

        item = menu.findItem(R.id.menu_duplicate);
        MenuItem generateItem = menu.findItem(R.id.menu_clear_duplicate);
        if (!isDeveloper) {
            item.setVisible(false);
            generateItem.setVisible(false);
        }

        if (drawerLayout != null) {
            boolean open = drawerLayout.isDrawerOpen(leftDrawer);
            item = menu.findItem(R.id.menu_search);
            item.setVisible(!open);
            item = menu.findItem(R.id.menu_add_logged_call);
            item.setVisible(!open);
            getActionBar().setNavigationMode(open ? ActionBar.NAVIGATION_MODE_STANDARD : ActionBar.NAVIGATION_MODE_LIST);
        }
        // Reapplies the stored title, which setTitle keeps in currentTitle.
        setTitle(currentTitle);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ThemeColor themeColor = settings.getAppThemeColor();
        // A theme changed in settings takes effect by recreating the activity; the rest of
        // onResume is skipped because the current instance is being replaced.
        if (themeColor != currentTheme) {
            currentTheme = themeColor;
            recreate();
            return;
        }

        AppUtils.doNothing(this);
        if (drawerFragment != null) {
            drawerFragment.updateBanner();
        }
        // After a restart the activity finishes and relaunches its own intent, setting the
        // authenticated flag that the new instance's onCreate consumes so the PIN login is
        // skipped.
        if (settings.isResumedFromRestart()) {
            authenticated = true;
            settings.setResumedFromRestart(false);
            settings.setAuthenticated(true);
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }

        showCallRecordedDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match those read back in onCreate.
        outState.putBoolean("Authenticated", authenticated);
        outState.putBoolean("LoginLaunched", loginLaunched);
        outState.putBoolean("isDrawerOpened", drawerOpened);
    }

    @Override
    public boolean onSearchRequested() {
        // Disabled while showing search results so searches do not stack.
        return !searchMode && super.onSearchRequested();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onActivityStop in onStop so the application can count started activities.
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.onActivityStop(this);
    }

    /**
     * Keeps the title in currentTitle so onPrepareOptionsMenu can reapply it after the menu is
     * rebuilt.
     */
    @Override
    public void setTitle(CharSequence title) {
        currentTitle = title;
        getActionBar().setTitle(currentTitle);
    }
}
