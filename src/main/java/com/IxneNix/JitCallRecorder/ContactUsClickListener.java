/*
 * Click handler for the contact us button in the device not supported dialog; it opens a support
 * email from the activity reached through the task's listener.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class ContactUsClickListener implements View.OnClickListener{

    final DeviceNotSupportedTask task;

    ContactUsClickListener(DeviceNotSupportedTask task){
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        AppUtils.sendSupportEmail(task.listener.activity.activity);
    }
}
