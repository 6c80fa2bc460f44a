package com.IxneNix.JitCallRecorder;

import android.view.MotionEvent;
import android.view.View;

class CategoriesTouchListenerB
  implements View.OnTouchListener
{
  final CategoriesDialog dialog;

  CategoriesTouchListenerB(CategoriesDialog categoriesDialog)
  {
    dialog = categoriesDialog;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return dialog.hideKeyboard(view);
  }
}
