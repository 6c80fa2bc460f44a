/*
 * OK button handler for the device not supported dialog that just dismisses the clicked dialog,
 * whichever button index is passed.
 */
package com.IxneNix.JitCallRecorder;

import android.content.DialogInterface;

class DeviceNotSupportedDismissListener implements DialogInterface.OnClickListener{

    final DeviceNotSupportedTask task;
    
    DeviceNotSupportedDismissListener(DeviceNotSupportedTask task){
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
