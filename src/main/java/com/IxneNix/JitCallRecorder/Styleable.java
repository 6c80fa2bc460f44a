package com.IxneNix.JitCallRecorder;

/**
 * Attribute arrays for view/Switch. Their order is the one aapt gives, which the indices read in
 * view/Switch follow.
 */
public final class Styleable {
  public static final int[] Switch = R.styleable.Switch;
  public static final int[] TextAppearanceSwitch = R.styleable.TextAppearanceSwitch;
}
