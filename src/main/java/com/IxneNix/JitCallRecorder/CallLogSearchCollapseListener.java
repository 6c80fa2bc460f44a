/*
 * Resets the search state when the search action view collapses, and clears unusedFlag when it
 * expands.
 */
package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.view.MenuItem;

class CallLogSearchCollapseListener
  implements MenuItem.OnActionExpandListener
{
  final CallLogCallsFragment fragment;

  CallLogSearchCollapseListener(CallLogCallsFragment callLogCallsFragment)
  {
    fragment = callLogCallsFragment;
  }
  
  @Override
  public boolean onMenuItemActionCollapse(MenuItem menuItem)
  {
    // The selection is cleared only when a non-empty query was active.
    if (!TextUtils.isEmpty(fragment.query)) {
    	fragment.clearSelection();
    }
    fragment.query = null;
    // While set, CallLogQueryListener treats any text change as no query, until the view expands
    // again.
    fragment.unusedFlag = true;
    fragment.loader.a("");
    fragment.refreshWithoutLoading();
    return true;
  }
  
  @Override
  public boolean onMenuItemActionExpand(MenuItem menuItem)
  {
    fragment.unusedFlag = false;
    return true;
  }
}
