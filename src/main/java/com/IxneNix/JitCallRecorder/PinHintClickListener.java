package com.IxneNix.JitCallRecorder;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class PinHintClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	PinHintClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String hintMsg = activity.getString(AppStringIds.hint);
		String maskedPIN = activity.pinCode.getPinCodeHint();
		// The hint string is a format pattern, and the masked PIN fills its placeholder.
		hintMsg = StringFormatter.format(hintMsg, maskedPIN);
		
		Toast toast = Toast.makeText(activity.getApplicationContext(), hintMsg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
	    // A text toast has no view when the app targets Android 11 or later; it then keeps the
	    // system style. Otherwise the view is a LinearLayout whose first child is the TextView.
	    LinearLayout toastLayout = (LinearLayout) toast.getView();
	    if (toastLayout != null) {
	    toastLayout.setBackgroundColor(activity.getResources().getColor(ColorIds.transparent_40p_color));
	    TextView toastTV = (TextView) toastLayout.getChildAt(0);
	    // The value 18 is in scaled pixels, the unit this overload uses.
	    toastTV.setTextSize(18);
	    toastTV.setTextColor(activity.getResources().getColor(ColorIds.toast_text_color));
	    AppUtils.setNotoSansFont(activity.getApplicationContext(), toastTV);
	    }
	    toast.show();
	}

}
