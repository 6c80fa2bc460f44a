/*
 * Holds seven public int constants and nothing else, with values running by one from 2131099648 to
 * 2131099654 in declaration order; as compile-time constants they are inlined into any code that
 * uses them.
 */
package com.IxneNix.JitCallRecorder;

public final class BoolIds {
  public static final int abc_action_bar_embed_tabs_pre_jb = 2131099648;
  public static final int abc_action_bar_expanded_action_views_exclusive = 2131099649;
  public static final int abc_config_actionMenuItemAllCaps = 2131099650;
  public static final int abc_config_allowActionMenuItemTextWithIcon = 2131099651;
  public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131099652;
  public static final int abc_split_action_bar_is_narrow = 2131099653;
  public static final int has_two_panes = 2131099654;
}
