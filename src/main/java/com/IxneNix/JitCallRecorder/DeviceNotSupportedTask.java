/*
 * Task started from a dialog's button: doWork calls the application's onAppInit, and
 * onTaskFinished dismisses that dialog and, when AppUtils reports neither a limited device nor the
 * notes app, builds and shows a dialog naming the phone's maker and model. That dialog's contact
 * us button opens a support email through ContactUsClickListener, and its OK button closes it
 * through DeviceNotSupportedDismissListener. The listener field leads back to the activity, whose
 * context, inflater and strings every view here uses.
 */
package com.IxneNix.JitCallRecorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.AsyncWorkTask;
import com.IxneNix.JitCallRecorder.Common.BaseApplication;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class DeviceNotSupportedTask extends AsyncWorkTask{

    final DeleteAllClickListener listener;
    final DialogInterface dialog;

    DeviceNotSupportedTask(DeleteAllClickListener listener, DialogInterface dialog){
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    protected void doWork() {
        BaseApplication.getInstance().onAppInit();
    }

    @Override
    protected void onTaskFinished() {
        // The originating dialog is dismissed first, whatever the device check gives, so it closes
        // even when no new dialog follows.
        dialog.dismiss();
        if(!AppUtils.isLimitedDevice() && !AppUtils.isNotesApp()){
            FrameLayout frameLayout = new FrameLayout(listener.activity.activity);
            // Inflating into a fresh FrameLayout returns that FrameLayout, so the findViewById
            // calls below search the inflated content through it.
            View messageView = listener.activity.getLayoutInflater().inflate(Layouts.device_not_supported_dialog, frameLayout);
            TextView deviceView = (TextView)messageView.findViewById(ResourceIds.device);
            AppUtils.setNotoSansBoldFont(listener.activity.activity, deviceView);
            // Shows maker and model upper-cased with one space between; a maker of "acme" and a
            // model of "x1" give "ACME X1".
            deviceView.setText(String.format("%s %s", new Object[]{
                Build.MANUFACTURER.toUpperCase(),
                Build.MODEL.toUpperCase()
            }));
            deviceView.setTextSize(22f);
            TextView notRecordedText1 = (TextView)messageView.findViewById(ResourceIds.two_way_call_recording_not_supported1);
            AppUtils.setNotoSansFont(listener.activity.activity, notRecordedText1);
            TextView notRecordedText2 = (TextView)messageView.findViewById(ResourceIds.two_way_call_recording_not_supported2);
            AppUtils.setNotoSansFont(listener.activity.activity, notRecordedText2);
            Button contactUs = (Button)messageView.findViewById(ResourceIds.contactUsButton);
            AppUtils.setNotoSansFont(listener.activity.activity, contactUs);
            // underline the button text
            contactUs.setPaintFlags(contactUs.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            contactUs.setOnClickListener(new ContactUsClickListener(this));
            
            AlertDialog.Builder builder = new AlertDialog.Builder(listener.activity.activity);
            builder.setView(messageView).setPositiveButton(listener.activity.getString(android.R.string.ok), new DeviceNotSupportedDismissListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // The dialog font is applied after show(), once the AlertDialog has built its views.
            AppUtils.applyDialogFont(listener.activity.activity, alertDialog);
        }
    }
}
