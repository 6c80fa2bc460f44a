/*
 * Continue/OK button of the PIN selection screen, which works in two steps through state kept on
 * the activity. While pinCodeValid is false, a click stores the entered code, clears the field,
 * asks for confirmation, relabels the button OK and shows the hint field. Once pinCodeValid is
 * true, a matching second entry saves the hint and the PIN, shows a toast and finishes with
 * RESULT_OK. A mismatch shows an error and selects the text so it can be retyped.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

class ConfirmPinCodeClickListener implements View.OnClickListener {
    final SelectPinCodeActivity activity;
    final Button button;

    ConfirmPinCodeClickListener(SelectPinCodeActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (activity.pinCodeValid) {
            String enteredCode = activity.pinCodeText.getText().toString();
            if (activity.pinCode.equals(enteredCode)) {
                // A blank or whitespace-only hint is stored as the hint_not_set string; any other
                // hint is stored untrimmed.
                String hint = activity.hintText.getText().toString().trim().length() == 0 ? activity.getString(AppStringIds.hint_not_set) : activity.hintText.getText().toString();
                AppUtils.showStyledToast(activity.context, activity.getString(AppStringIds.pin_set_toast));
                activity.pinCodeSettings.setPinCodeHint(hint);
                activity.pinCodeSettings.setPinCode(enteredCode);
                Intent data = new Intent();
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                activity.messageView.setText(AppStringIds.pin_code_do_not_match);
                activity.pinCodeText.selectAll();
            }
        } else {
            activity.pinCodeValid = true;
            activity.pinCode = activity.pinCodeText.getText().toString();
            activity.pinCodeText.setText("");
            activity.messageView.setText(AppStringIds.confirm_pin_code);
            button.setText(android.R.string.ok);
            activity.hintLayout.setVisibility(View.VISIBLE);
            activity.pinCodeValid = true;
        }
    }
}
