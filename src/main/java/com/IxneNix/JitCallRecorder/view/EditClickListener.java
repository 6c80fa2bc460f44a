package com.IxneNix.JitCallRecorder.view;

import android.view.View;

/**
 * Edit-button handler that passes the row's current category to the host's onItemRemoved.
 */
class EditClickListener implements View.OnClickListener {
    final ManageCategoryItemView owner;

    EditClickListener(ManageCategoryItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemRemoved(owner.category);
    }
}
