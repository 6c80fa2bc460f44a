/*
 * Single-method callback; implementers react in onRefresh, which takes no arguments.
 */
package com.IxneNix.JitCallRecorder;

public abstract interface RefreshCallback
{
  public abstract void onRefresh();
}
