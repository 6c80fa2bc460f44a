/*
 * Shows the display settings screen: onCreate reads each row's current value from AppSettings,
 * shows it, and attaches a click listener to the row. The recording button, notes button and app
 * theme color rows open TextWithImageDialog with the current enum ordinal, a JSON list of resource
 * pairs and a title, under request codes 12, 13 and 14. onActivityResult stores the returned index
 * as the matching enum value and updates the row label. Button style and popup location are chosen
 * in AlertDialogs built from the enums' name lists. Each row is disabled when its picker opens,
 * and onResume re-enables the color rows as far as the popup and notes check boxes allow.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.ButtonLocation;
import com.IxneNix.JitCallRecorder.data.store.ButtonStyle;
import com.IxneNix.JitCallRecorder.data.store.RecordButtonTheme;
import com.IxneNix.JitCallRecorder.data.store.ThemeColor;

import java.util.ArrayList;

public class DisplaySettingsActivity extends Activity {

    /**
     * Master switch: its checked state decides whether the popup location, style, recording color,
     * notes button, notes color and restore-location rows are enabled.
     */
    CheckBox popupEnabledCheckBox;
    CheckBox restorePopupLocationCheckBox;
    LinearLayout recordingButtonStyleLayout;
    TextView popupLocationLabel;
    LinearLayout popupLocationLayout;
    TextView recordingButtonStyleLabel;
    LinearLayout recordingButtonColorLayout;
    private TextView recordingButtonColorLabel;
    /**
     * Together with the popup check box, decides whether the notes color row is enabled.
     */
    CheckBox addNotesButtonCheckBox;
    LinearLayout addNotesButtonLayout;
    LinearLayout restorePopupLocationLayout;
    LinearLayout notesButtonColorLayout;
    private TextView notesButtonColorLabel;
    CheckBox animateIconCheckBox;
    private LinearLayout animateIconLayout;
    CheckBox reverseArrowsCheckBox;
    private LinearLayout reverseArrowsLayout;
    /**
     * JSON strings built from recordingColorEntries and sent to the picker as the JsonList extra;
     * the notes and app theme option lists are built the same way.
     */
    private ArrayList recordingColorOptions;
    private ArrayList notesColorOptions;
    private ArrayList<ResourceItem> recordingColorEntries;
    private ArrayList<ResourceItem> notesColorEntries;
    private LinearLayout appThemeLayout;
    private LinearLayout popupEnabledLayout;
    private ArrayList appThemeColorOptions;
    private ArrayList<ResourceItem> appThemeColorEntries;
    private TextView appThemeColorLabel;
    /**
     * Read in onCreate to fill the rows and written in onActivityResult when a picker returns a
     * choice.
     */
    AppSettings settings  = new AppSettings();
    /**
     * Kept so onActivityResult can recreate this activity after a theme change.
     */
    private final Activity activity = this;

    /**
     * Opens the notes color picker under request code 13, preselecting the stored notes color by
     * its ordinal; the row stays disabled until onResume runs on return.
     */
    final void openNotesColorPicker() {

        notesButtonColorLayout.setEnabled(false);
        Intent intent = new Intent(DisplaySettingsActivity.this, TextWithImageDialog.class);
        intent.putExtra("Index", settings.getNotesButtonColor().ordinal());
        intent.putStringArrayListExtra("JsonList", this.notesColorOptions);
        intent.putExtra("Title", getString(AppStringIds.select_notes_button_color));
        startActivityForResult(intent, 13);

    }

    /**
     * Same flow as the notes picker, using the recording color list and request code 12.
     */
    final void openRecordingColorPicker () {

        recordingButtonColorLayout.setEnabled(false);
        Intent intent = new Intent(DisplaySettingsActivity.this, TextWithImageDialog.class);
        intent.putExtra("Index", settings.getRecordingButtonColor().ordinal());
        intent.putStringArrayListExtra("JsonList", this.recordingColorOptions);
        intent.putExtra("Title", getString(AppStringIds.select_recording_button_color));
        startActivityForResult(intent, 12);
    }

    /**
     * Single-choice dialog of ButtonStyle names with the stored style's ordinal as the checked
     * row; the checked row matches only if listNames keeps enum declaration order. Unlike the
     * color rows, onResume doesn't re-enable this row.
     */
    final void openRecordingStyleDialog() {

        recordingButtonStyleLayout.setEnabled(false);
        //Allow Android to determine ideal layout of the dialog based on the platform
        AlertDialog.Builder builder = new AlertDialog.Builder(DisplaySettingsActivity.this);
        ArrayList values = ButtonStyle.listNames();
        // values is a raw list, so toArray with a right-sized String array gives the String[] that
        // setSingleChoiceItems takes.
        String[] stringValues = (String[])values.toArray(new String[values.size()]);
        int index = settings.getRecordingButtonStyle().ordinal();

        builder.setTitle(getString(AppStringIds.select_recording_button_style))
                // Pass temporary buttons style values and set the index of the current button style
                .setSingleChoiceItems(stringValues, index, null)
                // Add a button
                .setNegativeButton(getString(android.R.string.cancel), new DisplayEnableDialogListener(this));

        //Define the list of options, the resource, and the OnClick listener
        builder.setAdapter(new DisplayListAdapter(this, this,
                android.R.layout.simple_list_item_single_choice, values), new DisplayModeDialogListener(this, values));

        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DisplayDismissListener(this));
        dialog.show();
        AppUtils.applyDialogFont(DisplaySettingsActivity.this, dialog);

    }

    /**
     * Configure title and content of the popup location dialog. Present the user
     * with the list of all popup locations.
     */
    final void openPopupLocationDialog() {

        // As with the style dialog, this row is disabled here and onResume doesn't turn it back
        // on.
        popupLocationLayout.setEnabled(false);
        //Allow Android to determine ideal layout of the dialog based on the platform
        AlertDialog.Builder builder = new AlertDialog.Builder(DisplaySettingsActivity.this);
        ArrayList values = ButtonLocation.listNames();
        String[] stringValues = (String[])values.toArray(new String[values.size()]);
        // Preselects the stored location by ordinal, which lines up with the list only when
        // ButtonLocation.listNames follows declaration order.
        int index = settings.getPopupLocation().ordinal();

        builder.setTitle(getString(AppStringIds.select_popup_location))
                // Pass temporary list values and set the index of the current popup location
                .setSingleChoiceItems(stringValues, index, null)
                // Add a button
                .setNegativeButton(getString(android.R.string.cancel), new DisplayOkEnableListener(this));

        //Define the list of options, the resource, and the OnClick listener
        builder.setAdapter(new DisplayAdapter(this, this,
                android.R.layout.simple_list_item_single_choice, values), new DisplayLevelDialogListener(this, values));

        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DisplayLevelDismissListener(this));
        dialog.show();
        AppUtils.applyDialogFont(DisplaySettingsActivity.this, dialog);

    }

    /**
     * Request code 14; a valid result recreates the activity so the new theme is used.
     */
    final void openAppThemeColorPicker() {

        appThemeLayout.setEnabled(false);
        Intent intent = new Intent(DisplaySettingsActivity.this, TextWithImageDialog.class);
        intent.putExtra("Index", settings.getAppThemeColor().ordinal());
        intent.putStringArrayListExtra("JsonList", this.appThemeColorOptions);
        intent.putExtra("Title", getString(AppStringIds.select_app_theme_color));
        startActivityForResult(intent, 14);

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        //Check which request we're responding to
        if (requestCode == 12) {

            //Make sure the request was successful
            if (resultCode == RESULT_OK) {

                //Apply the selected recording button color
                int index = data.getIntExtra("Index", -1);

                // -1 is the default when the picker returns no Index, and then nothing changes.
                // Otherwise the same index picks both the label from listNames and the enum from
                // values(); for example, index 2 gives the third name and values()[2], so both
                // lists must share one order.
                if (index != -1) {

                    recordingButtonColorLabel.setText((CharSequence) RecordButtonTheme.listNames().get(index));
                    settings.setRecordingButtonColor(RecordButtonTheme.values()[index]);
                }
            }
        } else if (requestCode == 13) {

            //Make sure the request was successful
            if (resultCode == RESULT_OK) {

                //Apply the selected notes button color
                int index = data.getIntExtra("Index", -1);

                if (index != -1) {

                    // The notes picker shows the same RecordButtonTheme list as the recording
                    // picker, so its index maps into the same enum.
                    notesButtonColorLabel.setText((CharSequence) RecordButtonTheme.listNames().get(index));
                    settings.setNotesButtonColor(RecordButtonTheme.values()[index]);

                }
            }
        } else if (requestCode == 14) {

            //Make sure the request was successful
            if (resultCode == RESULT_OK) {

                //Change the default app theme
                int index = data.getIntExtra("Index", -1);

                if (index != -1) {

                    appThemeColorLabel.setText((CharSequence) ThemeColor.listNames().get(index));
                    // Stored before recreate so the rebuilt activity reads the new color.
                    settings.setAppThemeColor(ThemeColor.values()[index]);

                    //Recreate the activity so the new theme color is applied
                    AppUtils.doNothing(activity);
                    // recreate runs onCreate again, and its first step applies the theme, so the
                    // newly stored color takes effect.
                    activity.recreate();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //The UI theme must be set prior to calling super.onCreate()
        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(Layouts.display_settings_activity);
        BaseApplication.initContext(this);

        AppUtils.doNothing(DisplaySettingsActivity.this);

        //Display the back button in the ActionBar
        if (VersionUtils.isAtLeastHoneycomb()) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Update Action Bar with the name for this activity
        AppUtils.setActionBarTitle(this, getResources().getString(AppStringIds.display_settings));

        //Layout parameters based on the preferred list item height
        final int height = ThemeDimens.getListPreferredItemHeight(this) + 20;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

        //Apply Noto Sans font to all elements of the view
        AppUtils.applyFontRecursive(this, getWindow().getDecorView().findViewById(android.R.id.content));

        appThemeColorLabel = findViewById(ResourceIds.appThemeColorSecondary);
        // Each label starts with the name resource of the stored value; the pickers later update
        // it from listNames.
        appThemeColorLabel.setText(getString(settings.getAppThemeColor().getNameRes()));

        appThemeLayout = findViewById(ResourceIds.appThemeColorLayout);
        //Modify app theme color if requested
        appThemeLayout.setOnClickListener(new DisplayOptionClickListener(this));

        popupEnabledCheckBox =  findViewById(ResourceIds.isPopupEnabled);
        popupEnabledCheckBox.setChecked(settings.isPopupEnabled());

        popupEnabledLayout =  findViewById(ResourceIds.isPopupEnabledLayout);
        popupEnabledLayout.setOnClickListener(new DisplayMasterToggleListener(this));

        popupLocationLabel = findViewById(ResourceIds.popupLocationSecondary);
        popupLocationLabel.setText(getString(settings.getPopupLocation().getLabelRes()));

        popupLocationLayout =  findViewById(ResourceIds.popupLocationLayout);
        //Modify button location if requested
        popupLocationLayout.setOnClickListener(new DisplayRefreshClickListener(this));
        // Rows tied to the popup switch are enabled, clickable and focusable only while it is
        // checked.
        AppUtils.setEnabledRecursive(popupLocationLayout, popupEnabledCheckBox.isChecked());
        popupLocationLayout.setClickable(popupEnabledCheckBox.isChecked());
        popupLocationLayout.setFocusable(popupEnabledCheckBox.isChecked());

        recordingButtonStyleLabel = findViewById(ResourceIds.recordingButtonStyleSecondary);
        recordingButtonStyleLabel.setText(getString(settings.getRecordingButtonStyle().getLabelRes()));

        recordingButtonStyleLayout =  findViewById(ResourceIds.recordingButtonStyleLayout);
        //Modify recording button icons if requested
        recordingButtonStyleLayout.setOnClickListener(new DisplaySaveClickListener(this));
        AppUtils.setEnabledRecursive(recordingButtonStyleLayout, popupEnabledCheckBox.isChecked());
        recordingButtonStyleLayout.setClickable(popupEnabledCheckBox.isChecked());
        recordingButtonStyleLayout.setFocusable(popupEnabledCheckBox.isChecked());

        recordingButtonColorLabel = findViewById(ResourceIds.recordingButtonColorSecondary);
        recordingButtonColorLabel.setText(getString(settings.getRecordingButtonColor().getRecordRes()));

        recordingButtonColorLayout = findViewById(ResourceIds.recordingButtonColorLayout);
        //Modify button color if requested
        recordingButtonColorLayout.setOnClickListener(new DisplayResetClickListener(this));
        AppUtils.setEnabledRecursive(recordingButtonColorLayout, popupEnabledCheckBox.isChecked());
        recordingButtonColorLayout.setClickable(popupEnabledCheckBox.isChecked());
        recordingButtonColorLayout.setFocusable(popupEnabledCheckBox.isChecked());

        addNotesButtonCheckBox =  findViewById(ResourceIds.isAddNotesButtonVisible);
        addNotesButtonCheckBox.setChecked(settings.isAddNotesButtonVisible());

        addNotesButtonLayout = findViewById(ResourceIds.isAddNotesButtonVisibleLayout);
        //Modify button to add notes if requested
        addNotesButtonLayout.setOnClickListener(new DisplaySwitchListener(this));
        AppUtils.setEnabledRecursive(addNotesButtonLayout, popupEnabledCheckBox.isChecked());
        addNotesButtonLayout.setClickable(popupEnabledCheckBox.isChecked());
        addNotesButtonLayout.setFocusable(popupEnabledCheckBox.isChecked());

        notesButtonColorLabel = findViewById(ResourceIds.notesButtonColorSecondary);
        notesButtonColorLabel.setText(getString(settings.getNotesButtonColor().getRecordRes()));

        notesButtonColorLayout =  findViewById(ResourceIds.notesButtonColorLayout);
        //Modify notes button color if requested
        notesButtonColorLayout.setOnClickListener(new DisplayCancelClickListener(this));
        // The notes color row needs both switches: with the popup on and the notes button off, it
        // stays disabled.
        boolean isCheckedAndEnabled = addNotesButtonCheckBox.isChecked() && popupEnabledCheckBox.isChecked();
        AppUtils.setEnabledRecursive(notesButtonColorLayout, isCheckedAndEnabled);
        notesButtonColorLayout.setClickable(isCheckedAndEnabled);
        notesButtonColorLayout.setFocusable(isCheckedAndEnabled);

        restorePopupLocationCheckBox =  findViewById(ResourceIds.isRestorePopupLocation);
        restorePopupLocationCheckBox.setChecked(settings.isRestorePopupLocationEnabled());

        restorePopupLocationLayout = findViewById(ResourceIds.isRestorePopupLocationEnabledLayout);
        //Toggle restoring the popup location if requested
        restorePopupLocationLayout.setOnClickListener(new DisplayCheckClickListener(this));
        AppUtils.setEnabledRecursive(restorePopupLocationLayout, popupEnabledCheckBox.isChecked());
        restorePopupLocationLayout.setClickable(popupEnabledCheckBox.isChecked());
        restorePopupLocationLayout.setFocusable(popupEnabledCheckBox.isChecked());

        animateIconCheckBox =  findViewById(ResourceIds.isAnimateNotificationIconWhenRecording);
        animateIconCheckBox.setChecked(settings.isAnimateNotificationIconWhenRecording());

        animateIconLayout =  findViewById(ResourceIds.isAnimateNotificationIconWhenRecordingLayout);
        //Toggle the notification icon animation if requested
        animateIconLayout.setOnClickListener(new DisplaySettingsToggleListener(this));

        reverseArrowsCheckBox = findViewById(ResourceIds.isReverseCallDirectionArrows);
        reverseArrowsCheckBox.setChecked(settings.isReverseCallDirectionArrows());

        reverseArrowsLayout =  findViewById(ResourceIds.isReverseCallDirectionArrowsLayout);
        //Modify RTL/LTR arrows if requested
        reverseArrowsLayout.setOnClickListener(new DisplayToggleClickListener(this));

        // The picker option lists are built last in onCreate; clicks arrive only after onCreate
        // returns, so the lists exist before any picker opens.
        this.recordingColorEntries = new ArrayList<>();

        ArrayList<RecordButtonTheme> themes = RecordButtonTheme.listThemes();

        for (RecordButtonTheme theme: themes) {
            this.recordingColorEntries.add(new ResourceItem(theme.getRecordRes(), theme.getRecordNoDotRes()));
        }

        // Converted to strings because the picker receives them through putStringArrayListExtra.
        this.recordingColorOptions = ResourceItem.toJsonStrings(this.recordingColorEntries);

        this.notesColorEntries = new ArrayList<>();

        for (RecordButtonTheme theme: RecordButtonTheme.listThemes()) {
            // Notes options reuse the recording name resources but take getAddNoteRes as the
            // second resource.
            this.notesColorEntries.add(new ResourceItem(theme.getRecordRes(), theme.getAddNoteRes()));
        }

        this.notesColorOptions = ResourceItem.toJsonStrings(this.notesColorEntries);

        this.appThemeColorEntries = new ArrayList<>();

        ArrayList<ThemeColor> colorThemes = ThemeColor.listThemes();

        for (ThemeColor theme: colorThemes) {
            // App theme options pair each theme's name resource with its style resource.
            this.appThemeColorEntries.add(new ResourceItem(theme.getNameRes(), theme.getThemeStyleRes()));
        }

        this.appThemeColorOptions = ResourceItem.toJsonStrings(this.appThemeColorEntries);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Re-enables the color rows that were disabled when their picker opened, as far as the
        // popup and notes check boxes allow; this runs on return from TextWithImageDialog. The
        // style and location rows are not handled here.
        appThemeLayout.setEnabled(true);
        recordingButtonColorLayout.setEnabled(popupEnabledCheckBox.isChecked());
        notesButtonColorLayout.setEnabled(addNotesButtonCheckBox.isChecked() && popupEnabledCheckBox.isChecked());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BaseApplication is told of each start of this screen; onStop reports the matching stop.
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.onActivityStop(this);
    }

}
