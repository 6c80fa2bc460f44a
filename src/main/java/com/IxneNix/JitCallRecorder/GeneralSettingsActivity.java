/*
 * Settings screen with rows for language, screen lock, a comments switch, category management,
 * debug reports and root access, each row wired to its own click listener in onCreate. Choices
 * made in launched screens come back through onActivityResult, told apart by the two request
 * codes. A language change applies the locale, sets the resumed-from-restart flag and recreates
 * the activity. finish() then reports that flag to the caller as the EXTRA_LOCAL_CHANGED result.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ThemeDimens;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;
import com.IxneNix.JitCallRecorder.data.store.Language;
import com.IxneNix.JitCallRecorder.view.Switch;

public class GeneralSettingsActivity extends Activity
{
    private LinearLayout languageLayout;
    private TextView languageValue;

    private LinearLayout screenLockLayout;
    private TextView screenLockValue;

    Switch commentsSwitch;
    private LinearLayout commentsLayout;

    private LinearLayout manageCategoriesLayout;
    private LinearLayout sendDebugReportLayout;
    private LinearLayout requestRootAccessLayout;

    /**
     * Request codes that tell the screen-lock and language results apart in onActivityResult.
     */
    private final int REQUEST_SCREEN_LOCK = 1;
    private final int REQUEST_LANGUAGE = 2;

    AppSettings settings = new AppSettings();
    final Activity self = this;

    /**
     * Uses the current theme color's drawables for the switch thumb and track.
     */
    private void applyCommentsSwitchStyle()
    {
        commentsSwitch.setThumbDrawable(getResources().getDrawable(settings.getAppThemeColor().getSwitchInnerRes()));
        commentsSwitch.setTrackDrawable(getResources().getDrawable(settings.getAppThemeColor().getSwitchTrackRes()));
    }

    /**
     * Shows the name resource of the stored screen-lock setting.
     */
    private void updateScreenLockText()
    {
        screenLockValue.setText(getString(settings.getScreenLock().getNameRes()));
    }

    final void openManageCategories()
    {
        Intent intent = new Intent(this, ManageCategoriesActivity.class);
        startActivity(intent);
    }

    @Override
    public void finish()
    {
        // The result is rebuilt here so the caller gets the flag's value at the moment the screen
        // closes, including any change made by a language switch.
        Intent result = new Intent();
        result.putExtra("EXTRA_LOCAL_CHANGED", settings.isResumedFromRestart());
        setResult(Activity.RESULT_OK, result);

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A returned screen-lock choice only needs the label refreshed from settings.
        if (requestCode == REQUEST_SCREEN_LOCK && resultCode == Activity.RESULT_OK) {
            updateScreenLockText();
        }

        if (requestCode == REQUEST_LANGUAGE && resultCode == Activity.RESULT_OK) {
            // The position indexes Language.values(), listCodes() and listNames() in parallel and
            // defaults to 0 when the extra is missing. Example: position 1 applies the second code
            // and shows the second name.
            int which = data.getIntExtra(SimpleListSingleChoiceActivity.EXTRA_POSITION, 0);

            // Nothing happens when the chosen language is already the current locale, which avoids
            // a pointless recreate.
            if (settings.getLocale() != Language.values()[which]) {
                settings.changeLocale(this, (String) Language.listCodes().get(which));
                settings.setLocale(Language.values()[which]);
                languageValue.setText((CharSequence) Language.listNames().get(which));
                // The flag is set before recreate() so the rebuilt activity and the result
                // returned by finish() both carry the change.
                settings.setResumedFromRestart(true);

                // recreate() rebuilds the activity so the layout and strings are loaded again in
                // the new locale.
                recreate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(Layouts.general_settings_activity);
        BaseApplication.initContext(this);
        AppUtils.doNothing(this);
        if (VersionUtils.hasActionBar()) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AppUtils.setActionBarTitle(this, getResources().getString(AppStringIds.general_settings));

        int dimensHeight = ThemeDimens.getListPreferredItemHeight(this) + 20;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dimensHeight
        );

        AppUtils.applyFontRecursive(this, getWindow().getDecorView().findViewById(android.R.id.content));

        // A result is set as soon as the screen is built, so the caller receives the flag even
        // before finish() replaces it.
        Intent result = new Intent();
        result.putExtra("EXTRA_LOCAL_CHANGED", settings.isResumedFromRestart());
        setResult(Activity.RESULT_OK, result);

        commentsSwitch = (Switch)findViewById(ResourceIds.isCommentsEnabled);
        commentsSwitch.setChecked(settings.isRecorderEnabled());
        commentsLayout = (LinearLayout)findViewById(ResourceIds.isCommentsEnabledLayout);
        commentsLayout.setOnClickListener(new GeneralToggleListener(this));
        commentsSwitch.setOnClickListener(new GeneralCheckListener(this));
        commentsSwitch.setOnCheckedChangeListener(new GeneralCheckedChangeListener(this));
        applyCommentsSwitchStyle();

        languageValue = (TextView)findViewById(ResourceIds.languageSecondary);
        // The label comes from the stored locale's name resource, while onActivityResult later
        // sets it from Language.listNames().
        languageValue.setText(AppUtils.getAppString(settings.getLocale().getNameRes()));
        languageLayout = (LinearLayout)findViewById(ResourceIds.languageLayout);
        languageLayout.setOnClickListener(new GeneralChoiceClickListener(this));

        screenLockValue = (TextView)findViewById(ResourceIds.screenLockSecondary);
        updateScreenLockText();
        screenLockLayout = (LinearLayout)findViewById(ResourceIds.screenLockLayout);
        screenLockLayout.setOnClickListener(new GeneralScreenLockClickListener(this));

        manageCategoriesLayout = (LinearLayout)findViewById(ResourceIds.manageCategoriesLayout);
        manageCategoriesLayout.setOnClickListener(new GeneralResetClickListener(this));

        sendDebugReportLayout = (LinearLayout)findViewById(ResourceIds.sendDebugReportLayout);
        sendDebugReportLayout.setOnClickListener(new GeneralDebugReportClickListener(this));

        requestRootAccessLayout = (LinearLayout)findViewById(ResourceIds.requestRootAccessLayout);
        requestRootAccessLayout.setOnClickListener(new RootAccessClickListener(this));
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Paired with onActivityStop in onStop, so the application hears of each start and stop of
        // this screen.
        BaseApplication.onActivityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        BaseApplication.onActivityStop(this);
    }
}
