/*
 * Shows the app icon, name and version, with buttons for feedback, privacy policy and licenses.
 * onCreate applies the theme before super.onCreate, then uses AppUtils.isNotesApp to choose
 * between the notes and recorder title, icon and name. In the notes variant it also hides the
 * divider and the privacy and license buttons. onStart and onStop report the screen to
 * BaseApplication.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;
import com.IxneNix.JitCallRecorder.model.VersionUtils;
import com.IxneNix.JitCallRecorder.data.store.AppSettings;

public class AboutActivity extends Activity
{
	Activity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Called before super.onCreate and setContentView, so any theme it sets is already in
		// place when the layout is inflated.
		AppUtils.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		activity = this;
		
		BaseApplication.initContext(this);
		
		AppUtils.doNothing(this);
		
		if (VersionUtils.isHomeUpSupported() == true)
			getActionBar().setDisplayHomeAsUpEnabled(true);
		
		AppSettings settings = new AppSettings();
		String title;
		if(AppUtils.isNotesApp() == true)
			title = StringFormatter.format(getResources().getString(R.string.about_notes_title),getResources().getString(R.string.app_notes_name));
		else
			title = StringFormatter.format(getResources().getString(R.string.about_title),getResources().getString(R.string.app_recorder_name));
			
		AppUtils.setActionBarTitle(this, title);
		AppUtils.applyFontRecursive(this, (View)getWindow().getDecorView().findViewById(android.R.id.content));
		
		ImageView appIconView = (ImageView) this.findViewById(R.id.appImage);
		appIconView.setImageResource(AppUtils.isNotesApp()?R.drawable.ic_notes_launcher:R.drawable.ic_launcher);
		
		TextView nameView = (TextView)this.findViewById(R.id.applicationNameView);
		nameView.setText(AppUtils.isNotesApp()?R.string.app_notes_name:R.string.app_recorder_name);
		
		// Fallback shown when the package lookup throws NameNotFoundException; the exception is
		// only printed, and the screen still opens.
		String versionName = "1.0";
		try
		{
			PackageInfo packageInfo = this.getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0);
			versionName = packageInfo.versionName;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		
		TextView versionView = (TextView) this.findViewById(R.id.versionView);
		// The version string resource is filled with versionName, for example with 1.0 when the
		// lookup failed.
		String versionText = StringFormatter.format(this.getString(R.string.version), versionName);
		versionView.setText(versionText);
		
		Button sendCommentView = (Button) this.findViewById(R.id.sendFeedbackButton);
		// The underline flag is OR-ed onto the existing paint flags, so the other text flags stay
		// set; the privacy and license buttons get the same treatment below.
		sendCommentView.setPaintFlags(sendCommentView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		sendCommentView.setOnClickListener(new AboutLinkClickListener(this));
			
		TextView whatYouThinkView = (TextView) this.findViewById(R.id.whatYouThinkView);
		// The feedback button and this text view each get their own AboutLinkClickListener bound
		// to this activity.
		AboutLinkClickListener listener = new AboutLinkClickListener(this);
		whatYouThinkView.setOnClickListener(listener);
		
		Button privacyPolicyView = (Button) this.findViewById(R.id.privacyPolicyButton);
		privacyPolicyView.setPaintFlags(privacyPolicyView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		privacyPolicyView.setOnClickListener(new AboutNoOpClickListener(this));
		
		Button licensesView = (Button) this.findViewById(R.id.licensesButton);
		licensesView.setPaintFlags(licensesView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		licensesView.setOnClickListener(new AboutNoOpClickListener(this));
		
		// GONE rather than INVISIBLE removes the two buttons and their divider from the layout, so
		// they leave no empty space in the notes variant.
		if(AppUtils.isNotesApp() == true)
		{
			findViewById(R.id.dividerView).setVisibility(View.GONE);
			privacyPolicyView.setVisibility(View.GONE);
			licensesView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Each visible period of this screen is reported to BaseApplication as a start here,
		// matched by a stop in onStop.
		BaseApplication.onActivityStart(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		BaseApplication.onActivityStop(this);
	}

}
