/*
 * Shows the app's settings screen, where each row pairs a clickable LinearLayout with a TextView,
 * CheckBox or Switch that displays the value read from the AppSettings field. Simple toggles are
 * handled by listener objects that receive this activity. Choices from other screens come back
 * through onActivityResult, keyed by request code, which stores the choice in AppSettings and
 * updates the row's text. Theme and language changes call recreate() so that onCreate applies the
 * theme and strings again from the stored settings. onStart and onStop report the activity to
 * BaseApplication.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.ButtonLocation;
import com.IxneNix.JitCallRecorder.data.store.Language;
import com.IxneNix.JitCallRecorder.data.store.RecordButtonTheme;
import com.IxneNix.JitCallRecorder.data.store.ThemeColor;
import com.IxneNix.JitCallRecorder.view.Switch;

import java.util.ArrayList;

public class CommentsSettingsActivity extends Activity {

    private final int initialValue = 1;
    private final int secondaryValue = 2;
    /**
     * Read to fill every row in onCreate and written when a picker or chooser returns a result.
     */
    AppSettings settings = new AppSettings();
    final Activity activity = this;
    Switch compatibilityCommentsWindowSwitch;
    private LinearLayout commentsLayout;
    private LinearLayout languageLayout;
    private TextView languageText;
    private LinearLayout appThemeColorLayout;
    private TextView appThemeColorText;
    private LinearLayout screenLockLayout;
    private TextView screenLockText;
    LinearLayout popupLocationLayout;
    TextView popupLocationText;
    private LinearLayout notesButtonColorLayout;
    private TextView notesButtonColorText;
    CheckBox restorePopupLocationCheckBox;
    private LinearLayout restorePopupLocationLayout;
    CheckBox callEndNotificationCheckBox;
    private LinearLayout callEndNotificationLayout;
    CheckBox saveNotificationCheckBox;
    LinearLayout saveNotificationLayout;
    private LinearLayout manageCategoriesLayout;
    private LinearLayout sendDebugReportLayout;
    CheckBox reverseCallDirectionArrowsCheckBox;
    private LinearLayout reverseCallDirectionArrowsLayout;
    /**
     * Built in onCreate and converted to JSON strings because the pickers receive them as a String
     * ArrayList extra; a position in these lists is the "Index" value that is sent and returned.
     */
    private ArrayList<ResourceItem> noteColorItems;
    private ArrayList<String> noteColorJson;
    private ArrayList<ResourceItem> themeColorItems;
    private ArrayList<String> themeColorJson;

    /**
     * Takes the thumb and track drawables from the current theme color; it runs in onCreate and
     * again after a theme change, so the switch matches the new color before recreate() rebuilds
     * the screen.
     */
    private void applyThemeDrawables() {
        compatibilityCommentsWindowSwitch.setThumbDrawable(getResources().getDrawable(settings.getAppThemeColor().getSwitchInnerRes()));
        compatibilityCommentsWindowSwitch.setTrackDrawable(getResources().getDrawable(settings.getAppThemeColor().getSwitchTrackRes()));
    }

    final void openAppThemeColorPicker() {
        // Disabled so that a second tap cannot start another picker while this one is opening;
        // onResume enables the row again when the activity comes back to the front.
        appThemeColorLayout.setEnabled(false);
        Intent i = new Intent(this, TextWithImageDialog.class);
        // The stored ordinal is sent as the preselected index, so ThemeColor.values() must be in
        // the same order as themeColorJson.
        i.putExtra("Index", settings.getAppThemeColor().ordinal());
        i.putStringArrayListExtra("JsonList", themeColorJson);
        i.putExtra("Title", getString(AppStringIds.select_app_theme_color));

        // Request code 14 sends the result to the theme branch of onActivityResult.
        startActivityForResult(i, 14);
    }

    final void openNotesButtonColorPicker() {
        notesButtonColorLayout.setEnabled(false);
        Intent i = new Intent(this, TextWithImageDialog.class);
        // Preselects the stored color by ordinal, which must follow the same order as
        // noteColorJson.
        i.putExtra("Index", settings.getNotesButtonColor().ordinal());
        i.putStringArrayListExtra("JsonList", noteColorJson);
        i.putExtra("Title", getString(AppStringIds.select_notes_button_color));

        // Request code 13 sends the result to the notes-button branch of onActivityResult.
        startActivityForResult(i, 13);
    }

    final void openPopupLocationDialog() {
        // A dialog does not pause the activity, so onResume does not run when it closes; the
        // dismiss and cancel listeners set below are given this activity instead.
        popupLocationLayout.setEnabled(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ArrayList<String> names = ButtonLocation.listNames();
        String[] namesArray = names.toArray(new String[names.size()]);
        // The ordinal indexes into names, so ButtonLocation.listNames() and the enum must be in
        // the same order.
        int currentSelection = settings.getPopupLocation().ordinal();

        builder.setTitle(getString(AppStringIds.select_popup_location))
                .setSingleChoiceItems(namesArray, currentSelection, null)
                .setNegativeButton(getString(android.R.string.cancel), new EnableOnCancelListener(this));

        ListAdapter adapter = new CommentsListAdapter(
                this, this,
                android.R.layout.simple_list_item_single_choice,
                names
        );

        DialogInterface.OnClickListener clickListener
                = new ChoiceSelectListener(this, names);
        // The chosen row is looked up in the same names list that the adapter shows.
        builder.setAdapter(adapter, clickListener);

        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new EnableOnDismissListener(this));
        dialog.show();
        // The font is applied after show() because the dialog's views exist only from that point
        // on.
        AppUtils.applyDialogFont(this, dialog);
    }

    private void refreshScreenLockText() {
        // Reads the stored value each time, so calling it after a request-code-1 result shows
        // whatever the returning screen saved.
        screenLockText.setText(
                getString(
                        settings.getScreenLock().getNameRes()
                )
        );
    }

    final void openManageCategories() {
        Intent i = new Intent(this, ManageCategoriesActivity.class);
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK, so a cancelled picker leaves both settings and text
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            refreshScreenLockText();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // A missing position falls back to 0, the first Language.
            int pos = data.getIntExtra(SimpleListSingleChoiceActivity.EXTRA_POSITION, 0);
            // Picking the current language does nothing; otherwise the locale code and the
            // Language at the same position are applied, so listCodes() and values() must be in
            // the same order.
            if(settings.getLocale() != Language.values()[pos]) {
                settings.changeLocale(this, Language.listCodes().get(pos));
                settings.setLocale(Language.values()[pos]);
                languageText.setText(Language.listNames().get(pos));
                // The flag is stored before recreate() rebuilds the activity, so onCreate then
                // loads strings in the new locale.
                settings.setResumedFromRestart(true);
                recreate();
            }
        } else if (requestCode == 13 && resultCode == RESULT_OK) {
            // -1 means no index came back; otherwise pos indexes both listNames() and values(), so
            // pos 2 shows the third name and stores the third RecordButtonTheme.
            int pos = data.getIntExtra("Index", -1);
            if (pos != -1) {
                notesButtonColorText.setText(RecordButtonTheme.listNames().get(pos));
                settings.setNotesButtonColor(RecordButtonTheme.values()[pos]);
            }
        } else if (requestCode == 14 && resultCode == RESULT_OK) {
            int pos = data.getIntExtra("Index", -1);
            if (pos != -1) {
                appThemeColorText.setText(ThemeColor.listNames().get(pos));
                settings.setAppThemeColor(ThemeColor.values()[pos]);

                // The font and drawables update the visible screen, but recreate() is still needed
                // because the theme itself is applied only in onCreate.
                AppUtils.applyTitleFont(this);

                applyThemeDrawables();

                recreate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the views
        // inflate with the chosen style.
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(Layouts.comments_settings_activity);
        BaseApplication.initContext(this);

        AppUtils.applyTitleFont(this);

        if (VersionUtils.isActionBarSupported()) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        AppUtils.setActionBarTitle(this, getResources().getString(AppStringIds.menu_settings));
        // Runs once over the whole content tree after inflation, so every view gets the app font.
        AppUtils.applyFontRecursive(this, getWindow().getDecorView().findViewById(android.R.id.content));

        compatibilityCommentsWindowSwitch = (Switch) findViewById(ResourceIds.isCommentsEnabled);
        compatibilityCommentsWindowSwitch.setChecked(settings.isPopupEnabled());
        commentsLayout = (LinearLayout) findViewById(ResourceIds.isCommentsEnabledLayout);
        // Both the row and the switch have listeners, so a tap on either one changes the setting.
        commentsLayout.setOnClickListener(new ToggleCheckListener(this));
        compatibilityCommentsWindowSwitch.setOnClickListener(new ToggleEnableListener(this));
        compatibilityCommentsWindowSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));
        applyThemeDrawables();

        languageText = (TextView) findViewById(ResourceIds.languageSecondary);
        languageText.setText(settings.getLocale().getNameRes());
        languageLayout = (LinearLayout) findViewById(ResourceIds.languageLayout);
        languageLayout.setOnClickListener(new LanguageChooserListener(this));

        appThemeColorText = (TextView) findViewById(ResourceIds.appThemeColorSecondary);
        appThemeColorText.setText(getString(settings.getAppThemeColor().getNameRes()));
        appThemeColorLayout = (LinearLayout) findViewById(ResourceIds.appThemeColorLayout);
        appThemeColorLayout.setOnClickListener(new CommentsClickListener(this));

        screenLockText = (TextView) findViewById(ResourceIds.screenLockSecondary);
        refreshScreenLockText();
        screenLockLayout = (LinearLayout) findViewById(ResourceIds.screenLockLayout);
        screenLockLayout.setOnClickListener(new ScreenLockClickListener(this));

        popupLocationText = (TextView) findViewById(ResourceIds.popupLocationSecondary);
        popupLocationText.setText(getString(settings.getPopupLocation().getLabelRes()));
        popupLocationLayout = (LinearLayout) findViewById(ResourceIds.popupLocationLayout);
        popupLocationLayout.setOnClickListener(new SettingsClickListener(this));

        notesButtonColorText = (TextView) findViewById(ResourceIds.notesButtonColorSecondary);
        notesButtonColorText.setText(getString(settings.getNotesButtonColor().getRecordRes()));
        notesButtonColorLayout = (LinearLayout) findViewById(ResourceIds.notesButtonColorLayout);
        notesButtonColorLayout.setOnClickListener(new NotesButtonColorClickListener(this));

        restorePopupLocationCheckBox = (CheckBox) findViewById(ResourceIds.isRestorePopupLocation);
        restorePopupLocationCheckBox.setChecked(settings.isRestorePopupLocationEnabled());
        restorePopupLocationLayout = (LinearLayout) findViewById(ResourceIds.isRestorePopupLocationEnabledLayout);
        restorePopupLocationLayout.setOnClickListener(new RestorePopupLocationToggleListener(this));

        callEndNotificationCheckBox = (CheckBox) findViewById(ResourceIds.isCallEndNotificationEnabled);
        callEndNotificationCheckBox.setChecked(settings.isCallEndNotificationEnabled());
        callEndNotificationLayout = (LinearLayout) findViewById(ResourceIds.isCallEndNotificationEnabledLayout);
        callEndNotificationLayout.setOnClickListener(new SwitchToggleListener(this));

        reverseCallDirectionArrowsCheckBox = (CheckBox) findViewById(ResourceIds.isReverseCallDirectionArrows);
        reverseCallDirectionArrowsCheckBox.setChecked(settings.isReverseCallDirectionArrows());
        reverseCallDirectionArrowsLayout = (LinearLayout) findViewById(ResourceIds.isReverseCallDirectionArrowsLayout);
        reverseCallDirectionArrowsLayout.setOnClickListener(new ReverseCallDirectionArrowsToggleListener(this));

        saveNotificationCheckBox = (CheckBox) findViewById(ResourceIds.isSaveNotificationEnabled);
        saveNotificationCheckBox.setChecked(settings.isCallRecordingSummaryNotificationEnabled());
        saveNotificationLayout = (LinearLayout) findViewById(ResourceIds.isSaveNotificationEnabledLayout);
        saveNotificationLayout.setOnClickListener(new SaveNotificationToggleListener(this));
        // The save-notification row is usable only while call-end notifications are on; enabled,
        // clickable and focusable all follow the same checkbox state.
        AppUtils.setEnabledRecursive(saveNotificationLayout, callEndNotificationCheckBox.isChecked());
        saveNotificationLayout.setClickable(callEndNotificationCheckBox.isChecked());
        saveNotificationLayout.setFocusable(callEndNotificationCheckBox.isChecked());

        manageCategoriesLayout = (LinearLayout) findViewById(ResourceIds.manageCategoriesLayout);
        manageCategoriesLayout.setOnClickListener(new SettingsActionListener(this));

        sendDebugReportLayout = (LinearLayout) findViewById(ResourceIds.sendDebugReportLayout);
        sendDebugReportLayout.setOnClickListener(new ExportLogsListener(this));

        // Built last, which is enough because the pickers that send these lists open only on
        // clicks, after onCreate has returned.
        noteColorItems = new ArrayList<>();
        for (RecordButtonTheme item : RecordButtonTheme.listThemes()) {
            noteColorItems.add(new ResourceItem(item.getRecordRes(), item.getAddNoteRes()));
        }
        noteColorJson = ResourceItem.toJsonStrings(noteColorItems);

        themeColorItems = new ArrayList<>();
        for (ThemeColor item : ThemeColor.listThemes()) {
            themeColorItems.add(new ResourceItem(item.getNameRes(), item.getThemeStyleRes()));
        }
        themeColorJson = ResourceItem.toJsonStrings(themeColorItems);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns back on the two picker rows that were disabled before their pickers started,
        // whether or not a choice was made.
        appThemeColorLayout.setEnabled(true);
        notesButtonColorLayout.setEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onActivityStop in onStop, so BaseApplication sees each visible period of
        // this activity.
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.onActivityStop(this);
    }
}
