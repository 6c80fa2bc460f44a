/*
 * Callback that reports a category being added to or removed from a selection.
 */
package com.IxneNix.JitCallRecorder.view;

import com.IxneNix.JitCallRecorder.model.Category;

public interface SelectionCallback {

    void onItemAdded(Category category);

    void onItemRemoved(Category category);
}
