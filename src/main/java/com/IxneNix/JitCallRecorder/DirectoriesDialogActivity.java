/*
 * Lets the user browse the device's folders, or folders and files when the caller asks for a file
 * dialog, and hands the chosen path back to the calling activity as the EXTRA_PATH result.
 * onCreate picks a start folder from the launch intent or the saved state, canonicalizes it, and
 * fills the entries list that the adapter is built on. The up menu item and the back key move
 * currentPath to its parent and call refreshView. refreshView refills that same list in place and
 * updates the header text and the select button. onSaveInstanceState keeps both the current and
 * the starting path, so a recreated activity resumes where it was.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectoriesDialogActivity extends ListActivity {

    private TextView currentDirectoryView;
    private ListView listView;
    Button chooseButton;
    /**
     * Canonical path of the primary external storage folder, used as the start folder when the
     * requested path can't be used.
     */
    private String externalStoragePath = "";
    /**
     * The directory currently displayed; it is returned when the select/add
     * directory button is pressed.
     */
    String currentPath = "";
    /**
     * The folder the dialog opened in; pressing back while it is shown cancels instead of going
     * up. It is carried across recreation through the saved state.
     */
    private String initialPath = "";
    /**
     * Entry names shown in the list. This same list object is handed to the adapter in onCreate,
     * so refreshView clears and refills it rather than assigning a new list.
     */
    private List entries = null;
    /**
     * Full paths of the listed entries; listEntries clears and refills it on every call.
     */
    List entryPaths = new ArrayList();
    ArrayAdapter adapter = null;
    /**
     * True when the caller set EXTRA_IS_FILE_DIALOG: files are then listed beside folders, and the
     * select button is enabled only on a file.
     */
    private boolean isFileDialog = false;
    /**
     * Set in onCreateOptionsMenu; refreshView changes its visibility, so refreshView can only run
     * after the menu has been created.
     */
    private MenuItem navigateUpItem;
    AppSettings settings = new AppSettings();
    LogWrapper logger = new LogWrapper(DirectoriesDialogActivity.class, LogArea.UI);
    Context context;

    private ArrayAdapter createAdapter(List items) {
        return new DirectoryListAdapter(this, this,
                android.R.layout.select_dialog_item, android.R.id.text1, items);
    }

    /**
     * Returns the sorted names of the children of path, keeping only folders unless this is a file
     * dialog, and refills entryPaths with their full paths as a side effect. A path that is
     * missing or isn't a folder gives an empty list.
     */
    private List listEntries(String path) {

        List entries = new ArrayList();

        this.entryPaths.clear();

        try {
            File file = new File(path);

            File[] files;
            if (file.exists() && file.isDirectory()) {
                // listFiles returns null when the folder can't be read; the loop then throws, and
                // the empty catch below returns the empty list built so far.
                files = file.listFiles();
            } else {
                return entries;
            }

            for (File sub : files) {

                // In folder mode plain files are skipped; in a file dialog every child is listed.
                if (!this.isFileDialog && !sub.isDirectory()) {
                    continue;
                }

                String entry = sub.getName();

                entries.add(entry);
                this.entryPaths.add(sub.getPath());
            }
        } catch (Exception e) {
        }

        Collections.sort(entries, new DirectoryNameComparator(this));
        Collections.sort(entryPaths, new FolderNameComparator(this));

        return entries;
    }

    /**
     * Shows the KitKat external storage warning with a don't-show-again check box; that check box
     * is passed to its change listener and to the OK and dismiss listeners of the dialog.
     */
    private void showStorageWarning() {

        FrameLayout frameForLayout = new FrameLayout(DirectoriesDialogActivity.this);
        View layout = getLayoutInflater().inflate(
                Layouts.dismiss_message_dialog, frameForLayout);

        TextView mTextMessage = (TextView) layout.findViewById(android.R.id.text1);
        AppUtils.setNotoSansFont(this, mTextMessage);

        mTextMessage.setText(getString(AppStringIds.kitkat_external_storage_warning));

        final CheckBox dontShowAgainCheckBox = (CheckBox) layout.findViewById(ResourceIds.checkBox);
        AppUtils.setNotoSansFont(this, dontShowAgainCheckBox);
        dontShowAgainCheckBox.setOnCheckedChangeListener(new DirectoryCheckListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(DirectoriesDialogActivity.this);
        builder.setView(layout).setPositiveButton(getString(android.R.string.ok), new DirectoryCheckDialogListener(this, dontShowAgainCheckBox));

        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DirectoryCheckDismissListener(this, dontShowAgainCheckBox));
        dialog.show();
        AppUtils.applyDialogFont(this, dialog);

    }

    /*Return selected path via intent*/
    final void returnSelectedPath() {
        // The result carries the folder currently shown, under the same EXTRA_PATH key the caller
        // uses to pass the start path.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH", currentPath);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Labels the select button with the last part of path, for example Select 'Music' for
     * /storage/emulated/0/Music. In a file dialog the button is enabled only when currentPath is a
     * file, otherwise it is blanked and disabled; in folder mode only the text changes. Every
     * caller passes currentPath, so both checks look at the same path.
     */
    private void updateChooseButton(String path) {

        if (this.isFileDialog) {
            File sel = new File(currentPath);

            /*If currently selected option is a file, make this file selection
             * active. Otherwise, do not allow file selection in such a directory.*/
            if (sel.isFile()) {
                this.chooseButton.setText(getString(AppStringIds.select) + " '" + new File(path).getName() + "'");
                this.chooseButton.setEnabled(true);
            } else {
                this.chooseButton.setText("");
                this.chooseButton.setEnabled(false);
            }

        } else {
            this.chooseButton.setText(getString(AppStringIds.select) + " '" + new File(path).getName() + "'");
        }
    }

    /**
     * Enters the entry name (given with a leading "/") under currentPath.
     */
    final void selectDirectory(String name) {
        currentPath = new File(currentPath, name).getPath();
    }

    /*Refresh the content of the dialog*/
    final void refreshView() {
        File currentDirectory = new File(currentPath);

        //Enable navigation to the parent directory
        boolean isAbleToNavigateUp = currentDirectory.getParent() != null;
        // The root has no parent, so the up item is hidden there; this keeps the up item from
        // setting currentPath to null.
        this.navigateUpItem.setVisible(isAbleToNavigateUp);

        // Cleared and refilled in place because the adapter holds this list object;
        // notifyDataSetChanged at the end redraws the rows.
        this.entries.clear();

        this.entries.addAll(listEntries(this.currentPath));
        currentDirectoryView.setText(this.currentPath);
        /*If currently selected option is a file, make this file selection
         * active. Otherwise, do not allow file selection in such a directory.*/
        updateChooseButton(currentPath);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        //The UI theme must be set prior to calling super.onCreate()
        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);

        setContentView(Layouts.directories_dialog_activity);
        BaseApplication.initContext(this);

        AppUtils.doNothing(DirectoriesDialogActivity.this);

        this.context = this;

        //Display the back button in the ActionBar
        if (VersionUtils.isAtLeastHoneycomb()) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Obtain the path of the external SD card
        this.externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

        //Assign the intended path (in most cases the external SD card)
        String title = "";
        String path = externalStoragePath;

        if (getIntent() != null) {
            title = getIntent().getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_TITLE");
            this.isFileDialog = getIntent().getBooleanExtra("com.IxneNix.JitCallRecorder.EXTRA_IS_FILE_DIALOG", false);

            if (savedInstanceState == null) {
                //Get initial path as provided by user intent
                path = getIntent().getStringExtra("com.IxneNix.JitCallRecorder.EXTRA_PATH");

            } else {
                //Get the previous path in case the dialog was recreated after orientation change
                path = savedInstanceState.getString("com.IxneNix.JitCallRecorder.STATE_PREVIOUSLY_PATH");
                // Restoring initialPath as well makes back still stop at the folder the dialog
                // first opened in, not at the folder shown when it was recreated.
                initialPath = savedInstanceState.getString("com.IxneNix.JitCallRecorder.STATE_INITIAL_PATH");

            }
        }

        AppUtils.setActionBarTitle(this, title);

        //Apply Noto Sans font to all elements of the view
        AppUtils.applyFontRecursive(this, getWindow().getDecorView().findViewById(android.R.id.content));

        currentDirectoryView = findViewById(ResourceIds.current_directory);
        chooseButton = findViewById(ResourceIds.choose_button);

        //Set color for Select/Add button based on selected theme
        chooseButton.setBackgroundColor(getResources().getColor(settings.getAppThemeColor().getThemeRes()));

        chooseButton.setOnLongClickListener(new DirectoryLongClickListener(this));

        chooseButton.setOnClickListener(new ResetDirectoryClickListener(this));

        try {

            // If canonicalizing fails, the absolute path from Environment is kept.
            this.externalStoragePath = new File(this.externalStoragePath).getCanonicalPath();

        } catch (IOException ioe) {
        }

        //Select intended path if it exists. Otherwise select external SD card.
        File file = new File(path);

        // Falls back to external storage only in folder mode when the path doesn't exist; a file
        // dialog keeps the missing path.
        if (!file.exists() && !isFileDialog && !file.isDirectory()) {
            path = this.externalStoragePath;
        }

        //Resolve the canonical form of the path
        try {
            path = new File(path).getCanonicalPath();
        } catch (IOException ioe) {
            // On failure onCreate returns here, before currentPath, entries, the adapter and the
            // list click listener are set up.
            return;
        }

        if (savedInstanceState == null) {
            // Only a fresh start records the start folder; after recreation the value restored
            // from the saved state is kept.
            initialPath = path;
        }

        currentPath = path;
        currentDirectoryView.setText(path);
        // This list becomes the adapter's backing list a few lines below.
        entries = this.listEntries(path);
        updateChooseButton(currentPath);

        //Populate the list of directories
        listView = getListView();

        //Handle clicks on list entries
        listView.setOnItemClickListener(new DirectoryItemClickListener(this));

        adapter = createAdapter(entries);
        setListAdapter(adapter);

        //KitKat restricts write access to the external SD card
        if (!isFileDialog && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && !settings.isDoNotDisplayKitKatSDCardWarning()) {
            // Shown only for folder selection on API 19, and only while the stored setting hasn't
            // turned the warning off.
            showStorageWarning();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(Menus.directories_dialog_menu, menu);
        this.navigateUpItem = menu.findItem(ResourceIds.action_navigate_up);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = true;

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            // At the root there is no parent to go to, so back closes the dialog with
            // RESULT_CANCELED.
            if (new File(this.currentPath).getParent() == null) {
                setResult(RESULT_CANCELED, new Intent());
                finish();

            } else if (this.currentPath.equals(this.initialPath)) {
                // Back from the start folder also cancels rather than walking above it. Example:
                // started in /storage/emulated/0 and now in /storage/emulated/0/Music, the first
                // back shows /storage/emulated/0 and the second back cancels.
                setResult(RESULT_CANCELED, new Intent());
                finish();

            } else {
                this.currentPath = new File(this.currentPath).getParent();
                this.refreshView();
            }

        } else {
            // Other keys go to the default handling.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;

        if (item.getItemId() == ResourceIds.action_navigate_up) {
            // getParent is null at the root, where refreshView hides this item.
            this.currentPath = new File(currentPath).getParent();
            this.refreshView();

        } else if (item.getItemId() == ResourceIds.action_new_folder) {
            final EditText editText = new EditText(this);
            editText.setHint(AppStringIds.add_new_folder_hint);
            //Apply Noto Sans font to input field
            AppUtils.setNotoSansFont(this, editText);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setMessage(AppStringIds.add_new_folder);
            dialogBuilder.setInverseBackgroundForced(true);
            dialogBuilder.setView(editText);
            // The OK listener is given the EditText that holds the typed folder name.
            dialogBuilder.setPositiveButton(android.R.string.ok, new NewFolderDialogListener(this, editText));
            dialogBuilder.setNegativeButton(android.R.string.cancel, new DismissDialogListener(this));
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
            AppUtils.applyDialogFont(this, alertDialog);

        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        //Save the path for future dialog restores
        outState.putString("com.IxneNix.JitCallRecorder.STATE_PREVIOUSLY_PATH", currentPath);
        // Saved together with the current path so onCreate can restore both after an orientation
        // change.
        outState.putString("com.IxneNix.JitCallRecorder.STATE_INITIAL_PATH", initialPath);

    }

    @Override
    protected void onStart() {

        super.onStart();

        // BaseApplication is told of each start of this activity; onStop reports the matching
        // stop.
        BaseApplication.onActivityStart(this);

    }

    @Override
    protected void onStop() {

        super.onStop();

        BaseApplication.onActivityStop(this);

    }

}
