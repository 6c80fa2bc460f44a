/*
 * Screen that lets the user pick a screen lock from two rows: the import row is handled by
 * ConfirmScreenLockClickListener and the export row by OpenPinCodeClickListener. When a child
 * activity started with request code 1 returns RESULT_OK, the lock type is stored as
 * SecuredWithPin and this screen finishes with RESULT_OK. Start and stop are reported to
 * BaseApplication.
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
import com.IxneNix.JitCallRecorder.data.store.LockType;

public class ScreenLockSelectionActivity extends Activity {

    AppSettings lockStore = new AppSettings();
    private LinearLayout exportLayout;
    private LinearLayout importLayout;
    private final int requestCode = 1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result for request 1 changes the stored lock; a cancelled or other result
        // leaves the screen open and the setting unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                lockStore.setScreenLock(LockType.SecuredWithPin);

                setResult(Activity.RESULT_OK, new Intent());

                finish();
            }
        }

    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate and setContentView so the window is created
        // with it.
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

		setContentView(R.layout.screen_lock_selection_activity);

        BaseApplication.initContext(this);
        AppUtils.doNothing(this);

        // The up arrow is enabled only on versions where VersionUtils reports SearchView support.
        if (VersionUtils.isSearchViewSupported())
			getActionBar().setDisplayHomeAsUpEnabled(true);

        AppUtils.setActionBarTitle(this, this.getResources().getString(R.string.select_screen_lock));

		int padding = ThemeDimens.getListPreferredItemHeight(this) + 20;

		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding);

        TextView importTextView = (TextView)findViewById(R.id.importView);
		AppUtils.setNotoSansFont(this, importTextView);
        importLayout = (LinearLayout)findViewById(R.id.importLayout);
        importLayout.setOnClickListener(new ConfirmScreenLockClickListener(this));

        TextView exportText = (TextView)findViewById(R.id.exportView);
        AppUtils.setNotoSansFont(this, exportText);
        exportLayout = (LinearLayout)findViewById(R.id.exportLayout);
        exportLayout.setOnClickListener(new OpenPinCodeClickListener(this));

	}

    /**
     * Each start and stop is reported to BaseApplication so it can follow which activity is
     * visible.
     */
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
