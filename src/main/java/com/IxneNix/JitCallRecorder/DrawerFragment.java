/*
 * Builds the navigation drawer's view and keeps its two lists in step with RecordManager.
 * onCreateView inflates the layout, styles and wires the buttons, and fills the category list from
 * RecordingDatabase and the fixed two-row group-by list. onResume then registers for change
 * notifications, reloads the categories, checks the current grouping and category, and reapplies
 * saved scroll positions, which onPause records after unregistering. While registered,
 * RecordAdded, RecordRemoved and CategoryChanged events rebuild the category list through
 * refreshList. The host activity must implement all seven listener interfaces that onAttach casts
 * it to.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.AccountUtils;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.database.RecordingDatabase;
import com.IxneNix.JitCallRecorder.model.CallSummary;
import com.IxneNix.JitCallRecorder.model.Category;
import com.IxneNix.JitCallRecorder.model.ChangeListener;
import com.IxneNix.JitCallRecorder.model.ChangeType;
import com.IxneNix.JitCallRecorder.model.GroupByItem;
import com.IxneNix.JitCallRecorder.model.Grouping;
import com.IxneNix.JitCallRecorder.model.RecordManager;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

import java.util.ArrayList;

/**
 * Drawer content: a banner, action buttons, a group-by list and a category list. It registers with
 * RecordManager in onResume() and unregisters in onPause(), so change notifications arrive only between those
 * two calls.
 */
public class DrawerFragment extends Fragment implements ChangeListener
{
    private ImageView bannerImage;

    private View rootView;
    private ListView groupByListView;
    ListView categoriesListView;
    private DrawerCategoryListAdapter categoriesAdapter;
    /**
     * Rebuilt by loadCategories: row 0 is the "all categories" summary, then one row per database
     * category in the order getCategories returns them.
     */
    ArrayList<CallSummary> categoryItems;
    private boolean isDeveloper;

    private DrawerGroupByListAdapter groupByAdapter;
    private ArrayList groupByItems;
    /**
     * Both counts size their lists to show every row at once (see refreshList and onCreateView()).
     */
    private int groupByCount;
    private int categoryCount;

    /**
     * First visible position and the pixel top of that row for each list, captured by
     * saveListState and handed back to setSelectionFromTop.
     */
    private int groupByFirstVisible;
    private int groupByScrollTop;
    private int categoriesFirstVisible;
    private int categoriesScrollTop;

    AppSettings settings = new AppSettings();

    /**
     * Pending saved states; restoreListState acts only on non-null values and resets both to null
     * afterwards, so a saved state is used at most once.
     */
    private Parcelable categoriesListState = null;
    private Parcelable groupByListState = null;

    private Button fullVersionButton;

    /**
     * All seven are the host activity itself, cast in onAttach.
     */
    NameSelectionListener groupByListener;
    ModeChangeListener categoryListener;
    OpenListener openAboutListener;
    PrimaryActionListener openImportAndExportListener;
    SecondaryActionListener openSettingsListener;
    CloseListener openTroubleshootingListener;
    ResetListener openLogListener;

    /**
     * Creates the button lazily if onCreateView has not yet set it, then shows it only while
     * AppUtils.hasFullCallRecording() is false.
     */
    private void updateFullVersionButton()
    {
        if (fullVersionButton == null) {
            initFullVersionButton();
        }

        fullVersionButton.setVisibility(AppUtils.hasFullCallRecording() ? View.GONE : View.VISIBLE);
    }

    private void initFullVersionButton()
    {
        fullVersionButton = (Button) rootView.findViewById(ResourceIds.getFullVersionButton);
        AppUtils.setNotoSansFont(getActivity(), fullVersionButton);
    }

    /**
     * Builds the category rows and counts them into categoryCount, which refreshList uses for the
     * list height. Each row carries the display name, the category's getSelectedIndex() value, the
     * label icon, its id and true.
     */
    private void loadCategories()
    {
        ArrayList<Category> categories = RecordingDatabase.getInstance().getCategories();
        categoryItems = new ArrayList();

        Integer totalRecords = 0;
        for (Category category : categories) {
            String name = Category.toDisplayName(category.getName(), getActivity());

            categoryItems.add(new CallSummary(name, category.getSelectedIndex(), DrawableIds.ic_label, category.getId(), true));
            // The per-category values are summed to give the figure shown on the leading "all
            // categories" row.
            totalRecords += category.getSelectedIndex();
        }

        // Inserted at index 0 after the loop, with id -1 and flag false, so it never matches a
        // database category. Example: two categories with values 2 and 5 give rows [all (7), first
        // (2), second (5)] and categoryCount 3.
        categoryItems.add(0, new CallSummary(getString(AppStringIds.all_categories), totalRecords, DrawableIds.general_category_image_selector, -1L, false));

        categoryCount = categoryItems.size();
    }

    /**
     * Checks the first group-by row whose label resource equals that of RecordManager's current
     * grouping; when none matches, the list's checked row is left as it was.
     */
    private void selectCurrentGroupBy()
    {
        for (int i = 0; i < groupByItems.size(); ++i) {
            if (((GroupByItem)groupByItems.get(i)).getLabelRes() == RecordManager.getInstance().getGrouping().getLabelRes()) {
                groupByListView.setItemChecked(i, true);
                break;
            }
        }
    }

    /**
     * Replaces the category adapter with one over freshly loaded rows, then resizes the list so
     * every row fits without scrolling and checks the row for the current filter.
     */
    private void refreshList()
    {
        loadCategories();
        categoriesAdapter = new DrawerCategoryListAdapter(getActivity(), categoryItems);
        categoriesListView.setAdapter(categoriesAdapter);
        // Height is rows times the small preferred item height plus 3 px. Example: 4 rows at 48 px
        // give 4 * 48 + 3 = 195 px.
        categoriesListView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                categoryCount * ThemeDimens.getListPreferredItemHeightSmall(getActivity()) + 3
        ));

        selectCurrentCategory();
    }

    /**
     * A null category filter from RecordManager stands for all categories. Rows are matched by
     * display name, because that is the only key the CallSummary rows are compared on here.
     */
    private void selectCurrentCategory()
    {
        Category currentMode = RecordManager.getInstance().getCategoryFilter();
        String currentCategory = "";
        if (currentMode != null) {
            currentCategory = currentMode.getName();
        }

        String currentDisplayCategory = currentCategory == "" ? getString(AppStringIds.all_categories) :
                Category.toDisplayName(currentCategory, getActivity());

        int index = 0;
        if (categoryItems != null) {
            for (index = 0; index < categoryItems.size(); ++index) {
                CallSummary currentCategoryDisplay = (CallSummary) categoryItems.get(index);
                if (currentCategoryDisplay.getName().equals(currentDisplayCategory)) {
                    break;
                }
            }
            // No row matched, so the loop ran to the end; fall back to row 0, the "all categories"
            // row.
            if (index == categoryItems.size()) {
                index = 0;
            }
        }

        // When categoryItems is still null, index stays 0 and row 0 is checked.
        categoriesListView.setItemChecked(index, true);
    }

    /**
     * Captures both lists' state before the fragment pauses; each block is skipped when its list
     * was never created.
     */
    private void saveListState()
    {
        if (categoriesListView != null) {
            groupByListState = categoriesListView.onSaveInstanceState();
            categoriesFirstVisible = categoriesListView.getFirstVisiblePosition();
            View firstVisibleView = categoriesListView.getChildAt(0);
            // The row top is 0 when the list has no children yet, so restoring then scrolls to the
            // top of the first visible row.
            categoriesScrollTop = firstVisibleView == null ? 0 : firstVisibleView.getTop();
        }

        if (groupByListView != null) {
            categoriesListState = groupByListView.onSaveInstanceState();
            groupByFirstVisible = groupByListView.getFirstVisiblePosition();
            View firstVisibleView = groupByListView.getChildAt(0);
            groupByScrollTop = firstVisibleView == null ? 0 : firstVisibleView.getTop();
        }
    }

    /**
     * Called at the end of onResume, after refreshList has set a new adapter on the category list,
     * so the saved scroll positions are applied to the rebuilt rows.
     */
    private void restoreListState()
    {
        if (groupByListState != null) {
            categoriesListView.setSelectionFromTop(categoriesFirstVisible, categoriesScrollTop);
        }
        groupByListState = null;

        if (categoriesListState != null) {
            groupByListView.onRestoreInstanceState(categoriesListState);
            groupByListView.setSelectionFromTop(groupByFirstVisible, groupByScrollTop);
        }
        categoriesListState = null;
    }

    void onPositionSelected(int position)
    {
    }

    public void onReset()
    {

    }

    /**
     * Re-evaluates the full-version button, the checked grouping and the category list, in that
     * order.
     */
    public void refreshAll()
    {
        updateFullVersionButton();
        selectCurrentGroupBy();
        refreshList();
    }

    /**
     * The notes variant of the app takes the theme color's notes banner; otherwise the regular
     * banner of the current theme color is used.
     */
    public void updateBanner()
    {
        bannerImage.setImageResource(AppUtils.isNotesApp() ? settings.getAppThemeColor().getNotesBannerRes() : settings.getAppThemeColor().getBannerRes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(Layouts.drawer_fragment, container, false);

        bannerImage = (ImageView)rootView.findViewById(ResourceIds.app_banner);
        updateBanner();

        // The log button is only offered on developer accounts
        final String accountName = AccountUtils.getAccountName(getActivity());
        // The account name is compared against two fixed addresses; only a match sets isDeveloper.
        isDeveloper = accountName.equals("first.developer@mail.example") || accountName.equals("second.developer@mail.example");

        TextView tv = (TextView) rootView.findViewById(android.R.id.text1);
        AppUtils.setNotoSansFont(getActivity(), tv);
        TextView tv2 = (TextView) rootView.findViewById(android.R.id.text2);
        AppUtils.setNotoSansFont(getActivity(), tv2);

        Button settingsButton = (Button)rootView.findViewById(ResourceIds.settingsButton);
        AppUtils.setNotoSansFont(getActivity(), settingsButton);
        settingsButton.setOnClickListener(new DrawerRefreshListener(this));

        Button rateButton = (Button)rootView.findViewById(ResourceIds.rateButton);
        AppUtils.setNotoSansFont(getActivity(), rateButton);
        rateButton.setOnClickListener(new DrawerPreferenceListener(this));

        Button aboutButton = (Button)rootView.findViewById(ResourceIds.aboutButton);
        AppUtils.setNotoSansFont(getActivity(), aboutButton);
        aboutButton.setOnClickListener(new DrawerActionListener(this));

        Button troubleshootingButton = (Button)rootView.findViewById(ResourceIds.troubleshootingButton);
        // The troubleshooting button is hidden in the notes variant of the app.
        troubleshootingButton.setVisibility(AppUtils.isNotesApp() ? View.GONE : View.VISIBLE);
        AppUtils.setNotoSansFont(getActivity(), troubleshootingButton);
        troubleshootingButton.setOnClickListener(new DrawerDismissListener(this));

        Button importAndExportButton = (Button)rootView.findViewById(ResourceIds.importAndExportButton);
        AppUtils.setNotoSansFont(getActivity(), importAndExportButton);
        importAndExportButton.setOnClickListener(new DrawerCloseListener(this));

        Button logButton = (Button)rootView.findViewById(ResourceIds.logButton);
        logButton.setVisibility(isDeveloper ? View.VISIBLE : View.GONE);
        AppUtils.setNotoSansFont(getActivity(), logButton);
        logButton.setOnClickListener(new DrawerClearListener(this));

        Button shareButton = (Button)rootView.findViewById(ResourceIds.shareButton);
        AppUtils.setNotoSansFont(getActivity(), shareButton);
        shareButton.setOnClickListener(new DrawerRootAccessListener(this));

        // Must run before the listener is set, since fullVersionButton is null until
        // initFullVersionButton assigns it.
        initFullVersionButton();
        fullVersionButton.setOnClickListener(new DrawerRootCheckListener(this));

        groupByListView = (ListView) rootView.findViewById(ResourceIds.group_by_list);

        categoriesListView = (ListView) rootView.findViewById(ResourceIds.categories_list);
        categoriesListView.setOnItemClickListener(new DrawerAccountItemListener(this));
        // The minimum height keeps at least one row visible.
        categoriesListView.setMinimumHeight(ThemeDimens.getListPreferredItemHeightSmall(getActivity()));

        loadCategories();
        categoriesAdapter = new DrawerCategoryListAdapter(getActivity(), categoryItems);
        categoriesListView.setAdapter(categoriesAdapter);
        // Row 0 ("all categories") is checked at first; onResume then checks the row for the
        // actual filter through refreshList.
        categoriesListView.setItemChecked(0, true);

        groupByItems = new ArrayList();
        // Rows are Date then Contact; selectCurrentGroupBy finds the current one by label
        // resource, not by position.
        groupByItems.add(new GroupByItem(Grouping.Date.getLabelRes(), DrawableIds.group_by_date_image_selector));
        groupByItems.add(new GroupByItem(Grouping.Contact.getLabelRes(), DrawableIds.group_by_contact_image_selector));
        groupByCount = groupByItems.size();
        groupByAdapter = new DrawerGroupByListAdapter(getActivity(), groupByItems);
        groupByListView.setAdapter(groupByAdapter);
        groupByListView.setOnItemClickListener(new DrawerSectionItemListener(this));
        groupByListView.setMinimumHeight(ThemeDimens.getListPreferredItemHeightSmall(getActivity()));
        // Two rows, so at 48 px per row the list is 2 * 48 + 3 = 99 px tall, showing both rows
        // without scrolling.
        groupByListView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                groupByCount * ThemeDimens.getListPreferredItemHeightSmall(getActivity()) + 3
        ));

        return rootView;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // Any interface the activity lacks makes its cast fail, which is rethrown with a message
        // naming all seven listeners.
        try {
            categoryListener = (ModeChangeListener) activity;
            groupByListener = (NameSelectionListener) activity;
            openAboutListener = (OpenListener) activity;
            openImportAndExportListener = (PrimaryActionListener) activity;
            openSettingsListener = (SecondaryActionListener) activity;
            openTroubleshootingListener = (CloseListener) activity;
            openLogListener = (ResetListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onGroupByInteractionListener, onCategoryInteractionListener, onOpenAboutListener, onOpenImportAndExportListener, onOpenSettingsListener, onOpenTroubleshootingListener, onOpenLogListener");
        }
    }

    @Override
    public String getListenerTag()
    {
        return "DrawerFragmentListener";
    }

    /**
     * Only record additions, record removals and category changes reload the category list; every
     * other change type is ignored here.
     */
    @Override
    public void onChange(ChangeType changeType)
    {
        if (changeType == ChangeType.RecordAdded || changeType == ChangeType.RecordRemoved || changeType ==  ChangeType.CategoryChanged) {
            refreshList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Registers with RecordManager, reloads the categories, checks the current grouping, then
     * reapplies the saved scroll positions; the restore must follow the reload or the new adapter
     * would be shown from the top.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // Registered before the refresh, so changes that arrive after it are still delivered. It
        // is paired with removeListener in onPause().
        RecordManager.getInstance().addListener(this);

        refreshList();
        selectCurrentGroupBy();
        restoreListState();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        RecordManager.getInstance().removeListener(this);

        // Saved after unregistering, so no change notification can rebuild the lists between pause
        // and the save.
        saveListState();
    }
}
