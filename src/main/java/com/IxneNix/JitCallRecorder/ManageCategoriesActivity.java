/*
 * Lists the non-default categories from RecordingDatabase and lets them be deleted, renamed or
 * added. reloadCategories rebuilds the adapter each time the data changes. Through
 * SelectionCallback, onItemAdded deletes the given category and clears RecordManager's category
 * filter when the filter pointed at it, while onItemRemoved opens a rename dialog. Touch listeners
 * on the layout and on the list hide the soft keyboard when a touch lands away from the new
 * category field.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.Category;
import com.IxneNix.JitCallRecorder.model.RecordManager;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.view.SelectionCallback;

import java.util.ArrayList;

public class ManageCategoriesActivity extends ListActivity implements SelectionCallback {

    ItemListAdapter adapter;
    ListView listView;
    EditText newCategoryField;
    Context context;
    /**
     * Raw list from RecordingDatabase with the default categories removed. Its entries are cast to
     * Category.
     */
    private ArrayList categories;
    
    /**
     * Walks backwards so that removing an element does not shift the ones still to be visited. For
     * example, [A default, B, C default] removes C at index 2, keeps B, then removes A at index 0,
     * leaving [B].
     */
    final void reloadCategories() {
        categories = RecordingDatabase.getInstance().getCategories();
        for (int i = categories.size() -1; i >= 0; i--) {
            if (((Category) categories.get(i)).isDefault()) {
                categories.remove(i);
            }
        }
        adapter = new ManageCategoriesListAdapter(this, categories);
        setListAdapter(adapter);
    }

    /**
     * Returns false so the touch is not consumed and normal touch handling still runs.
     */
    private boolean hideKeyboardOnTouch(View view) {
        if (newCategoryField != null) {
            if (view != newCategoryField) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(newCategoryField.getWindowToken(), 0);
                newCategoryField.clearFocus();
            }
        }
        return false;
    }

    /**
     * Static wrapper that lets other classes in the package reach the private hideKeyboardOnTouch.
     */
    static boolean access$200(ManageCategoriesActivity activity, View view) {
        return activity.hideKeyboardOnTouch(view);
    }

    @Override
    public void onItemAdded(Category catg) {
        try {
            // The list is detached during the delete, and reloadCategories attaches a fresh
            // adapter afterwards.
            setListAdapter(null);
            RecordingDatabase.getInstance().deleteCategory(catg);
            // reset category filter if needed
            if (RecordManager.getInstance().getCategoryFilter()!= null && catg.getId() == RecordManager.getInstance().getCategoryFilter().getId()) {
                // Matching is by id, so the filter is cleared even when it holds a different
                // Category object for the deleted category.
                RecordManager.getInstance().setCategoryFilter((Category) null);
            }
            reloadCategories();
        } catch (Exception ex) {
            // Any failure is printed and not rethrown.
            ex.printStackTrace();
        }

    }

    @Override
    public void onItemRemoved(final Category catg) {
        // Prefilled with the current name. The OK listener receives this field and the category.
        EditText titleInput = new EditText(this);
        titleInput.setText(catg.getName());
        AppUtils.setNotoSansFont(this, titleInput);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Cancelable, so the back key dismisses the dialog without renaming.
        builder.setCancelable(true);
        builder.setTitle(R.string.edit_category);
        builder.setView(titleInput);
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton(android.R.string.ok, new RenameCategoryDialogListener(this, titleInput, catg));
        builder.setNegativeButton(android.R.string.cancel, new RenameCategoryCancelListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
        // Fonts are applied after show, once the dialog's views exist.
        AppUtils.applyDialogFont(this, dialog);
    }   
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies to the layout.
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_categories_activity);
        BaseApplication.initContext(this);
        AppUtils.doNothing(this);

       /* set up the action bar and its title */
        if (VersionUtils.isHomeUpSupported()) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        AppUtils.setActionBarTitle(this, getResources().getString(R.string.manage_categories));

        // onItemRemoved builds its dialog from this context.
        context = this;
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        mainLayout.setOnTouchListener(new CategoryTouchListener(this));

        this.listView = getListView();
        // Single choice mode allows only one row to be marked as selected at a time.
        this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        reloadCategories();
        
        this.listView.setOnTouchListener(new ManageCategoriesListTouchListener(this));

        // Assigned after the touch listeners are set up; hideKeyboardOnTouch checks it for null.
        newCategoryField = (EditText) findViewById(R.id.new_category);
        AppUtils.setNotoSansFont(this, newCategoryField);

        ImageButton addCategoryButton = (ImageButton) findViewById(R.id.addCategory);
        addCategoryButton.setOnClickListener(new ManageCategoriesAddClickListener(this));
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
