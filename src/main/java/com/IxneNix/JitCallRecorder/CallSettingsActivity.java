package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.UiHelper;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.model.store.AppSettings;

/**
 * Three audio-processing checkboxes are each initialised from AppSettings and toggled by a
 * listener on the whole row.
 */
public class CallSettingsActivity extends Activity {

    CheckBox echoCancellationBox;
    CheckBox suppressNoiseBox;
    CheckBox autoGainBox;
    AppSettings settings = new AppSettings();
    private LinearLayout echoCancellationRow;
    private LinearLayout suppressNoiseRow;
    private LinearLayout autoGainRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and before inflation.
        UiHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.call_settings_activity);
        BaseApplication.initContext(this);
        UiHelper.doNothing(this);

        // The up button is enabled only when an action bar is available.
        if (VersionUtils.hasActionBar()) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        UiHelper.setActionBarTitle(this, getResources().getString(StringRes.call_settings));

        // This must follow setContentView, because the font is applied across the already inflated
        // content tree.
        UiHelper.applyFontRecursive(this,
                getWindow()
                        .getDecorView()
                        .findViewById(android.R.id.content));

        // Checkbox fields are package-visible and are assigned before their row listeners, which
        // receive this activity. Their state is read from AppSettings only on creation.
        suppressNoiseBox = (CheckBox) findViewById(IdRes.suppressNoise);
        suppressNoiseBox.setChecked(settings.isSuppressNoiseEnabled());
        suppressNoiseRow = (LinearLayout) findViewById(IdRes.suppressNoiseLayout);
        suppressNoiseRow.setOnClickListener(new SettingsFirstToggleListener(this));

        autoGainBox = (CheckBox) findViewById(IdRes.automaticGainControl);
        autoGainBox.setChecked(settings.isAutomaticGainControlEnabled());
        autoGainRow = (LinearLayout) findViewById(IdRes.automaticGainControlLayout);
        autoGainRow.setOnClickListener(new SettingsSecondToggleListener(this));

        echoCancellationBox = (CheckBox) findViewById(IdRes.echoCancellation);
        echoCancellationBox.setChecked(settings.isEchoCancellationEnabled());
        echoCancellationRow = (LinearLayout) findViewById(IdRes.echoCancellationLayout);
        echoCancellationRow.setOnClickListener(new SettingsThirdToggleListener(this));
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
