/*
 * Holds one int constant per layout name. Each is a compile-time constant, so javac copies its
 * value into every class that reads it, and a changed value reaches those classes only once they
 * are recompiled. The 106 values are distinct and fill one unbroken run from 2130903040 to
 * 2130903145, though most are declared in no numeric order. Several names come in pairs, such as a
 * base name and its _rtl variant, and each member of a pair holds its own value.
 */
package com.IxneNix.JitCallRecorder;

/* Layout resource IDs
 * ===================================================================================================================== */
public final class Layouts {
    /**
     * Although declared first, this constant holds 2130903138, near the top of the run, so a
     * constant's position in this list says nothing about its value.
     */
    public static final int spinner_nav_item_view = 2130903138;

    public static final int mixer_row_view = 2130903114;

    public static final int call_recording_overlay_view = 2130903077;

    /**
     * This constant takes the value right after call_recording_overlay_view (2130903077, then
     * 2130903078); the two are separate constants, so the reading code must choose between them
     * itself.
     */
    public static final int call_recording_overlay_view_rtl = 2130903078;

    public static final int call_notes_overlay_view = 2130903075;

    public static final int recording_introduction = 2130903124;

    public static final int select_pin_code_activity = 2130903135;

    public static final int login_activity = 2130903110;

    public static final int list_group_item = 2130903104;

    public static final int list_item_title_navigation = 2130903105;

    public static final int text_with_image_row_view = 2130903142;

    public static final int single_item_row_view = 2130903137;

    /**
     * This constant (2130903076) sits numerically right after call_notes_overlay_view (2130903075)
     * even though the two are declared far apart; any added variant needs a value that no other
     * entry uses.
     */
    public static final int call_notes_overlay_view_rtl = 2130903076;

    public static final int add_voice_note_dialog = 2130903067;

    public static final int exception_viewer_layout = 2130903101;

    public static final int comments_overlay_view = 2130903082;

    public static final int troubleshooting_activity = 2130903143;

    public static final int about_activity = 2130903064;

    public static final int simple_list_single_choice_activity = 2130903136;

    public static final int dismiss_message_dialog = 2130903097;

    public static final int seekbar_list_dialog = 2130903133;

    public static final int disclaimer_view = 2130903096;

    public static final int date_time_picker_layout = 2130903092;

    public static final int bg_player_footer = 2130903070;

    public static final int bg_player_header = 2130903071;

    public static final int text_with_image_dialog = 2130903141;

    public static final int contacts_data_selection_activity = 2130903089;

    public static final int multi_selection_activity = 2130903116;

    /**
     * This constant is distinct from recording_detail_activity, declared further down, with
     * 2130903122 against 2130903120.
     */
    public static final int recording_detail_fragment = 2130903122;

    public static final int seekbar_dialog = 2130903132;

    public static final int contacts_main = 2130903091;

    /**
     * Every abc_ layout holds one of the lowest 24 values, 2130903040 to 2130903063, but those
     * entries are spread through this list rather than grouped.
     */
    public static final int abc_action_menu_item_layout = 2130903048;

    public static final int device_not_supported_dialog = 2130903093;

    public static final int general_settings_activity = 2130903102;

    public static final int abc_list_menu_item_checkbox = 2130903056;

    public static final int player = 2130903117;

    public static final int app_settings_activity = 2130903068;

    public static final int seekbar_row_view = 2130903134;

    public static final int recording_contacts_fragment = 2130903119;

    public static final int mixer_editor_activity = 2130903113;

    public static final int recording_files_options_activity = 2130903123;

    public static final int abc_action_bar_view_list_nav_layout = 2130903047;

    public static final int drawer_fragment = 2130903099;

    public static final int log_list_item = 2130903109;

    public static final int directory_list_item = 2130903095;

    public static final int comment_detail_fragment = 2130903081;

    public static final int abc_simple_decor = 2130903063;

    public static final int multi_select_row_view = 2130903115;

    public static final int abc_action_bar_tab = 2130903044;

    public static final int contact_detail_fragment = 2130903085;

    public static final int recording_detail_contact_list_item = 2130903121;

    public static final int recording_list_item = 2130903127;

    public static final int recording_detail_activity = 2130903120;

    public static final int abc_expanded_menu_layout = 2130903055;

    public static final int manage_categories_activity = 2130903111;

    public static final int abc_action_bar_home = 2130903043;

    public static final int contact_detail_item = 2130903086;

    public static final int support_simple_spinner_dropdown_item = 2130903140;

    public static final int abc_action_bar_tabbar = 2130903045;

    public static final int splash_screen = 2130903139;

    public static final int log_detail_fragment = 2130903106;

    public static final int contacts_data_selection_fragment = 2130903090;

    public static final int categories_dialog = 2130903080;

    public static final int rounded_corner = 2130903130;

    public static final int call_settings_activity = 2130903079;

    public static final int voice_note_list_item = 2130903145;

    public static final int recording_contact_list_item = 2130903118;

    public static final int log_list_activity = 2130903107;

    public static final int log_list_fragment = 2130903108;

    public static final int recording_list_fragment = 2130903125;

    public static final int abc_action_bar_title_item = 2130903046;

    public static final int recording_list_introduction = 2130903126;

    public static final int recording_options_settings_activity = 2130903128;

    public static final int call_log_calls_activity = 2130903072;

    public static final int comments_settings_activity = 2130903083;

    public static final int abc_action_mode_bar = 2130903050;

    public static final int display_settings_activity = 2130903098;

    public static final int contact_list_item = 2130903088;

    public static final int abc_activity_chooser_view = 2130903052;

    public static final int backup_and_storage_settings_activity = 2130903069;

    public static final int abc_search_view = 2130903062;

    public static final int screen_lock_selection_activity = 2130903131;

    public static final int manage_category_list_item = 2130903112;

    public static final int import_and_export_activity = 2130903103;

    /**
     * This constant and undo_delete_custom_notification share a suffix but are unrelated in value,
     * at 2130903084 and 2130903144.
     */
    public static final int comments_undo_delete_custom_notification = 2130903084;

    public static final int call_log_calls_fragment = 2130903073;

    public static final int directories_dialog_activity = 2130903094;

    public static final int undo_delete_custom_notification = 2130903144;

    /**
     * From here to the end the entries run in rising numeric order, filling the values that the
     * scattered entries above leave unused.
     */
    public static final int abc_action_bar_decor = 2130903040;

    public static final int abc_action_bar_decor_include = 2130903041;

    public static final int abc_action_bar_decor_overlay = 2130903042;

    public static final int abc_action_menu_layout = 2130903049;

    public static final int abc_action_mode_close_item = 2130903051;

    public static final int abc_activity_chooser_view_include = 2130903053;

    public static final int abc_activity_chooser_view_list_item = 2130903054;

    public static final int abc_list_menu_item_icon = 2130903057;

    public static final int abc_list_menu_item_layout = 2130903058;

    public static final int abc_list_menu_item_radio = 2130903059;

    public static final int abc_popup_menu_item_layout = 2130903060;

    public static final int abc_search_dropdown_item_icons_2line = 2130903061;

    /**
     * activity_main and activity_main_twopanes hold consecutive values, 2130903065 and 2130903066,
     * and are separate constants, so the choice between them is made by the code that reads them.
     */
    public static final int activity_main = 2130903065;

    public static final int activity_main_twopanes = 2130903066;

    public static final int call_log_list_item = 2130903074;

    public static final int contact_list_fragment = 2130903087;

    public static final int drawer_list_item = 2130903100;

    /**
     * This last constant holds 2130903129, a value unrelated to recording_list_fragment
     * (2130903125) despite the similar name.
     */
    public static final int records_list_activity = 2130903129;
}
