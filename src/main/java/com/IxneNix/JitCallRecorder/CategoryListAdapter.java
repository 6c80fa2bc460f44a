/*
 * List adapter for the categories dialog that builds rows through TypefaceArrayAdapter and then
 * applies the Noto Sans font to each row.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.List;

class CategoryListAdapter extends TypefaceArrayAdapter
{
  final CategoriesDialog dialog;

  CategoryListAdapter(CategoriesDialog categoriesDialog, Activity activity, int resource, List items)
  {
    super(activity, resource, items);
    dialog = categoriesDialog;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // The superclass row must be a TextView or this cast fails; the font is applied again to
    // recycled rows as well.
    TextView textView = (TextView)super.getView(position, convertView, parent);
    AppUtils.setNotoSansFont(dialog.activity, textView);
    return textView;
  }
}
