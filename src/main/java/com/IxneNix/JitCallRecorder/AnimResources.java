package com.IxneNix.JitCallRecorder;

/**
 * Animation resource ids used by the flip of the list item views.
 */
public final class AnimResources {
  public static final int from_middle = R.anim.from_middle;
  public static final int to_middle = R.anim.to_middle;
}
