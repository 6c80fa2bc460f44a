/*
 * Watches the PIN field on the PIN selection screen. After each edit it enables the continue
 * button only when the length lies within the activity's minimum and maximum. During the first
 * entry, while pinCodeValid is false, it also shows a message about the length; after that,
 * messages are left to the confirm handler.
 */
package com.IxneNix.JitCallRecorder;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.IxneNix.JitCallRecorder.Common.ui.StringFormatter;

class PinCodeTextWatcher implements TextWatcher {
    final SelectPinCodeActivity activity;
    final Button button;

    PinCodeTextWatcher(SelectPinCodeActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For example, with limits of 4 and 8, lengths 4 through 8 enable the button, while 3 or 9
        // disable it.
        button.setEnabled(editable.length() >= activity.minPinLength && editable.length() <= activity.maxPinLength);
        if (!activity.pinCodeValid) {
            if (editable.length() > activity.maxPinLength) {
                activity.messageView.setText(StringFormatter.format(activity.getString(AppStringIds.maximum_pin_code_length), activity.maxPinLength));
            } else if (editable.length() >= 4) {
                activity.messageView.setText(AppStringIds.tap_continue_when_finished);
            } else if (editable.length() < 4) {
                activity.messageView.setText(StringFormatter.format(activity.getString(AppStringIds.minimum_pin_code_length), activity.minPinLength));
            } else if (editable.length() == 0) {
                activity.messageView.setText(AppStringIds.select_pin_code);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int j, int k) {
    }
}
