/*
 * Ends the categories dialog when a row is tapped, returning RESULT_OK with the tapped row's
 * position under the Category extra.
 */
package com.IxneNix.JitCallRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CategoryPickListener
  implements AdapterView.OnItemClickListener
{
  final CategoriesDialog dialog;

  CategoryPickListener(CategoriesDialog categoriesDialog)
  {
    dialog = categoriesDialog;
  }
  
  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    Intent intent = new Intent();
    // The position is returned, not the name, so the caller must index a list in the same order.
    intent.putExtra("Category", position);
    dialog.setResult(Activity.RESULT_OK, intent);
    dialog.finish();
  }
}
