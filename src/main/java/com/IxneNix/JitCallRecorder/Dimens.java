/*
 * Holds int constants for dimension names, with the abc_ group together in the middle. Each is a
 * compile-time constant, so javac copies its value into every class that reads it, and a changed
 * value reaches those classes only once they are recompiled. The 34 values are distinct and fill
 * 2131296256 to 2131296289 without a gap, though they are declared out of numeric order.
 */
package com.IxneNix.JitCallRecorder;

/* Dimension resource IDs
 * ===================================================================================================================== */
public final class Dimens {
    /**
     * A new entry needs a value that no other constant here uses, since code comparing two names
     * that share one value could not tell them apart.
     */
    public static final int activity_horizontal_margin = 2131296278;

    public static final int activity_vertical_margin = 2131296279;

    public static final int padding = 2131296289;

    public static final int listview_item_padding = 2131296288;

    public static final int expandable_list_view_item_padding = 2131296284;

    /**
     * The dialog_fixed values are consecutive, but height comes first numerically: 2131296280 and
     * 2131296281 for height, then 2131296282 and 2131296283 for width.
     */
    public static final int dialog_fixed_width_major = 2131296282;

    public static final int dialog_fixed_width_minor = 2131296283;

    public static final int dialog_fixed_height_major = 2131296280;

    public static final int dialog_fixed_height_minor = 2131296281;

    public static final int abc_config_prefDialogWidth = 2131296266;

    public static final int abc_panel_menu_list_width = 2131296270;

    public static final int abc_action_bar_default_height = 2131296256;

    public static final int abc_action_bar_icon_vertical_padding = 2131296257;

    public static final int abc_action_bar_subtitle_top_margin = 2131296263;

    public static final int abc_action_bar_subtitle_bottom_margin = 2131296261;

    public static final int abc_action_bar_stacked_max_height = 2131296259;

    public static final int abc_action_bar_stacked_tab_max_width = 2131296260;

    public static final int abc_action_bar_progress_bar_size = 2131296258;

    public static final int abc_action_bar_subtitle_text_size = 2131296262;

    public static final int abc_action_bar_title_text_size = 2131296264;

    public static final int abc_action_button_min_width = 2131296265;

    public static final int abc_dropdownitem_text_padding_left = 2131296268;

    public static final int abc_dropdownitem_text_padding_right = 2131296269;

    public static final int abc_dropdownitem_icon_width = 2131296267;

    public static final int abc_search_view_preferred_width = 2131296271;

    public static final int abc_search_view_text_min_width = 2131296272;

    public static final int listPreferredItemHeight = 2131296285;

    public static final int listPreferredItemHeightSmall = 2131296287;

    public static final int listPreferredItemHeightLarge = 2131296286;

    /**
     * These action_bar_ names mirror the abc_action_bar_ names above but hold their own values,
     * 2131296273 to 2131296277, so each reader must pick the intended set.
     */
    public static final int action_bar_height = 2131296273;

    public static final int action_bar_subtitle_bottom_margin = 2131296274;

    public static final int action_bar_subtitle_text_size = 2131296275;

    public static final int action_bar_subtitle_top_margin = 2131296276;

    public static final int action_bar_title_text_size = 2131296277;
}
