/*
 * Turns search text changes into fragment state: it stores the query, marks a search as pending,
 * forwards the text to the fragment's loader and refreshes without reloading.
 */
package com.IxneNix.JitCallRecorder;

import android.text.TextUtils;
import android.widget.SearchView;

class CallLogQueryListener
  implements SearchView.OnQueryTextListener
{
  final CallLogCallsFragment fragment;

  CallLogQueryListener(CallLogCallsFragment callLogCallsFragment)
  {
    fragment = callLogCallsFragment;
  }
  
  @Override
  public boolean onQueryTextChange(String newText)
  {
    String str;
    // Empty text, or any text while unusedFlag is set, counts as no query (null).
    if (!TextUtils.isEmpty(newText) && !fragment.unusedFlag)
      str = newText;
    else
      str = null;
    // Continues only when the query really changes; for example, null to null or abc to abc does
    // nothing.
    if (((fragment.query != null) || (str != null)) && ((fragment.query == null) || (!fragment.query.equals(str))))
    {
      // On the first character typed into an empty query, the scroll position is saved, unless a
      // restore is pending, before the list changes.
      if ((str != null) && (str.length() == 1) && (TextUtils.isEmpty(fragment.query)) && (!fragment.suppressQueryChange))
      {
      	if (!fragment.restoreScroll)
      		fragment.saveScrollState();
      	fragment.ignoreNextScroll = true;
      }
      fragment.query = str;
      fragment.pendingSearch = true;
      // Receives the raw text, not the null-normalised query.
      fragment.loader.a(newText);
      fragment.refreshWithoutLoading();
    }
    return true;
  }
  
  @Override
  public boolean onQueryTextSubmit(String text)
  {
    // Submitting does nothing extra, because results already follow each text change.
    return true;
  }
}
