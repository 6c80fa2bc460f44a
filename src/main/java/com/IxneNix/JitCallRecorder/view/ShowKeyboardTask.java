/*
 * Posted by the owner's showKeyboardDelayed; asks the system input method manager to show the soft
 * keyboard for the owner's comment input.
 */
package com.IxneNix.JitCallRecorder.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable{

    final CommentsOverlayView owner;

    ShowKeyboardTask(CommentsOverlayView owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        InputMethodManager mgr = (InputMethodManager)owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(owner.commentsInput, 0);
    }

}
