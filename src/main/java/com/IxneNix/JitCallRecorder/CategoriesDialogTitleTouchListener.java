/*
 * Touch listener for the categories dialog's title; it returns hideKeyboard's result, so that
 * method decides whether the touch is consumed.
 */
package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class CategoriesDialogTitleTouchListener
  implements View.OnTouchListener
{
  final CategoriesDialog dialog;

  CategoriesDialogTitleTouchListener(CategoriesDialog categoriesDialog)
  {
    dialog = categoriesDialog;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return dialog.hideKeyboard(view);
  }
}
