/*
 * Lists category names from RecordingDatabase as a single-choice list and pre-checks the position
 * passed in the "Category" extra. A text field and an add button are provided for a new category.
 * Touch listeners on the title, main layout, and list receive this activity; hideKeyboard hides
 * the soft keyboard for touches outside the text field. Start and stop are reported to
 * BaseApplication.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

import java.util.ArrayList;

public class CategoriesDialog extends ListActivity {
    ArrayList categories;
    Context activity;
    ListView listView;
    EditText newCategoryInput;

    final void loadCategories() {
        this.categories = RecordingDatabase.getInstance().getCategoryNames();

        for (int i = 0; i < this.categories.size(); i++) {
            if (((String) this.categories.get(i)).equalsIgnoreCase("<NONE>")) {
                this.categories.set(i, getString(AppStringIds.general));
                break;
            }
        }

        setListAdapter(new CategoryListAdapter(this, this, android.R.layout.simple_list_item_single_choice, this.categories));
    }

    /**
     * Hides the keyboard and clears focus from the input only when the touched view is not the
     * input itself. It always returns false, so the touch is not consumed and the normal handling
     * still runs.
     */
    final boolean hideKeyboard(View view) {
        // The null check covers touches that arrive before onCreate has assigned the input field.
        if ((this.newCategoryInput != null) && (view != this.newCategoryInput)) {
            InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
            imm.hideSoftInputFromWindow(this.newCategoryInput.getWindowToken(), 0);
            this.newCategoryInput.clearFocus();
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.categories_dialog);
        TextView textView = ((TextView) findViewById(android.R.id.title));
        textView.setTextSize(20.0F);
        AppUtils.setNotoSansFont(this, textView);
        textView.setOnTouchListener(new CategoriesDialogTitleTouchListener(this));
        ((LinearLayout) findViewById(ResourceIds.main_layout)).setOnTouchListener(new CategoriesDialogMainLayoutTouchListener(this));
        this.activity = this;
        this.listView = getListView();
        this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.listView.setOnItemClickListener(new CategoryPickListener(this));
        this.listView.setOnTouchListener(new CategoriesDialogListTouchListener(this));
        loadCategories();
        // The extra is a list position, and -1, which is also the default when the extra is
        // absent, means nothing is checked.
        int oldSelection = getIntent().getIntExtra("Category", -1);
        // This runs after loadCategories has set the adapter, so the position refers to rows that
        // exist.
        if (oldSelection != -1) {
            this.listView.setItemChecked(oldSelection, true);
        }
        this.newCategoryInput = ((EditText) findViewById(ResourceIds.new_category));
        AppUtils.setNotoSansFont(this, this.newCategoryInput);
        ((ImageButton) findViewById(ResourceIds.addCategory)).setOnClickListener(new AddCategoryClickListener(this));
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
