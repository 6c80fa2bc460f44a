/*
 * Shows three checkboxes for noise suppression, automatic gain control, and echo cancellation,
 * each initially set from the matching AppSettings value. A tap anywhere on a checkbox's row is
 * handled by its own listener class, which is constructed with this activity. The checkboxes and
 * settings fields have package access, so code in the same package, such as those listeners, can
 * reach them.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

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
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(Layouts.call_settings_activity);
        BaseApplication.initContext(this);
        AppUtils.doNothing(this);

        // The up arrow is enabled only where the platform has an action bar.
        if (VersionUtils.hasActionBar()) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AppUtils.setActionBarTitle(this, getResources().getString(AppStringIds.call_settings));

        // The font is applied to the whole content tree after setContentView, so it covers every
        // row and label in the layout.
        AppUtils.applyFontRecursive(this,
                getWindow()
                        .getDecorView()
                        .findViewById(android.R.id.content));

        suppressNoiseBox = (CheckBox) findViewById(ResourceIds.suppressNoise);
        suppressNoiseBox.setChecked(settings.isSuppressNoiseEnabled());
        suppressNoiseRow = (LinearLayout) findViewById(ResourceIds.suppressNoiseLayout);
        // The listener is attached to the whole row rather than the checkbox, so that tapping the
        // label also counts as a tap.
        suppressNoiseRow.setOnClickListener(new SettingsFirstToggleListener(this));

        autoGainBox = (CheckBox) findViewById(ResourceIds.automaticGainControl);
        autoGainBox.setChecked(settings.isAutomaticGainControlEnabled());
        autoGainRow = (LinearLayout) findViewById(ResourceIds.automaticGainControlLayout);
        autoGainRow.setOnClickListener(new SettingsSecondToggleListener(this));

        echoCancellationBox = (CheckBox) findViewById(ResourceIds.echoCancellation);
        echoCancellationBox.setChecked(settings.isEchoCancellationEnabled());
        echoCancellationRow = (LinearLayout) findViewById(ResourceIds.echoCancellationLayout);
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
