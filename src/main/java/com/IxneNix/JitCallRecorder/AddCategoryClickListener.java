/*
 * Adds the trimmed text of the dialog's input as a new category, reloads the list and clears the
 * input.
 */
package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.view.View;

import com.IxneNix.JitCallRecorder.database.RecordingDatabase;

class AddCategoryClickListener
  implements View.OnClickListener
{
  final CategoriesDialog dialog;

  AddCategoryClickListener(CategoriesDialog categoriesDialog)
  {
    dialog = categoriesDialog;
  }
  
  @Override
  public void onClick(View view)
  {
    String str = dialog.newCategoryInput.getText().toString().trim();
    if (!(TextUtils.isEmpty(str)))
    {
      if (!(dialog.categories.contains(str)))
      {
        // Saved before reloading because loadCategories rebuilds the list; the same index is
        // checked again afterwards, e.g. row 2 stays checked.
        int checkedPosition = dialog.listView.getCheckedItemPosition();
        RecordingDatabase.getInstance().addCategory(str);
        dialog.loadCategories();
        dialog.listView.setItemChecked(checkedPosition, true);
      }
      // Cleared even for a duplicate name; blank or whitespace-only input is left as it is.
      dialog.newCategoryInput.setText("");
    }
  }
}
