/*
 * Lets the user tick any number of OptionItems that arrive as a JSON string list in the intent. A
 * select-all box and the reset and cancel buttons are wired to separate listener classes. The
 * reset button is enabled only while at least one item is checked, and it is updated on every
 * selection change and on resume. On pause, the scroll position and checked positions are
 * recorded, and they are also written to the bundle. The next resume puts them back once.
 */
package com.IxneNix.JitCallRecorder;

import android.app.ListActivity;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.SparseBooleanArrayParcelable;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.view.OptionItem;

import java.util.ArrayList;

public class MultiSelectionActivity extends ListActivity implements SelectionListener
{
    /**
     * Stays null if the activity was started without an intent.
     */
    private ArrayList items;

    MultiChoiceAdapter adapter;
    /**
     * The first visible item in the ListView
     */
    private int scrollIndex;

    private int scrollTop;

    private CheckBox selectAllBox;

    private Button resetButton;

    private ListView listView;

    private Parcelable listState = null;
    /**
     * Checked positions taken from the adapter on pause or from the bundle, and put back by
     * restoreListState.
     */
    private SparseBooleanArrayParcelable checkedState;

    private Button cancelButton;
    private AppSettings settings = new AppSettings();

    /**
     * Does nothing until both the button and the adapter exist. Zero checked items disables the
     * button and greys its text; one or more enables it with white text.
     */
    final void updateResetButton()
    {
        if (resetButton != null && adapter != null)
        {
            boolean enabled = adapter.getCheckedItems().size() < 1 ? false : true;
            resetButton.setEnabled(enabled);
            resetButton.setTextColor(enabled ? this.getResources().getColor(ColorIds.white) : this.getResources()
                    .getColor(ColorIds.bright_foreground_dark_disabled));

        }
    }

    @Override
    public void onSelectionChanged()
    {
        this.updateResetButton();
    }

    /**
     * Unlike the scroll values, the checked positions come from the adapter, so ticks made since
     * the last save are included.
     */
    private void saveListState()
    {
        listState = getListView().onSaveInstanceState();
        this.scrollIndex = getListView().getFirstVisiblePosition();
        View v = getListView().getChildAt(0);
        this.scrollTop = (v == null) ? 0 : v.getTop();
        checkedState = adapter.getChecked();
    }

    /**
     * listState is cleared after use, so this restore runs once per saved state. The checked
     * positions are applied only when a list state was also saved.
     */
    private void restoreListState()
    {
        if (listState != null)
        {
            getListView().onRestoreInstanceState(listState);
            getListView().setSelectionFromTop(scrollIndex, scrollTop);
            adapter.setChecked(checkedState);
            listState = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.multi_selection_activity);

        if (this.getIntent() != null)
        {
            // The extra defaults to true, so the layout is forced LTR unless the caller passes
            // false, and only on API 17 or later.
            if (this.getIntent().getBooleanExtra("com.IxneNix.JitCallRecorder.MultiSelectionActivity.EXTRA_FORCE_LTR", true) &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            items = OptionItem.listFromJson(this.getIntent().getStringArrayListExtra("com.IxneNix.JitCallRecorder.MultiSelectionActivity.EXTRA_JSON_LIST"));
        }

        ((LinearLayout) findViewById(ResourceIds.buttonsLayout)).setBackgroundColor(this.getResources().getColor(settings.getAppThemeColor().getThemeRes()));

        if (savedInstanceState != null)
        {
            checkedState = savedInstanceState.getParcelable("com.IxneNix.JitCallRecorder.MultiSelectionActivity.SELECTED_POSITIONS");
            scrollTop = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.MultiSelectionActivity.SCROLL_TOP");
            scrollIndex = savedInstanceState.getInt("com.IxneNix.JitCallRecorder.MultiSelectionActivity.SCROLL_INDEX");
            listState = savedInstanceState.getParcelable("com.IxneNix.JitCallRecorder.MultiSelectionActivity.LIST_STATE");
        }

        // Get the list view and set single choice items
        listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new MultiSelectItemClickListener(this));

        // Display the list items
        adapter = new MultiChoiceAdapter(this, items);
        this.setListAdapter(adapter);

        selectAllBox = ((CheckBox) findViewById(ResourceIds.selectAll));
        AppUtils.setNotoSansFont(this, selectAllBox);
        selectAllBox.setOnCheckedChangeListener(new MultiSelectCheckedListener(this));

        resetButton = (Button) findViewById(ResourceIds.resetButton);
        AppUtils.setNotoSansFont(this, resetButton);
        resetButton.setOnClickListener(new MultiSelectDoneClickListener(this));

        cancelButton = (Button) findViewById(ResourceIds.cancelButton);
        AppUtils.setNotoSansFont(this, cancelButton);
        cancelButton.setOnClickListener(new MultiSelectCancelClickListener(this));

        // Set the font
        TextView textView = (TextView) findViewById(android.R.id.empty);
        AppUtils.setNotoSansFont(this, textView);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        saveListState();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        restoreListState();
        updateResetButton();
    }

    @Override
    public void onSaveInstanceState(Bundle state)
    {
        super.onSaveInstanceState(state);
        state.putInt("com.IxneNix.JitCallRecorder.MultiSelectionActivity.SCROLL_TOP", scrollTop);
        state.putInt("com.IxneNix.JitCallRecorder.MultiSelectionActivity.SCROLL_INDEX", scrollIndex);
        state.putParcelable("com.IxneNix.JitCallRecorder.MultiSelectionActivity.LIST_STATE", listState);
        // The checked positions are read straight from the adapter rather than from checkedState,
        // so the current ticks are what survive recreation.
        state.putParcelable("com.IxneNix.JitCallRecorder.MultiSelectionActivity.SELECTED_POSITIONS", adapter.getChecked());
    }

}
