/*
 * Toggles one row's checkbox on click, stores the new state in the adapter's map at that position,
 * then notifies the adapter's SelectionListener.
 */
package com.IxneNix.JitCallRecorder;

import android.view.View;
import android.widget.CheckBox;

class RowClickListener implements View.OnClickListener
{
    final CheckBox checkBox;
    final int position;
    final MultiChoiceAdapter adapter;

    RowClickListener(MultiChoiceAdapter adapter, CheckBox checkBox, int position){
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
        // Reads the state back from the box, so the stored value matches what is shown.
        adapter.checked.put(position, checkBox.isChecked());
        adapter.listener.onSelectionChanged();
    }

}
