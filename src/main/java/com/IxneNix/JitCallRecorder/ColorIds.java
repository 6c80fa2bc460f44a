/*
 * Declares 175 public static final int constants and no behaviour; nothing here reads or writes
 * them. Each value from 2131165184 through 2131165358 is used exactly once, so no two fields
 * compare equal, and the range does not overlap the one in BoolIds. As compile-time constants they
 * are inlined into the code that references them, so changing a value here means recompiling every
 * user.
 */
package com.IxneNix.JitCallRecorder;

/**
 * Final, so it cannot be subclassed; with no declared constructor Java supplies a public
 * no-argument one, but since every member is static an instance carries nothing.
 */
public final class ColorIds {
  /**
   * Out of step with its neighbours: this name sorts first, but its value 2131165354 sits just
   * above white (2131165353), in a small tail that also holds the two common_signin_btn_text
   * entries and the last two wallet entries.
   */
  public static final int abc_search_url_text_holo = 2131165354;
  /**
   * The main run starts here at 2131165184 and climbs by one per line in name order, skipping only
   * the tail entries; every value is positive and well below Integer.MAX_VALUE (2147483647), so it
   * fits an int without sign problems.
   */
  public static final int abc_search_url_text_normal = 2131165184;
  public static final int abc_search_url_text_pressed = 2131165185;
  public static final int abc_search_url_text_selected = 2131165186;
  public static final int action_bar_background = 2131165187;
  public static final int actionbar_action_mode = 2131165188;
  public static final int app_color = 2131165189;
  public static final int app_dropdown_font = 2131165190;
  public static final int app_font = 2131165191;
  public static final int app_font_header = 2131165192;
  public static final int app_notes_theme_primary = 2131165193;
  public static final int app_notes_theme_primary_dark = 2131165194;
  public static final int app_theme_accent = 2131165195;
  public static final int app_theme_blue = 2131165196;
  public static final int app_theme_green = 2131165197;
  public static final int app_theme_light_purple = 2131165198;
  public static final int app_theme_primary = 2131165199;
  public static final int app_theme_primary_dark = 2131165200;
  public static final int app_theme_red = 2131165201;
  public static final int app_theme_yellow = 2131165202;
  public static final int background_dark = 2131165203;
  public static final int background_holo_dark = 2131165204;
  public static final int background_holo_light = 2131165205;
  public static final int background_light = 2131165206;
  public static final int bg_gray = 2131165207;
  public static final int black = 2131165208;
  public static final int bright_foreground_dark_disabled = 2131165209;
  public static final int bright_foreground_disabled_holo_dark = 2131165210;
  public static final int bright_foreground_disabled_holo_light = 2131165211;
  public static final int bright_foreground_light_disabled = 2131165212;
  public static final int common_action_bar_splitter = 2131165213;
  /**
   * The common_signin_btn group pairs dark and light variants for default, disabled, focused and
   * pressed, each with its own value from 2131165214 to 2131165222, so an id compared against the
   * wrong variant will not match.
   */
  public static final int common_signin_btn_dark_text_default = 2131165214;
  public static final int common_signin_btn_dark_text_disabled = 2131165215;
  public static final int common_signin_btn_dark_text_focused = 2131165216;
  public static final int common_signin_btn_dark_text_pressed = 2131165217;
  public static final int common_signin_btn_default_background = 2131165218;
  public static final int common_signin_btn_light_text_default = 2131165219;
  public static final int common_signin_btn_light_text_disabled = 2131165220;
  public static final int common_signin_btn_light_text_focused = 2131165221;
  public static final int common_signin_btn_light_text_pressed = 2131165222;
  /**
   * These two break the run with 2131165355 and 2131165356, from the tail above white; the next
   * field picks the run back up at 2131165223, one past common_signin_btn_light_text_pressed.
   */
  public static final int common_signin_btn_text_dark = 2131165355;
  public static final int common_signin_btn_text_light = 2131165356;
  public static final int custom_notification_background_color = 2131165223;
  public static final int custom_notification_divider2_color = 2131165224;
  public static final int custom_notification_divider_color = 2131165225;
  public static final int custom_notification_icon_background_color = 2131165226;
  public static final int darker_gray = 2131165227;
  public static final int dim_foreground_dark = 2131165228;
  public static final int dim_foreground_dark_disabled = 2131165229;
  public static final int dim_foreground_dark_inverse = 2131165230;
  public static final int dim_foreground_dark_inverse_disabled = 2131165231;
  public static final int dim_foreground_disabled_holo_dark = 2131165232;
  public static final int dim_foreground_disabled_holo_light = 2131165233;
  public static final int dim_foreground_holo_dark = 2131165234;
  public static final int dim_foreground_holo_light = 2131165235;
  public static final int dim_foreground_inverse_disabled_holo_dark = 2131165236;
  public static final int dim_foreground_inverse_disabled_holo_light = 2131165237;
  public static final int dim_foreground_inverse_holo_dark = 2131165238;
  public static final int dim_foreground_inverse_holo_light = 2131165239;
  public static final int dim_foreground_light = 2131165240;
  public static final int dim_foreground_light_disabled = 2131165241;
  public static final int dim_foreground_light_inverse = 2131165242;
  public static final int dim_foreground_light_inverse_disabled = 2131165243;
  public static final int divider_color = 2131165244;
  public static final int divider_dark_color = 2131165245;
  public static final int emphasis = 2131165246;
  public static final int facelock_spotlight_mask = 2131165247;
  public static final int gradient_light_start = 2131165248;
  public static final int gradient_start = 2131165249;
  public static final int gray_light = 2131165250;
  public static final int group_button_dialog_focused_holo_dark = 2131165251;
  public static final int group_button_dialog_focused_holo_light = 2131165252;
  public static final int group_button_dialog_pressed_holo_dark = 2131165253;
  public static final int group_button_dialog_pressed_holo_light = 2131165254;
  public static final int highlighted_text_dark = 2131165255;
  public static final int highlighted_text_holo_dark = 2131165256;
  public static final int highlighted_text_holo_light = 2131165257;
  public static final int highlighted_text_light = 2131165258;
  public static final int hint_foreground_dark = 2131165259;
  public static final int hint_foreground_holo_dark = 2131165260;
  public static final int hint_foreground_holo_light = 2131165261;
  public static final int hint_foreground_light = 2131165262;
  /**
   * The holo colour names share stems such as holo_blue and holo_blue_light, yet each has a
   * separate number; these twelve fields take 2131165263 through 2131165274.
   */
  public static final int holo_blue = 2131165263;
  public static final int holo_blue_bright = 2131165264;
  public static final int holo_blue_dark = 2131165265;
  public static final int holo_blue_light = 2131165266;
  public static final int holo_green_dark = 2131165267;
  public static final int holo_green_light = 2131165268;
  public static final int holo_light_turquoise = 2131165269;
  public static final int holo_orange_dark = 2131165270;
  public static final int holo_orange_light = 2131165271;
  public static final int holo_purple = 2131165272;
  public static final int holo_red_dark = 2131165273;
  public static final int holo_red_light = 2131165274;
  public static final int hyperlink_text_color = 2131165275;
  public static final int image_view_selected_background = 2131165276;
  public static final int keyguard_avatar_frame_color = 2131165277;
  public static final int keyguard_avatar_frame_pressed_color = 2131165278;
  public static final int keyguard_avatar_frame_shadow_color = 2131165279;
  public static final int keyguard_avatar_nick_color = 2131165280;
  public static final int keyguard_text_color_decline = 2131165281;
  public static final int keyguard_text_color_normal = 2131165282;
  public static final int keyguard_text_color_soundoff = 2131165283;
  public static final int keyguard_text_color_soundon = 2131165284;
  public static final int keyguard_text_color_unlock = 2131165285;
  public static final int kg_multi_user_text_active = 2131165286;
  public static final int kg_multi_user_text_inactive = 2131165287;
  public static final int kg_widget_pager_gradient = 2131165288;
  public static final int legacy_long_pressed_highlight = 2131165289;
  public static final int legacy_pressed_highlight = 2131165290;
  public static final int legacy_selected_highlight = 2131165291;
  public static final int lighter_gray = 2131165292;
  public static final int link_text_dark = 2131165293;
  public static final int link_text_holo_dark = 2131165294;
  public static final int link_text_holo_light = 2131165295;
  public static final int link_text_light = 2131165296;
  public static final int lockscreen_clock_am_pm = 2131165297;
  public static final int lockscreen_clock_background = 2131165298;
  public static final int lockscreen_clock_foreground = 2131165299;
  public static final int lockscreen_owner_info = 2131165300;
  public static final int overlay_popup_color = 2131165301;
  public static final int perms_costs_money = 2131165302;
  public static final int perms_dangerous_grp_color = 2131165303;
  public static final int perms_dangerous_perm_color = 2131165304;
  public static final int quick_contact_badge_background_color = 2131165305;
  public static final int safe_mode_text = 2131165306;
  /**
   * Distinct from abc_search_url_text_normal, pressed and selected near the top: the same suffixes
   * carry different values (2131165307 here against 2131165184 there), so code must choose the
   * prefixed or unprefixed set on purpose.
   */
  public static final int search_url_text_normal = 2131165307;
  public static final int search_url_text_pressed = 2131165308;
  public static final int search_url_text_selected = 2131165309;
  public static final int selected_background = 2131165310;
  public static final int selected_image_background_color = 2131165311;
  public static final int shadow = 2131165312;
  public static final int sliding_tab_text_color_active = 2131165313;
  public static final int sliding_tab_text_color_shadow = 2131165314;
  public static final int suggestion_highlight_text = 2131165315;
  public static final int toast_background = 2131165316;
  public static final int toast_text_color = 2131165317;
  public static final int transparent = 2131165318;
  /**
   * The transparent_Np_color values follow plain string order, not numeric order: 0p, 100p, 10p,
   * 15p and so on up to 55p, then 5p at 2131165331, then 60p onward, so a field's value cannot be
   * worked out from its percentage.
   */
  public static final int transparent_0p_color = 2131165319;
  public static final int transparent_100p_color = 2131165320;
  public static final int transparent_10p_color = 2131165321;
  public static final int transparent_15p_color = 2131165322;
  public static final int transparent_20p_color = 2131165323;
  public static final int transparent_25p_color = 2131165324;
  public static final int transparent_30p_color = 2131165325;
  public static final int transparent_35p_color = 2131165326;
  public static final int transparent_40p_color = 2131165327;
  public static final int transparent_45p_color = 2131165328;
  public static final int transparent_50p_color = 2131165329;
  public static final int transparent_55p_color = 2131165330;
  public static final int transparent_5p_color = 2131165331;
  public static final int transparent_60p_color = 2131165332;
  public static final int transparent_65p_color = 2131165333;
  public static final int transparent_70p_color = 2131165334;
  public static final int transparent_75p_color = 2131165335;
  public static final int transparent_80p_color = 2131165336;
  public static final int transparent_85p_color = 2131165337;
  public static final int transparent_90p_color = 2131165338;
  public static final int transparent_95p_color = 2131165339;
  /**
   * The wallet group runs from 2131165340 to 2131165352 here; its last two members are declared
   * further down with values 2131165357 and 2131165358.
   */
  public static final int wallet_bright_foreground_disabled_holo_light = 2131165340;
  public static final int wallet_bright_foreground_holo_dark = 2131165341;
  public static final int wallet_bright_foreground_holo_light = 2131165342;
  public static final int wallet_dim_foreground_disabled_holo_dark = 2131165343;
  public static final int wallet_dim_foreground_holo_dark = 2131165344;
  public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131165345;
  public static final int wallet_dim_foreground_inverse_holo_dark = 2131165346;
  public static final int wallet_highlighted_text_holo_dark = 2131165347;
  public static final int wallet_highlighted_text_holo_light = 2131165348;
  public static final int wallet_hint_foreground_holo_dark = 2131165349;
  public static final int wallet_hint_foreground_holo_light = 2131165350;
  public static final int wallet_holo_blue_light = 2131165351;
  public static final int wallet_link_text_light = 2131165352;
  /**
   * Tail entries: declared after wallet_link_text_light but numbered after white, they fill
   * 2131165357 and 2131165358, the top of the range.
   */
  public static final int wallet_primary_text_holo_light = 2131165357;
  public static final int wallet_secondary_text_holo_dark = 2131165358;
  /**
   * Last of the alphabetical run at 2131165353; the five higher values belong to fields declared
   * earlier in the file.
   */
  public static final int white = 2131165353;
}
