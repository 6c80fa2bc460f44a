/*
 * Maps a fixed set of names to int values, one public static final field per name, and declares no
 * methods. Most fields get their value in the declaration; the rest are declared blank and
 * assigned in the static block at the end, and the two kinds together cover every integer from
 * 2130837504 to 2130837918 once. Fields are listed in name order by character code, and apart from
 * the two notification_template entries their values rise by one in that same order. The split
 * matters to readers: a field with an initializer is a constant variable, while a blank one is
 * read at run time after the static block has run.
 */
package com.IxneNix.JitCallRecorder;

/**
 * Final, so no subclass can add fields under this type or hide these ones. There is no declared
 * constructor, so the Java default public constructor exists, but an instance would hold nothing
 * because every field is static.
 */
public final class DrawableIds {
    /**
     * Base of the run and its lowest value. Each later field up to navigation_drawer_shadow is
     * this value plus its distance in the list, counting the blank ones filled in below. For
     * example, abc_ic_clear is 23 fields further on and holds 2130837504 + 23 = 2130837527.
     */
    public static final int ab_solid_shadow_bottom_holo = 2130837504;
    /**
     * Dark and light variants of one name sit next to each other because of name order. Here the
     * dark entry comes first and takes the lower value: 2130837505 for dark, 2130837506 for light.
     * The order depends on the spelling, so it is not a rule to compute from.
     */
    public static final int abc_ab_bottom_solid_dark_holo = 2130837505;
    public static final int abc_ab_bottom_solid_light_holo = 2130837506;
    public static final int abc_ab_bottom_transparent_dark_holo = 2130837507;
    public static final int abc_ab_bottom_transparent_light_holo = 2130837508;
    public static final int abc_ab_share_pack_holo_dark = 2130837509;
    public static final int abc_ab_share_pack_holo_light = 2130837510;
    public static final int abc_ab_solid_dark_holo = 2130837511;
    public static final int abc_ab_solid_light_holo = 2130837512;
    public static final int abc_ab_stacked_solid_dark_holo = 2130837513;
    public static final int abc_ab_stacked_solid_light_holo = 2130837514;
    public static final int abc_ab_stacked_transparent_dark_holo = 2130837515;
    public static final int abc_ab_stacked_transparent_light_holo = 2130837516;
    public static final int abc_ab_transparent_dark_holo = 2130837517;
    public static final int abc_ab_transparent_light_holo = 2130837518;
    public static final int abc_cab_background_bottom_holo_dark = 2130837519;
    public static final int abc_cab_background_bottom_holo_light = 2130837520;
    public static final int abc_cab_background_top_holo_dark = 2130837521;
    public static final int abc_cab_background_top_holo_light = 2130837522;
    public static final int abc_ic_ab_back_holo_dark = 2130837523;
    public static final int abc_ic_ab_back_holo_light = 2130837524;
    public static final int abc_ic_cab_done_holo_dark = 2130837525;
    public static final int abc_ic_cab_done_holo_light = 2130837526;
    /**
     * Four names share the abc_ic_clear prefix and hold 2130837527 to 2130837530.
     * abc_ic_clear_holo_light falls between the disabled and normal entries only because of
     * character order, which shows that a value reflects where a name sorts, not what it means.
     */
    public static final int abc_ic_clear = 2130837527;
    public static final int abc_ic_clear_disabled = 2130837528;
    public static final int abc_ic_clear_holo_light = 2130837529;
    public static final int abc_ic_clear_normal = 2130837530;
    public static final int abc_ic_clear_search_api_disabled_holo_light = 2130837531;
    public static final int abc_ic_clear_search_api_holo_light = 2130837532;
    public static final int abc_ic_commit_search_api_holo_dark = 2130837533;
    public static final int abc_ic_commit_search_api_holo_light = 2130837534;
    public static final int abc_ic_go = 2130837535;
    public static final int abc_ic_go_search_api_holo_light = 2130837536;
    public static final int abc_ic_menu_moreoverflow_normal_holo_dark = 2130837537;
    public static final int abc_ic_menu_moreoverflow_normal_holo_light = 2130837538;
    public static final int abc_ic_menu_share_holo_dark = 2130837539;
    public static final int abc_ic_menu_share_holo_light = 2130837540;
    public static final int abc_ic_search = 2130837541;
    public static final int abc_ic_search_api_holo_light = 2130837542;
    public static final int abc_ic_voice_search = 2130837543;
    public static final int abc_ic_voice_search_api_holo_light = 2130837544;
    public static final int abc_item_background_holo_dark = 2130837545;
    public static final int abc_item_background_holo_light = 2130837546;
    public static final int abc_list_divider_holo_dark = 2130837547;
    public static final int abc_list_divider_holo_light = 2130837548;
    public static final int abc_list_focused_holo = 2130837549;
    public static final int abc_list_longpressed_holo = 2130837550;
    public static final int abc_list_pressed_holo_dark = 2130837551;
    public static final int abc_list_pressed_holo_light = 2130837552;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837553;
    public static final int abc_list_selector_background_transition_holo_light = 2130837554;
    public static final int abc_list_selector_disabled_holo_dark = 2130837555;
    public static final int abc_list_selector_disabled_holo_light = 2130837556;
    public static final int abc_list_selector_holo_dark = 2130837557;
    public static final int abc_list_selector_holo_light = 2130837558;
    public static final int abc_menu_dropdown_panel_holo_dark = 2130837559;
    public static final int abc_menu_dropdown_panel_holo_light = 2130837560;
    public static final int abc_menu_hardkey_panel_holo_dark = 2130837561;
    public static final int abc_menu_hardkey_panel_holo_light = 2130837562;
    public static final int abc_search_dropdown_dark = 2130837563;
    public static final int abc_search_dropdown_light = 2130837564;
    public static final int abc_spinner_ab_default_holo_dark = 2130837565;
    public static final int abc_spinner_ab_default_holo_light = 2130837566;
    public static final int abc_spinner_ab_disabled_holo_dark = 2130837567;
    public static final int abc_spinner_ab_disabled_holo_light = 2130837568;
    public static final int abc_spinner_ab_focused_holo_dark = 2130837569;
    public static final int abc_spinner_ab_focused_holo_light = 2130837570;
    public static final int abc_spinner_ab_holo_dark = 2130837571;
    public static final int abc_spinner_ab_holo_light = 2130837572;
    public static final int abc_spinner_ab_pressed_holo_dark = 2130837573;
    public static final int abc_spinner_ab_pressed_holo_light = 2130837574;
    public static final int abc_tab_indicator_ab_holo = 2130837575;
    public static final int abc_tab_selected_focused_holo = 2130837576;
    public static final int abc_tab_selected_holo = 2130837577;
    public static final int abc_tab_selected_pressed_holo = 2130837578;
    public static final int abc_tab_unselected_pressed_holo = 2130837579;
    public static final int abc_textfield_search_default_holo_dark = 2130837580;
    public static final int abc_textfield_search_default_holo_light = 2130837581;
    public static final int abc_textfield_search_right_default_holo_dark = 2130837582;
    public static final int abc_textfield_search_right_default_holo_light = 2130837583;
    public static final int abc_textfield_search_right_selected_holo_dark = 2130837584;
    public static final int abc_textfield_search_right_selected_holo_light = 2130837585;
    public static final int abc_textfield_search_selected_holo_dark = 2130837586;
    public static final int abc_textfield_search_selected_holo_light = 2130837587;
    public static final int abc_textfield_searchview_holo_dark = 2130837588;
    public static final int abc_textfield_searchview_holo_light = 2130837589;
    public static final int abc_textfield_searchview_right_holo_dark = 2130837590;
    public static final int abc_textfield_searchview_right_holo_light = 2130837591;
    /**
     * actionbar_shadow, on the next line, holds 2130837593. It is the last value before the first
     * blank final, so the static block fills in from 2130837594 onward.
     */
    public static final int actionbar_icon_placeholder_compat = 2130837592;
    public static final int actionbar_shadow = 2130837593;
    /**
     * First blank final. It has no initializer here and receives 2130837594 in the static block,
     * the value between actionbar_shadow (2130837593) and btn_backward (2130837599). Because it is
     * not a constant variable, other classes read it at run time instead of fixing the number in
     * when they compile, and it cannot serve as a case label in a switch.
     */
    public static final int btn_add_note;
    public static final int btn_add_note_green;
    /**
     * The purple entry of this group is spelled btn_add_note_light_purple, while the close-note
     * group below uses btn_close_note_purple_light. Code that refers to these fields must use each
     * spelling exactly as declared.
     */
    public static final int btn_add_note_light_purple;
    public static final int btn_add_note_red;
    public static final int btn_add_note_yellow;
    /**
     * An initialized field surrounded by blank ones. Whether a field has an initializer says
     * nothing about its value: this is 2130837599, one above btn_add_note_yellow, which is set to
     * 2130837598 in the static block.
     */
    public static final int btn_backward = 2130837599;
    public static final int btn_close = 2130837600;
    /**
     * Five blank finals that take 2130837601 to 2130837605 in the static block. Together with the
     * initialized btn_close (2130837600) and btn_forward (2130837606), they close the gap exactly.
     */
    public static final int btn_close_note;
    public static final int btn_close_note_green;
    public static final int btn_close_note_purple_light;
    public static final int btn_close_note_red;
    public static final int btn_close_note_yellow;
    public static final int btn_forward = 2130837606;
    public static final int btn_next = 2130837607;
    /**
     * Blank btn_pause takes 2130837608, between btn_next (2130837607) and btn_pause_record
     * (2130837609). btn_pause_recording and its four colour variants then follow with 2130837610
     * to 2130837614.
     */
    public static final int btn_pause;
    public static final int btn_pause_record = 2130837609;
    public static final int btn_pause_recording;
    public static final int btn_pause_recording_green;
    public static final int btn_pause_recording_purple_light;
    public static final int btn_pause_recording_red;
    public static final int btn_pause_recording_yellow;
    public static final int btn_play;
    /**
     * btn_previous keeps its initializer at 2130837616. This splits btn_play (2130837615) from the
     * btn_record group, which takes 2130837617 to 2130837626 in the static block.
     */
    public static final int btn_previous = 2130837616;
    /**
     * Ten blank finals. The without_red_dot names sort between btn_record_red and
     * btn_record_yellow, so btn_record_yellow holds the highest value in the group, 2130837626,
     * rather than sitting next to the other plain colours.
     */
    public static final int btn_record;
    public static final int btn_record_green;
    public static final int btn_record_light_purple;
    public static final int btn_record_red;
    public static final int btn_record_without_red_dot;
    public static final int btn_record_without_red_dot_green;
    public static final int btn_record_without_red_dot_light_purple;
    public static final int btn_record_without_red_dot_red;
    public static final int btn_record_without_red_dot_yellow;
    public static final int btn_record_yellow;
    public static final int circle_image_landscape_selector = 2130837627;
    public static final int circle_image_selector = 2130837628;
    /**
     * Twenty-six common_ entries run without a gap from 2130837629 to 2130837654. Each name
     * combines icon or text, a state, and dark or light, and every entry here has an initializer.
     */
    public static final int common_full_open_on_phone = 2130837629;
    public static final int common_ic_googleplayservices = 2130837630;
    public static final int common_signin_btn_icon_dark = 2130837631;
    public static final int common_signin_btn_icon_disabled_dark = 2130837632;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837633;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837634;
    public static final int common_signin_btn_icon_disabled_light = 2130837635;
    public static final int common_signin_btn_icon_focus_dark = 2130837636;
    public static final int common_signin_btn_icon_focus_light = 2130837637;
    public static final int common_signin_btn_icon_light = 2130837638;
    public static final int common_signin_btn_icon_normal_dark = 2130837639;
    public static final int common_signin_btn_icon_normal_light = 2130837640;
    public static final int common_signin_btn_icon_pressed_dark = 2130837641;
    public static final int common_signin_btn_icon_pressed_light = 2130837642;
    public static final int common_signin_btn_text_dark = 2130837643;
    public static final int common_signin_btn_text_disabled_dark = 2130837644;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837645;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837646;
    public static final int common_signin_btn_text_disabled_light = 2130837647;
    public static final int common_signin_btn_text_focus_dark = 2130837648;
    public static final int common_signin_btn_text_focus_light = 2130837649;
    public static final int common_signin_btn_text_light = 2130837650;
    public static final int common_signin_btn_text_normal_dark = 2130837651;
    public static final int common_signin_btn_text_normal_light = 2130837652;
    public static final int common_signin_btn_text_pressed_dark = 2130837653;
    public static final int common_signin_btn_text_pressed_light = 2130837654;
    /**
     * Blank; drawer_shadow takes 2130837655 in the static block. It is followed by email at
     * 2130837656, so a blank and an initialized field can sit one value apart.
     */
    public static final int drawer_shadow;
    public static final int email = 2130837656;
    public static final int general_category_image_selector;
    public static final int gradient_bg = 2130837658;
    public static final int gradient_bg_hover = 2130837659;
    public static final int group_by_contact_image_selector;
    public static final int group_by_date_image_selector;
    public static final int hint_arrow = 2130837662;
    public static final int holo_light_text_color_selector = 2130837663;
    /**
     * ic_ab_overflow_compat and ic_ab_overflow_compat__ differ only by trailing underscores but
     * are separate fields with separate values, 2130837664 and 2130837665.
     */
    public static final int ic_ab_overflow_compat = 2130837664;
    public static final int ic_ab_overflow_compat__ = 2130837665;
    public static final int ic_ab_up_compat = 2130837666;
    /**
     * The ic_action_ block runs from 2130837667 to 2130837707. Its blank members, such as
     * ic_action_cancel_notification (2130837675) and the two playback entries (2130837693 and
     * 2130837694), get values that match their place in name order.
     */
    public static final int ic_action_add = 2130837667;
    public static final int ic_action_add_call = 2130837668;
    public static final int ic_action_add_grey = 2130837669;
    public static final int ic_action_add_note = 2130837670;
    public static final int ic_action_add_on_detail = 2130837671;
    public static final int ic_action_alarm = 2130837672;
    public static final int ic_action_bar_overflow = 2130837673;
    public static final int ic_action_bluetooth = 2130837674;
    public static final int ic_action_cancel_notification;
    public static final int ic_action_cart = 2130837676;
    public static final int ic_action_cart_white = 2130837677;
    public static final int ic_action_edit = 2130837678;
    public static final int ic_action_feedback = 2130837679;
    public static final int ic_action_file;
    public static final int ic_action_gear = 2130837681;
    public static final int ic_action_go_up = 2130837682;
    public static final int ic_action_help = 2130837683;
    public static final int ic_action_inbox = 2130837684;
    public static final int ic_action_info = 2130837685;
    public static final int ic_action_mail = 2130837686;
    public static final int ic_action_microphone = 2130837687;
    public static final int ic_action_more = 2130837688;
    public static final int ic_action_music_1 = 2130837689;
    public static final int ic_action_overflow = 2130837690;
    public static final int ic_action_participants = 2130837691;
    public static final int ic_action_phone_start = 2130837692;
    public static final int ic_action_playback_pause;
    public static final int ic_action_playback_play;
    public static final int ic_action_search = 2130837695;
    public static final int ic_action_settings = 2130837696;
    public static final int ic_action_sms = 2130837697;
    public static final int ic_action_snooze;
    public static final int ic_action_social_share = 2130837699;
    public static final int ic_action_social_share_small = 2130837700;
    public static final int ic_action_tick;
    /**
     * The base users icon is initialized with 2130837702. Its five colour variants, blue to
     * yellow, are blank and take 2130837703 to 2130837707 in the static block. Unlike the btn_
     * groups, this family includes a blue entry.
     */
    public static final int ic_action_users = 2130837702;
    public static final int ic_action_users_blue;
    public static final int ic_action_users_green;
    public static final int ic_action_users_light_purple;
    public static final int ic_action_users_red;
    public static final int ic_action_users_yellow;
    public static final int ic_add_contact = 2130837708;
    public static final int ic_add_contact_grey = 2130837709;
    public static final int ic_alert;
    public static final int ic_android_debug = 2130837711;
    public static final int ic_backspace = 2130837712;
    /**
     * Each colour here has a plain entry and a _pressed entry. Sorting puts
     * ic_btn_add_note_green_pressed (2130837715) before ic_btn_add_note_pressed (2130837716),
     * because 'g' sorts before 'p'. So the pressed form of a name is not always the plain form
     * plus one.
     */
    public static final int ic_btn_add_note = 2130837713;
    public static final int ic_btn_add_note_green = 2130837714;
    public static final int ic_btn_add_note_green_pressed = 2130837715;
    public static final int ic_btn_add_note_pressed = 2130837716;
    public static final int ic_btn_add_note_purple_light = 2130837717;
    public static final int ic_btn_add_note_purple_light_pressed = 2130837718;
    public static final int ic_btn_add_note_red = 2130837719;
    public static final int ic_btn_add_note_red_pressed = 2130837720;
    public static final int ic_btn_add_note_yellow = 2130837721;
    public static final int ic_btn_add_note_yellow_pressed = 2130837722;
    public static final int ic_btn_close = 2130837723;
    public static final int ic_btn_close_pressed = 2130837724;
    public static final int ic_btn_pause_record = 2130837725;
    public static final int ic_btn_pause_record_green = 2130837726;
    public static final int ic_btn_pause_record_green_pressed = 2130837727;
    public static final int ic_btn_pause_record_pressed = 2130837728;
    public static final int ic_btn_pause_record_purple_light = 2130837729;
    public static final int ic_btn_pause_record_purple_light_pressed = 2130837730;
    public static final int ic_btn_pause_record_red = 2130837731;
    public static final int ic_btn_pause_record_red_pressed = 2130837732;
    public static final int ic_btn_pause_record_yellow = 2130837733;
    public static final int ic_btn_pause_record_yellow_pressed = 2130837734;
    public static final int ic_btn_record = 2130837735;
    public static final int ic_btn_record_green = 2130837736;
    public static final int ic_btn_record_green_pressed = 2130837737;
    public static final int ic_btn_record_pressed = 2130837738;
    public static final int ic_btn_record_purple_light = 2130837739;
    public static final int ic_btn_record_purple_light_pressed = 2130837740;
    public static final int ic_btn_record_red = 2130837741;
    public static final int ic_btn_record_red_pressed = 2130837742;
    /**
     * The without_red_dot entries take 2130837743 to 2130837752, between ic_btn_record_red_pressed
     * (2130837742) and ic_btn_record_yellow (2130837753). This follows the same name-order rule as
     * the btn_record group above.
     */
    public static final int ic_btn_record_without_red_dot = 2130837743;
    public static final int ic_btn_record_without_red_dot_green = 2130837744;
    public static final int ic_btn_record_without_red_dot_green_pressed = 2130837745;
    public static final int ic_btn_record_without_red_dot_pressed = 2130837746;
    public static final int ic_btn_record_without_red_dot_purple_light = 2130837747;
    public static final int ic_btn_record_without_red_dot_purple_light_pressed = 2130837748;
    public static final int ic_btn_record_without_red_dot_red = 2130837749;
    public static final int ic_btn_record_without_red_dot_red_pressed = 2130837750;
    public static final int ic_btn_record_without_red_dot_yellow = 2130837751;
    public static final int ic_btn_record_without_red_dot_yellow_pressed = 2130837752;
    public static final int ic_btn_record_yellow = 2130837753;
    public static final int ic_btn_record_yellow_pressed = 2130837754;
    public static final int ic_calendar = 2130837755;
    public static final int ic_check_white = 2130837756;
    public static final int ic_circle = 2130837757;
    public static final int ic_circle_landscape = 2130837758;
    public static final int ic_circle_selected = 2130837759;
    public static final int ic_circle_selected_landscape = 2130837760;
    public static final int ic_clock = 2130837761;
    public static final int ic_close_circle_outline = 2130837762;
    /**
     * From ic_comment_multipe_outline through ic_contact_picture_red, the entries are blank and
     * take 2130837763 to 2130837769. The initialized ic_contact_picture_round interrupts them at
     * 2130837770, and the round colour variants continue blank from 2130837771.
     */
    public static final int ic_comment_multipe_outline;
    public static final int ic_contact;
    public static final int ic_contact_picture;
    public static final int ic_contact_picture_blue;
    public static final int ic_contact_picture_green;
    public static final int ic_contact_picture_light_purple;
    public static final int ic_contact_picture_red;
    public static final int ic_contact_picture_round = 2130837770;
    public static final int ic_contact_picture_round_blue;
    public static final int ic_contact_picture_round_green;
    public static final int ic_contact_picture_round_light_purple;
    public static final int ic_contact_picture_round_red;
    public static final int ic_contact_picture_round_yellow;
    public static final int ic_contact_picture_yellow;
    public static final int ic_date_group = 2130837777;
    public static final int ic_delete_grey = 2130837778;
    public static final int ic_delete_white = 2130837779;
    /**
     * ic_drawer is blank and takes 2130837780, while ic_drawer1 and ic_drawer_ltr keep
     * initializers at 2130837781 and 2130837782. '1' sorts before '_', which is why ic_drawer1
     * comes second.
     */
    public static final int ic_drawer;
    public static final int ic_drawer1 = 2130837781;
    public static final int ic_drawer_ltr = 2130837782;
    public static final int ic_folder_grey;
    public static final int ic_heart_outline_grey = 2130837784;
    public static final int ic_help_circle_grey = 2130837785;
    public static final int ic_incoming;
    public static final int ic_information_outline = 2130837787;
    public static final int ic_label;
    public static final int ic_launcher;
    public static final int ic_microphone = 2130837790;
    public static final int ic_missed_call;
    public static final int ic_notes_launcher;
    public static final int ic_notes_notification;
    public static final int ic_notes_splash_launcher;
    public static final int ic_notification;
    public static final int ic_notification_red = 2130837796;
    public static final int ic_notification_transparent = 2130837797;
    public static final int ic_outgoing;
    public static final int ic_package_down_white = 2130837799;
    public static final int ic_plus_circle = 2130837800;
    public static final int ic_plus_white = 2130837801;
    /**
     * ic_plus_white_ is a separate field from ic_plus_white on the line above, holding 2130837802
     * against 2130837801.
     */
    public static final int ic_plus_white_ = 2130837802;
    public static final int ic_plusone_medium_off_client = 2130837803;
    public static final int ic_plusone_small_off_client = 2130837804;
    public static final int ic_plusone_standard_off_client = 2130837805;
    public static final int ic_plusone_tall_off_client = 2130837806;
    public static final int ic_popup = 2130837807;
    public static final int ic_reload_white = 2130837808;
    public static final int ic_select_all = 2130837809;
    public static final int ic_splash_launcher;
    public static final int ic_starred_off = 2130837811;
    public static final int ic_starred_off_large;
    public static final int ic_starred_on = 2130837813;
    public static final int ic_starred_on_large;
    public static final int ic_sync = 2130837815;
    /**
     * Three neighbouring names take three distinct values: ic_transparant 2130837816,
     * ic_transparent 2130837817 (set in the static block) and ic_transparent_background
     * 2130837818.
     */
    public static final int ic_transparant = 2130837816;
    public static final int ic_transparent;
    public static final int ic_transparent_background = 2130837818;
    public static final int ic_undo = 2130837819;
    public static final int ic_undo_variant = 2130837820;
    /**
     * Three blank finals that take 2130837821 to 2130837823, between ic_undo_variant (2130837820)
     * and image_view_background_selector (2130837824).
     */
    public static final int ic_voice_recoreder_off;
    public static final int ic_voice_recoreder_on;
    public static final int ic_voice_recoreder_pressed;
    public static final int image_view_background_selector = 2130837824;
    /**
     * In the img_btn_ pairs, the plain name is a prefix of its _pressed name, so it sorts first.
     * Each pressed entry is therefore its partner plus one, for example img_btn_backward
     * 2130837825 and img_btn_backward_pressed 2130837826.
     */
    public static final int img_btn_backward = 2130837825;
    public static final int img_btn_backward_pressed = 2130837826;
    public static final int img_btn_forward = 2130837827;
    public static final int img_btn_forward_pressed = 2130837828;
    public static final int img_btn_next = 2130837829;
    public static final int img_btn_next_pressed = 2130837830;
    public static final int img_btn_pause = 2130837831;
    public static final int img_btn_pause_pressed = 2130837832;
    public static final int img_btn_play = 2130837833;
    public static final int img_btn_play_pressed = 2130837834;
    public static final int img_btn_previous = 2130837835;
    public static final int img_btn_previous_pressed = 2130837836;
    public static final int img_seekbar_progress_blue = 2130837837;
    /**
     * jit_call_notes (2130837838) and jit_call_recorder (2130837844) are initialized. Each is
     * followed by five blank banner variants, taking 2130837839 to 2130837843 and 2130837845 to
     * 2130837849.
     */
    public static final int jit_call_notes = 2130837838;
    public static final int jit_call_notes_banner_blue;
    public static final int jit_call_notes_banner_green;
    public static final int jit_call_notes_banner_purple_light;
    public static final int jit_call_notes_banner_red;
    public static final int jit_call_notes_banner_yellow;
    public static final int jit_call_recorder = 2130837844;
    public static final int jit_call_recorder_banner_blue;
    public static final int jit_call_recorder_banner_green;
    public static final int jit_call_recorder_banner_purple_light;
    public static final int jit_call_recorder_banner_red;
    public static final int jit_call_recorder_banner_yellow;
    public static final int list_activated_background = 2130837850;
    public static final int list_focused_example = 2130837851;
    public static final int list_item_selector;
    public static final int list_pressed_example = 2130837853;
    public static final int list_section_divider = 2130837854;
    public static final int list_section_divider_holo_light = 2130837855;
    public static final int list_section_divider_holo_light_default = 2130837856;
    public static final int list_separator = 2130837857;
    public static final int menu_dropdown_panel_example = 2130837858;
    public static final int navigation_drawer_shadow = 2130837859;
    /**
     * The two notification_template entries sit in name order but hold the two highest values,
     * 2130837917 and 2130837918. player_background, two lines down, continues from
     * navigation_drawer_shadow's 2130837859 with 2130837860. From here on, a field's value is its
     * position-based value minus two.
     */
    public static final int notification_template_icon_bg = 2130837917;
    public static final int notification_template_icon_low_bg = 2130837918;
    public static final int player_background = 2130837860;
    public static final int powered_by_google_dark = 2130837861;
    public static final int powered_by_google_light = 2130837862;
    public static final int pressed_text_color_selector = 2130837863;
    public static final int progress_bg_holo_light = 2130837864;
    public static final int progress_primary_example = 2130837865;
    public static final int progress_primary_holo_light = 2130837866;
    public static final int progress_secondary_holo_light = 2130837867;
    public static final int quickcontact_badge_small = 2130837868;
    public static final int quickcontact_badge_small_pressed = 2130837869;
    public static final int quickcontact_badge_small_unpressed = 2130837870;
    /**
     * Blank; takes 2130837871 in the static block, between quickcontact_badge_small_unpressed
     * (2130837870) and rounded_shape (2130837872).
     */
    public static final int recording_notification_animation;
    public static final int rounded_shape = 2130837872;
    public static final int rounded_top_shape = 2130837873;
    public static final int second_hint_arrow = 2130837874;
    public static final int seek_handler = 2130837875;
    public static final int seekbar_progress = 2130837876;
    public static final int selectable_background_example = 2130837877;
    public static final int starred_checkbox_selector = 2130837878;
    public static final int starred_large_checkbox_selector = 2130837879;
    public static final int swipe_left = 2130837880;
    public static final int swipe_right = 2130837881;
    /**
     * The switch_bg_focused_ and switch_thumb_ sets list blue, holo_light, purple_light, red and
     * yellow, with no green. The switch_inner_ and switch_track_ sets list green and have no
     * holo_light, so a colour name cannot be assumed to exist in every set.
     */
    public static final int switch_bg_focused_blue = 2130837882;
    public static final int switch_bg_focused_holo_light = 2130837883;
    public static final int switch_bg_focused_purple_light = 2130837884;
    public static final int switch_bg_focused_red = 2130837885;
    public static final int switch_bg_focused_yellow = 2130837886;
    public static final int switch_bg_holo_light = 2130837887;
    /**
     * Five blank finals that take 2130837888 to 2130837892. The same applies to switch_track_
     * (2130837905 to 2130837909) and theme_ (2130837911 to 2130837915) further down.
     */
    public static final int switch_inner_blue;
    public static final int switch_inner_green;
    public static final int switch_inner_purple_light;
    public static final int switch_inner_red;
    public static final int switch_inner_yellow;
    public static final int switch_thumb_activated_blue = 2130837893;
    public static final int switch_thumb_activated_holo_light = 2130837894;
    public static final int switch_thumb_activated_purple_light = 2130837895;
    public static final int switch_thumb_activated_red = 2130837896;
    public static final int switch_thumb_activated_yellow = 2130837897;
    public static final int switch_thumb_disabled_holo_light = 2130837898;
    public static final int switch_thumb_holo_light = 2130837899;
    public static final int switch_thumb_pressed_blue = 2130837900;
    public static final int switch_thumb_pressed_holo_light = 2130837901;
    public static final int switch_thumb_pressed_purple_light = 2130837902;
    public static final int switch_thumb_pressed_red = 2130837903;
    public static final int switch_thumb_pressed_yellow = 2130837904;
    public static final int switch_track_blue;
    public static final int switch_track_green;
    public static final int switch_track_purple_light;
    public static final int switch_track_red;
    public static final int switch_track_yellow;
    public static final int text_color_selector = 2130837910;
    public static final int theme_blue;
    public static final int theme_green;
    public static final int theme_purple_light;
    public static final int theme_red;
    public static final int theme_yellow;
    /**
     * Last field in name order, holding 2130837916. The two higher values belong to the
     * notification_template entries. Every integer from 2130837504 to 2130837918 is already used,
     * so a new entry needs a value outside that range.
     */
    public static final int toggle_recording_checkbox_selector = 2130837916;

    static {
        // The static block runs once, when the class is initialized. Each blank final above must
        // be assigned exactly once here, or the class does not compile. None of these assignments
        // reads another field, so their order does not change any result. Reading one of the
        // initialized fields does not start class initialization, but the first read of any field
        // set here does.
        btn_add_note = 2130837594;
        btn_add_note_green = 2130837595;
        btn_add_note_light_purple = 2130837596;
        btn_add_note_red = 2130837597;
        btn_add_note_yellow = 2130837598;
        btn_close_note = 2130837601;
        btn_close_note_green = 2130837602;
        btn_close_note_purple_light = 2130837603;
        btn_close_note_red = 2130837604;
        btn_close_note_yellow = 2130837605;
        btn_pause = 2130837608;
        btn_pause_recording = 2130837610;
        btn_pause_recording_green = 2130837611;
        btn_pause_recording_purple_light = 2130837612;
        btn_pause_recording_red = 2130837613;
        btn_pause_recording_yellow = 2130837614;
        btn_play = 2130837615;
        btn_record = 2130837617;
        btn_record_green = 2130837618;
        btn_record_light_purple = 2130837619;
        btn_record_red = 2130837620;
        btn_record_without_red_dot = 2130837621;
        btn_record_without_red_dot_green = 2130837622;
        btn_record_without_red_dot_light_purple = 2130837623;
        btn_record_without_red_dot_red = 2130837624;
        btn_record_without_red_dot_yellow = 2130837625;
        btn_record_yellow = 2130837626;
        // drawer_shadow (2130837655) and the two group_by_ selectors (2130837660 and 2130837661)
        // fill single-value gaps left by initialized neighbours such as email (2130837656) and
        // hint_arrow (2130837662).
        drawer_shadow = 2130837655;
        general_category_image_selector = 2130837657;
        group_by_contact_image_selector = 2130837660;
        group_by_date_image_selector = 2130837661;
        ic_action_cancel_notification = 2130837675;
        ic_action_file = 2130837680;
        ic_action_playback_pause = 2130837693;
        ic_action_playback_play = 2130837694;
        ic_action_snooze = 2130837698;
        ic_action_tick = 2130837701;
        ic_action_users_blue = 2130837703;
        ic_action_users_green = 2130837704;
        ic_action_users_light_purple = 2130837705;
        ic_action_users_red = 2130837706;
        ic_action_users_yellow = 2130837707;
        // ic_alert takes 2130837710, between ic_add_contact_grey (2130837709) and ic_android_debug
        // (2130837711).
        ic_alert = 2130837710;
        ic_comment_multipe_outline = 2130837763;
        ic_contact = 2130837764;
        ic_contact_picture = 2130837765;
        ic_contact_picture_blue = 2130837766;
        ic_contact_picture_green = 2130837767;
        ic_contact_picture_light_purple = 2130837768;
        ic_contact_picture_red = 2130837769;
        ic_contact_picture_round_blue = 2130837771;
        ic_contact_picture_round_green = 2130837772;
        ic_contact_picture_round_light_purple = 2130837773;
        ic_contact_picture_round_red = 2130837774;
        ic_contact_picture_round_yellow = 2130837775;
        ic_contact_picture_yellow = 2130837776;
        // ic_drawer gets 2130837780, one below the initialized ic_drawer1. Changing this value to
        // any number already in the run would give two fields the same value without any compile
        // error.
        ic_drawer = 2130837780;
        ic_folder_grey = 2130837783;
        ic_incoming = 2130837786;
        ic_label = 2130837788;
        ic_launcher = 2130837789;
        ic_missed_call = 2130837791;
        ic_notes_launcher = 2130837792;
        ic_notes_notification = 2130837793;
        ic_notes_splash_launcher = 2130837794;
        // ic_notification takes 2130837795, one below the initialized ic_notification_red
        // (2130837796). The launcher and notes entries above it fill 2130837789 and 2130837792 to
        // 2130837794.
        ic_notification = 2130837795;
        ic_outgoing = 2130837798;
        ic_splash_launcher = 2130837810;
        ic_starred_off_large = 2130837812;
        ic_starred_on_large = 2130837814;
        ic_transparent = 2130837817;
        ic_voice_recoreder_off = 2130837821;
        ic_voice_recoreder_on = 2130837822;
        ic_voice_recoreder_pressed = 2130837823;
        jit_call_notes_banner_blue = 2130837839;
        jit_call_notes_banner_green = 2130837840;
        jit_call_notes_banner_purple_light = 2130837841;
        jit_call_notes_banner_red = 2130837842;
        jit_call_notes_banner_yellow = 2130837843;
        jit_call_recorder_banner_blue = 2130837845;
        jit_call_recorder_banner_green = 2130837846;
        jit_call_recorder_banner_purple_light = 2130837847;
        jit_call_recorder_banner_red = 2130837848;
        jit_call_recorder_banner_yellow = 2130837849;
        list_item_selector = 2130837852;
        // recording_notification_animation takes 2130837871. This is the only blank final in the
        // stretch from list_item_selector (2130837852) to the switch_inner_ group.
        recording_notification_animation = 2130837871;
        switch_inner_blue = 2130837888;
        switch_inner_green = 2130837889;
        switch_inner_purple_light = 2130837890;
        switch_inner_red = 2130837891;
        switch_inner_yellow = 2130837892;
        switch_track_blue = 2130837905;
        switch_track_green = 2130837906;
        switch_track_purple_light = 2130837907;
        switch_track_red = 2130837908;
        switch_track_yellow = 2130837909;
        // The last assignments, 2130837911 to 2130837915, fill the gap between text_color_selector
        // (2130837910) and toggle_recording_checkbox_selector (2130837916). After this block
        // finishes, every field in the class has its final value.
        theme_blue = 2130837911;
        theme_green = 2130837912;
        theme_purple_light = 2130837913;
        theme_red = 2130837914;
        theme_yellow = 2130837915;
    }
}
