/*
 * Holds one int constant per menu name. As compile-time constants, their values are copied into
 * each reading class, which must be recompiled after a change. The 14 values are distinct and
 * cover 2131558400 to 2131558413 without gaps, though they are declared out of order.
 */
package com.IxneNix.JitCallRecorder;

/* Menu resource IDs
 * ===================================================================================================================== */
public final class Menus {
    public static final int directories_dialog_menu = 2131558405;

    public static final int comment_detail_menu = 2131558401;

    public static final int recording_contacts_context_menu = 2131558410;

    public static final int contact_detail_menu = 2131558402;

    public static final int recordings_list_menu = 2131558413;

    public static final int recording_detail_menu = 2131558412;

    public static final int context_main = 2131558404;

    public static final int recording_contacts_menu = 2131558411;

    public static final int mixer_editor_menu = 2131558409;

    public static final int main = 2131558408;

    public static final int logger_list_menu = 2131558407;

    public static final int log_detail_menu = 2131558406;

    public static final int contacts_data_selection_menu = 2131558403;

    /**
     * This constant holds the lowest value, 2131558400, though it is declared last.
     */
    public static final int call_log_calls_menu = 2131558400;
}
