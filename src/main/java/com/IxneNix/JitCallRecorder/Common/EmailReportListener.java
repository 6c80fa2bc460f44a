/*
 * Click handler for the exception viewer. It opens an email composer with a fixed recipient, a
 * subject built from the app tag, and the activity's errorText as the body. A device with no app
 * for the intent gets a short toast. Any other failure is logged through the activity's logger and
 * reported with a toast.
 */
package com.IxneNix.JitCallRecorder.Common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class EmailReportListener implements View.OnClickListener
{
	
	final ExceptionViewerActivity activity;
	
	EmailReportListener(ExceptionViewerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		try
		{
			Intent i = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type narrows the apps offered to those that handle email.
			i.setType("message/rfc822");
			
			i.putExtra(Intent.EXTRA_EMAIL, new String[]
			{ "developer@mail.example" });
			
			i
				.putExtra(
					Intent.EXTRA_SUBJECT,
					BaseApplication.getAppTag()
							+ " - unhandled exception");
			
			i.putExtra(Intent.EXTRA_TEXT, activity.errorText);
			
			try
			{
				// ActivityNotFoundException is caught here, so only other failures reach the outer
				// catch and its log entry.
				activity.startActivity(i);
			}
			catch (ActivityNotFoundException ex)
			{
				android.widget.Toast.makeText(activity,
					"There are no email clients installed.",
					android.widget.Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			activity.logger.errorWithTrace("failed to send feed mail", e);
			Toast.makeText(BaseApplication.contextOrDefault(activity),
				"Failed to send feed mail", Toast.LENGTH_SHORT).show();
		}
		
	}
	
}
