/*
 * Declares one public static final int per view or menu-item id and nothing else, with no methods
 * or mutable state, so reads need no ordering. Each field is a constant expression, so javac
 * copies its value into every class that reads it: a changed value only reaches callers that are
 * recompiled, and the fields are legal switch case labels. Fields are listed by name in
 * character-code order, while values follow their own scheme in which fields sharing a stem hold
 * consecutive numbers, such as audioEncoderLayout, audioEncoderPrimary and audioEncoderSecondary
 * at 2131231094 to 2131231096.
 */
package com.IxneNix.JitCallRecorder;

/**
 * Ids of the app's views and menu items.
 */
public final class ResourceIds {

    /**
     * The capital first letter sorts this name above every lowercase one, so it sits here rather
     * than beside its group. By value it fills the gap between isCallEndNotificationEnabledPrimary
     * (2131230954) and isCallEndNotificationEnabled (2131230956), after
     * isCallEndNotificationEnabledLayout (2131230953). Java names are case-sensitive, so a search
     * for the lowercase stem isCallEnd does not find this field.
     */
    public static final int IsCallEndNotificationEnabledSecondary = 2131230955;

    /**
     * Sorted to the top by its capital first letter. Its group runs
     * isRestorePopupLocationEnabledLayout (2131230946), isRestorePopupLocationEnabledPrimary
     * (2131230947), this field (2131230948), then isRestorePopupLocation (2131230949), whose name
     * lacks the Enabled part. Code must use each of the four names exactly as written here.
     */
    public static final int IsRestorePopupLocationEnabledSecondary = 2131230948;

    /**
     * Differs from licensesButton (2131230807) only by the case of its first letter, yet the two
     * are separate fields with adjacent values, 2131230806 and 2131230807.
     */
    public static final int LicensesLayout = 2131230806;

    public static final int aboutButton = 2131231017;

    /**
     * A separate id from add_contact (2131230897), so a comparison against one never matches the
     * other. This value sits inside the menu_* run from 2131231194 to 2131231220, next to
     * menu_add_to_black_list (2131231214).
     */
    public static final int action_add_contact = 2131231213;

    /**
     * The action_bar* ids do not follow name order: action_bar_activity_content is 2131230758,
     * action_bar_root 2131230764, action_bar_container 2131230765, this one 2131230766 and
     * action_bar_title 2131230772. Code should refer to them by name, never by list position or by
     * an offset from another field.
     */
    public static final int action_bar = 2131230766;

    public static final int action_bar_activity_content = 2131230758;

    public static final int action_bar_container = 2131230765;

    public static final int action_bar_overlay_layout = 2131230769;

    public static final int action_bar_root = 2131230764;

    public static final int action_bar_subtitle = 2131230773;

    public static final int action_bar_title = 2131230772;

    public static final int action_context_bar = 2131230767;

    public static final int action_menu_divider = 2131230759;

    public static final int action_menu_presenter = 2131230760;

    public static final int action_mode_close_button = 2131230774;

    /**
     * action_navigate_up (2131231205), action_new_folder (2131231206) and action_settings
     * (2131231210) share the number run of the menu_* fields, between menu_change_category
     * (2131231204) and menu_toggle_errors (2131231207).
     */
    public static final int action_navigate_up = 2131231205;

    public static final int action_new_folder = 2131231206;

    public static final int action_settings = 2131231210;

    public static final int activity_chooser_view_content = 2131230775;

    public static final int addCategory = 2131230890;

    public static final int addCommentsButton = 2131230923;

    public static final int addVoiceNoteButton = 2131230918;

    public static final int add_contact = 2131230897;

    public static final int always = 2131230738;

    public static final int appImage = 2131230800;

    public static final int appThemeColorLayout = 2131230934;

    public static final int appThemeColorPrimary = 2131230935;

    public static final int appThemeColorSecondary = 2131230936;

    public static final int app_banner = 2131231011;

    public static final int applicationNameView = 2131230798;

    /**
     * Divider ids come one below the layout they precede: audioEncoderDivider 2131231093 before
     * audioEncoderLayout 2131231094, volumeOptionsDivider 2131231103 before 2131231104,
     * volumeDivider 2131231107 before 2131231108, gainDivider 2131231111 before 2131231112, and
     * this one 2131231115 before isApplyOnBluetoothLayout 2131231116.
     */
    public static final int applyOnBluetoothDivider = 2131231115;

    public static final int arrow = 2131231120;

    /**
     * One unbroken run continues past this group: audioEncoder* takes 2131231093 to 2131231096,
     * outputFormat* 2131231097 to 2131231099, and isRawRecordingCompressedAfterRecording*
     * 2131231100 to 2131231102.
     */
    public static final int audioEncoderDivider = 2131231093;

    public static final int audioEncoderLayout = 2131231094;

    public static final int audioEncoderPrimary = 2131231095;

    public static final int audioEncoderSecondary = 2131231096;

    public static final int audioProgressBar = 2131231076;

    public static final int audioSourceLayout = 2131231130;

    public static final int audioSourcePrimary = 2131231131;

    public static final int audioSourceSecondary = 2131231132;

    /**
     * In groups named Layout, Primary and bare, the bare name gets the highest value:
     * automaticGainControlLayout 2131230882, automaticGainControlPrimary 2131230883, this field
     * 2131230884. In groups that also have a Secondary, the bare name comes fourth, as in
     * isPopupEnabled at 2131230998 after 2131230995 to 2131230997.
     */
    public static final int automaticGainControl = 2131230884;

    public static final int automaticGainControlLayout = 2131230882;

    public static final int automaticGainControlPrimary = 2131230883;

    public static final int backspaceButton = 2131231042;

    /**
     * Sits one above backupAndStorageLayout (2131230823) and one below listSeparatorBackupSetting
     * (2131230825). Callers must use this exact name.
     */
    public static final int backupAndStoragPrimary = 2131230824;

    public static final int backupAndStorageLayout = 2131230823;

    public static final int beginning = 2131230730;

    public static final int blogButton = 2131231190;

    /**
     * bluetooth (2131231084) and bluetooth2 (2131231089) are distinct ids. footer,
     * fileTitleLayout, musicView and currentFileTitle take the four values between them,
     * 2131231085 to 2131231088.
     */
    public static final int bluetooth = 2131231084;

    public static final int bluetooth2 = 2131231089;

    public static final int book_now = 2131230754;

    public static final int bottom_row = 2131230871;

    /**
     * By value the five transport buttons run btnPrevious 2131231071, btnBackward 2131231072,
     * btnPlay 2131231073, btnForward 2131231074, btnNext 2131231075, an order unlike their
     * alphabetical listing. audioProgressBar (2131231076) and timerDisplay (2131231077) follow
     * them.
     */
    public static final int btnBackward = 2131231072;

    /**
     * Not the same id as deleteButton (2131231055) or menu_delete (2131231197). The three values
     * are unrelated, so each use site must name the field it means.
     */
    public static final int btnDelete = 2131231192;

    public static final int btnForward = 2131231074;

    public static final int btnNext = 2131231075;

    public static final int btnPlay = 2131231073;

    public static final int btnPrevious = 2131231071;

    /**
     * button1 to button9 hold 2131231043 to 2131231051 in order, so id minus button1 plus one
     * yields digits 1 to 9. button0 is 2131231052, one above button9, so the same arithmetic gives
     * 10 for it. backspaceButton (2131231042) sits just below button1, and hintButton (2131231053)
     * just above button0.
     */
    public static final int button0 = 2131231052;

    public static final int button1 = 2131231043;

    public static final int button2 = 2131231044;

    public static final int button3 = 2131231045;

    public static final int button4 = 2131231046;

    public static final int button5 = 2131231047;

    public static final int button6 = 2131231048;

    public static final int button7 = 2131231049;

    public static final int button8 = 2131231050;

    public static final int button9 = 2131231051;

    public static final int buttonsLayout = 2131230876;

    /**
     * buyButton (2131230748), buy_with_google (2131230752) and buy_now (2131230753) are three
     * separate ids. buy_now and buy_with_google run in the reverse of their name order.
     */
    public static final int buyButton = 2131230748;

    public static final int buy_now = 2131230753;

    public static final int buy_with_google = 2131230752;

    /**
     * callDirection (2131230872) and callDirection2 (2131230901) belong to different runs. The
     * first follows top_row, datetime and bottom_row (2131230869 to 2131230871). The second sits
     * between contacts_call_info_layout (2131230900) and recordingDate2 (2131230902).
     */
    public static final int callDirection = 2131230872;

    public static final int callDirection2 = 2131230901;

    public static final int callLog = 2131231129;

    public static final int callSettingsLayout = 2131231165;

    public static final int callSettingsPrimary = 2131231166;

    public static final int call_log_arrow = 2131231128;

    public static final int call_log_calls = 2131230864;

    public static final int call_log_layout = 2131231127;

    public static final int cancelButton = 2131230970;

    public static final int categories_list = 2131231013;

    public static final int category = 2131230912;

    public static final int categorySeparator = 2131230911;

    /**
     * Differs only in case from checkbox (2131230783), so the two are separate fields with
     * unrelated values. This one, 2131230994, comes right after checkBox3 (2131230993) and just
     * before isPopupEnabledLayout (2131230995).
     */
    public static final int checkBox = 2131230994;

    /**
     * textLayoutN, textViewN and checkBoxN form consecutive triples: 2131230985 to 2131230987 for
     * N=1, 2131230988 to 2131230990 for N=2, 2131230991 to 2131230993 for N=3. So checkBox2 minus
     * checkBox1 is 3, not 1.
     */
    public static final int checkBox1 = 2131230987;

    public static final int checkBox2 = 2131230990;

    public static final int checkBox3 = 2131230993;

    public static final int checkbox = 2131230783;

    public static final int choose_button = 2131230982;

    public static final int classic = 2131230755;

    public static final int closeButton = 2131230875;

    public static final int closeLayout = 2131230874;

    public static final int collapseActionView = 2131230740;

    public static final int commentSeparator = 2131230915;

    public static final int comments = 2131230916;

    public static final int commentsLayout = 2131230922;

    public static final int contactUsButton = 2131230980;

    public static final int contact_detail = 2131230813;

    public static final int contact_detail_header = 2131230967;

    public static final int contact_detail_item = 2131230968;

    public static final int contact_details_layout = 2131230905;

    public static final int contact_image = 2131230894;

    public static final int contact_layout = 2131230893;

    public static final int contact_list = 2131230812;

    public static final int contact_name = 2131230899;

    /**
     * contactsToRecord* holds 2131231147 to 2131231149 and contactsToIgnore* holds 2131231150 to
     * 2131231152. Their name order is the reverse of their value order.
     */
    public static final int contactsToIgnoreLayout = 2131231150;

    public static final int contactsToIgnorePrimary = 2131231151;

    public static final int contactsToIgnoreSecondary = 2131231152;

    public static final int contactsToRecordLayout = 2131231147;

    public static final int contactsToRecordPrimary = 2131231148;

    public static final int contactsToRecordSecondary = 2131231149;

    public static final int contacts_call_info_layout = 2131230900;

    public static final int contacts_list = 2131230904;

    public static final int contacts_list_separator = 2131230903;

    public static final int continueButton = 2131231179;

    /**
     * seekBar (2131231173), minView (2131231174), maxView (2131231175) and this field (2131231176)
     * run in that order by value.
     */
    public static final int curView = 2131231176;

    public static final int currentDurationLabel = 2131231191;

    public static final int currentFileTitle = 2131231088;

    public static final int current_directory = 2131230981;

    /**
     * Interleaved with its neighbours by value: title_text 2131230972, set_date 2131230973,
     * datePicker 2131230974, set_time 2131230975, timePicker 2131230976.
     */
    public static final int datePicker = 2131230974;

    public static final int datetime = 2131230870;

    public static final int default_activity_button = 2131230778;

    public static final int deleteAlsoFromDropbox = 2131230855;

    public static final int deleteAlsoFromDropboxLayout = 2131230853;

    public static final int deleteAlsoFromDropboxPrimary = 2131230854;

    public static final int deleteButton = 2131231055;

    public static final int deletedBar = 2131231082;

    public static final int deletion_message = 2131231083;

    public static final int developerView = 2131230801;

    public static final int device = 2131230977;

    public static final int dialog = 2131230741;

    public static final int disableHome = 2131230728;

    public static final int disclaimerHeader = 2131230984;

    public static final int displaySettingsLayout = 2131230819;

    public static final int displaySettingsPrimary = 2131230820;

    public static final int displayed_name = 2131230895;

    public static final int dividerView = 2131230804;

    public static final int drawer = 2131231126;

    public static final int drawer_arrow = 2131231125;

    public static final int drawer_fragment = 2131230811;

    public static final int drawer_layout = 2131230808;

    public static final int dropdown = 2131230742;

    public static final int durationLayout = 2131230850;

    public static final int durationPrimary = 2131230851;

    public static final int durationSecondary = 2131230852;

    public static final int echoCancellation = 2131230887;

    public static final int echoCancellationLayout = 2131230885;

    public static final int echoCancellationPrimary = 2131230886;

    public static final int editButton = 2131231054;

    public static final int editReminderButton = 2131230914;

    public static final int edit_participants = 2131231121;

    public static final int edit_query = 2131230786;

    public static final int end = 2131230732;

    public static final int expand_activities_button = 2131230776;

    public static final int expanded_menu = 2131230782;

    public static final int exportLayout = 2131231030;

    public static final int exportView = 2131231031;

    public static final int fileTitleLayout = 2131231086;

    /**
     * The storage group is one continuous run after listSeparatorStorageSetting (2131230837). It
     * starts with recordingFolder* (2131230838 to 2131230840) and recordingsFolderStructure*
     * (2131230841 to 2131230843), then folderSizeLimit* (2131230844 to 2131230846), this group
     * (2131230847 to 2131230849), duration* (2131230850 to 2131230852) and deleteAlsoFromDropbox*
     * (2131230853 to 2131230855).
     */
    public static final int filesNumberLimitLayout = 2131230847;

    public static final int filesNumberLimitPrimary = 2131230848;

    public static final int filesNumberLimitSecondary = 2131230849;

    public static final int folderSizeLimitLayout = 2131230844;

    public static final int folderSizeLimitPrimary = 2131230845;

    public static final int folderSizeLimitSecondary = 2131230846;

    public static final int footer = 2131231085;

    public static final int gainDivider = 2131231111;

    public static final int gainLayout = 2131231112;

    public static final int gainPrimary = 2131231113;

    public static final int gainSecondary = 2131231114;

    public static final int generalLayout = 2131230817;

    public static final int generalPrimary = 2131230818;

    public static final int getFullVersionButton = 2131231020;

    public static final int grayscale = 2131230756;

    public static final int group_by_list = 2131231012;

    public static final int header = 2131230892;

    public static final int headerTitle = 2131231034;

    public static final int helpButton = 2131231015;

    public static final int hintButton = 2131231053;

    public static final int hintLayout = 2131231177;

    public static final int hintText = 2131231178;

    public static final int holo_dark = 2131230743;

    public static final int holo_light = 2131230744;

    /**
     * A different id from homeAsUp (2131230725) and showHome (2131230724), which lie in the low
     * run that starts at normal.
     */
    public static final int home = 2131230761;

    public static final int homeAsUp = 2131230725;

    public static final int hybrid = 2131230735;

    public static final int icon = 2131230780;

    public static final int iconLayout = 2131230868;

    public static final int ifRoom = 2131230737;

    public static final int image = 2131230777;

    public static final int imageCall = 2131230909;

    public static final int imageSms = 2131230910;

    public static final int imageView = 2131230965;

    public static final int imageView2 = 2131231124;

    public static final int imgEmail = 2131231024;

    public static final int imgIcon = 2131231033;

    public static final int importAndExportButton = 2131231019;

    public static final int importLayout = 2131231028;

    public static final int importView = 2131231029;

    /**
     * The incoming group (2131231141 to 2131231143) comes one after
     * listSeparatorAutomaticRecordingSettings (2131231140). The outgoing group continues at
     * 2131231144 to 2131231146.
     */
    public static final int incomingCallAutoRecordingModeLayout = 2131231141;

    public static final int incomingCallAutoRecordingModePrimary = 2131231142;

    public static final int incomingCallAutoRecordingModeSecondary = 2131231143;

    public static final int isAddNotesButtonVisible = 2131231007;

    public static final int isAddNotesButtonVisibleLayout = 2131231005;

    public static final int isAddNotesButtonVisiblePrimary = 2131231006;

    public static final int isAnimateNotificationIconWhenRecording = 2131231010;

    public static final int isAnimateNotificationIconWhenRecordingLayout = 2131231008;

    public static final int isAnimateNotificationIconWhenRecordingPrimary = 2131231009;

    public static final int isApplyOnBluetooth = 2131231118;

    public static final int isApplyOnBluetoothLayout = 2131231116;

    public static final int isApplyOnBluetoothPrimary = 2131231117;

    /**
     * A four-member group: isBackupAllowedOnChargerOnlyLayout 2131230833, Primary 2131230834,
     * Secondary 2131230835, then this bare name at 2131230836. isBackupAllowedOnWifiOnly* uses the
     * four values just below, 2131230829 to 2131230832.
     */
    public static final int isBackupAllowedOnChargerOnly = 2131230836;

    public static final int isBackupAllowedOnChargerOnlyLayout = 2131230833;

    public static final int isBackupAllowedOnChargerOnlyPrimary = 2131230834;

    public static final int isBackupAllowedOnChargerOnlySecondary = 2131230835;

    public static final int isBackupAllowedOnWifiOnly = 2131230832;

    public static final int isBackupAllowedOnWifiOnlyLayout = 2131230829;

    public static final int isBackupAllowedOnWifiOnlyPrimary = 2131230830;

    public static final int isBackupAllowedOnWifiOnlySecondary = 2131230831;

    public static final int isCallEndNotificationEnabled = 2131230956;

    public static final int isCallEndNotificationEnabledLayout = 2131230953;

    public static final int isCallEndNotificationEnabledPrimary = 2131230954;

    public static final int isCallStateSyncOn = 2131231163;

    public static final int isCallStateSyncOnLayout = 2131231161;

    public static final int isCallStateSyncOnPrimary = 2131231162;

    public static final int isCommentsEnabled = 2131230930;

    public static final int isCommentsEnabledLayout = 2131230928;

    public static final int isCommentsEnabledPrimary = 2131230929;

    public static final int isDropboxBackupEnabled = 2131230828;

    public static final int isDropboxBackupEnabledLayout = 2131230826;

    public static final int isDropboxBackupEnabledPrimary = 2131230827;

    public static final int isEnableBluetoothRecording = 2131231156;

    public static final int isEnableBluetoothRecordingLayout = 2131231154;

    public static final int isEnableBluetoothRecordingPrimary = 2131231155;

    public static final int isHQRecordingEnabled = 2131231092;

    public static final int isHQRecordingEnabledLayout = 2131231090;

    public static final int isHQRecordingEnabledPrimary = 2131231091;

    public static final int isPopupEnabled = 2131230998;

    public static final int isPopupEnabledLayout = 2131230995;

    public static final int isPopupEnabledPrimary = 2131230996;

    public static final int isPopupEnabledSecondary = 2131230997;

    public static final int isRawRecordingCompressedAfterRecording = 2131231102;

    public static final int isRawRecordingCompressedAfterRecordingLayout = 2131231100;

    public static final int isRawRecordingCompressedAfterRecordingPrimary = 2131231101;

    /**
     * This field has no Enabled in its name, unlike isRestorePopupLocationEnabledLayout and
     * isRestorePopupLocationEnabledPrimary, so code deriving names from one stem would miss it.
     */
    public static final int isRestorePopupLocation = 2131230949;

    public static final int isRestorePopupLocationEnabledLayout = 2131230946;

    public static final int isRestorePopupLocationEnabledPrimary = 2131230947;

    public static final int isReverseCallDirectionArrows = 2131230952;

    public static final int isReverseCallDirectionArrowsLayout = 2131230950;

    public static final int isReverseCallDirectionArrowsPrimary = 2131230951;

    public static final int isSaveNotificationEnabled = 2131230959;

    public static final int isSaveNotificationEnabledLayout = 2131230957;

    public static final int isSaveNotificationEnabledPrimary = 2131230958;

    public static final int isSpeakerEnabled = 2131231139;

    public static final int isSpeakerEnabledLayout = 2131231136;

    public static final int isSpeakerEnabledPrimary = 2131231137;

    public static final int isSpeakerEnabledSecondary = 2131231138;

    public static final int isUseMicOnBluetoothRecording = 2131231159;

    public static final int isUseMicOnBluetoothRecordingLayout = 2131231157;

    public static final int isUseMicOnBluetoothRecordingPrimary = 2131231158;

    /**
     * itemLayout, itemPrimary and itemSecondary (2131231065 to 2131231067) follow directly after
     * mixerEnumSecondary (2131231064), ahead of resetButton (2131231068) and selectAll
     * (2131231069).
     */
    public static final int itemLayout = 2131231065;

    public static final int itemPrimary = 2131231066;

    public static final int itemSecondary = 2131231067;

    public static final int keepCommentedRecordPrimary = 2131230861;

    public static final int keepCommentedRecordSecondary = 2131230862;

    /**
     * keepCommentedRecordPrimary and keepCommentedRecordSecondary (2131230861, 2131230862) use a
     * singular stem. They lie between keepCommentedRecordsLayout (2131230860) and this field
     * (2131230863).
     */
    public static final int keepCommentedRecords = 2131230863;

    public static final int keepCommentedRecordsLayout = 2131230860;

    /**
     * The group's Primary and Secondary fields use the stem keepStartedRecord, so they sort below
     * this field. Their values, 2131230857 and 2131230858, lie between keepStarredRecordsLayout
     * (2131230856) and this field (2131230859).
     */
    public static final int keepStarredRecords = 2131230859;

    public static final int keepStarredRecordsLayout = 2131230856;

    public static final int keepStartedRecordPrimary = 2131230857;

    public static final int keepStartedRecordSecondary = 2131230858;

    public static final int languageLayout = 2131230931;

    public static final int languagePrimary = 2131230932;

    public static final int languageSecondary = 2131230933;

    public static final int layout = 2131231032;

    public static final int left_drawer = 2131230810;

    public static final int licensesButton = 2131230807;

    public static final int list = 2131230865;

    public static final int listMode = 2131230721;

    /**
     * Each of the six listSeparator ids is one less than the first id of the group after it. For
     * example, 2131231164 here precedes callSettingsLayout at 2131231165, and
     * listSeparatorBackupSetting (2131230825) precedes isDropboxBackupEnabledLayout (2131230826).
     */
    public static final int listSeparatorAdvancedSetting = 2131231164;

    public static final int listSeparatorAutomaticRecordingSettings = 2131231140;

    public static final int listSeparatorBackupSetting = 2131230825;

    public static final int listSeparatorBluetoothSettings = 2131231153;

    public static final int listSeparatorStorageSetting = 2131230837;

    public static final int listSeparatorTroubleshootingSetting = 2131231160;

    public static final int list_item = 2131230779;

    public static final int loadingLayout = 2131230866;

    public static final int logButton = 2131231022;

    public static final int log_list = 2131231039;

    public static final int mainLayout = 2131230816;

    public static final int mainOverlayLayout = 2131230873;

    /**
     * main_layout (2131230888) and mainLayout (2131230816) are distinct fields despite the
     * near-identical names. A lookup with one never returns the view registered under the other.
     */
    public static final int main_layout = 2131230888;

    public static final int manageCategoriesLayout = 2131230960;

    public static final int manageCategoriesPrimary = 2131230961;

    public static final int match_parent = 2131230750;

    public static final int maxView = 2131231175;

    /**
     * The menu_* ids, together with four action_* ones, fill the top of the value range from
     * menu_search (2131231194) to menu_clear_duplicate (2131231220), the largest value here.
     * menu_add_logged_call is 2131231218.
     */
    public static final int menu_add_logged_call = 2131231218;

    public static final int menu_add_star = 2131231202;

    public static final int menu_add_to_black_list = 2131231214;

    public static final int menu_add_to_white_list = 2131231215;

    public static final int menu_change_category = 2131231204;

    public static final int menu_clear_duplicate = 2131231220;

    public static final int menu_delete = 2131231197;

    public static final int menu_duplicate = 2131231219;

    public static final int menu_edit_contact = 2131231199;

    public static final int menu_email = 2131231208;

    public static final int menu_import = 2131231209;

    public static final int menu_import_controls = 2131231212;

    public static final int menu_participants = 2131231195;

    public static final int menu_remove_from_black_list = 2131231216;

    public static final int menu_remove_from_white_list = 2131231217;

    public static final int menu_remove_star = 2131231203;

    public static final int menu_reset_mixer = 2131231211;

    public static final int menu_search = 2131231194;

    public static final int menu_select_all = 2131231200;

    public static final int menu_share = 2131231198;

    public static final int menu_share_notes = 2131231201;

    public static final int menu_starred = 2131231196;

    public static final int menu_toggle_errors = 2131231207;

    public static final int message = 2131231038;

    public static final int messageView = 2131231040;

    public static final int microphoneSourceLayout = 2131231133;

    public static final int microphoneSourcePrimary = 2131231134;

    public static final int microphoneSourceSecondary = 2131231135;

    public static final int middle = 2131230731;

    public static final int minView = 2131231174;

    /**
     * Mixer rows follow one another: mixerBool* at 2131231056 to 2131231058 (bare last), mixerInt*
     * at 2131231059 to 2131231061 and mixerEnum* at 2131231062 to 2131231064. mixerEditorLayout
     * and mixerEditorPrimary (2131231167, 2131231168) lie elsewhere.
     */
    public static final int mixerBool = 2131231058;

    public static final int mixerBoolLayout = 2131231056;

    public static final int mixerBoolPrimary = 2131231057;

    public static final int mixerEditorLayout = 2131231167;

    public static final int mixerEditorPrimary = 2131231168;

    public static final int mixerEnumLayout = 2131231062;

    public static final int mixerEnumPrimary = 2131231063;

    public static final int mixerEnumSecondary = 2131231064;

    public static final int mixerIntLayout = 2131231059;

    public static final int mixerIntPrimary = 2131231060;

    public static final int mixerIntSecondary = 2131231061;

    public static final int monochrome = 2131230757;

    public static final int musicView = 2131231087;

    public static final int never = 2131230736;

    public static final int new_category = 2131230889;

    public static final int noAudioView = 2131230921;

    public static final int none = 2131230729;

    /**
     * normal holds 2131230720, the smallest value here, though it sits far down the name order.
     * Every value is positive and under Integer.MAX_VALUE (2147483647) by about sixteen million,
     * so adding small offsets cannot overflow.
     */
    public static final int normal = 2131230720;

    public static final int noteButton = 2131230877;

    public static final int notesButtonColorLayout = 2131230943;

    public static final int notesButtonColorPrimary = 2131230944;

    public static final int notesButtonColorSecondary = 2131230945;

    public static final int okButton = 2131230971;

    public static final int outgoingCallAutoRecordingModeLayout = 2131231144;

    public static final int outgoingCallAutoRecordingModePrimary = 2131231145;

    public static final int outgoingCallAutoRecordingModeSecondary = 2131231146;

    public static final int outputFormatLayout = 2131231097;

    public static final int outputFormatPrimary = 2131231098;

    public static final int outputFormatSecondary = 2131231099;

    public static final int pager = 2131231081;

    public static final int participant_list = 2131230969;

    public static final int participants_layout = 2131231119;

    public static final int phoneSeparator = 2131230907;

    public static final int phone_layout = 2131230906;

    public static final int phone_number = 2131230908;

    /**
     * pinCodeText (2131231041) sits one below backspaceButton (2131231042) and two below button1
     * (2131231043). Code that iterates by value from this field reaches the digit buttons.
     */
    public static final int pinCodeText = 2131231041;

    public static final int player_footer_bg = 2131231070;

    public static final int popupLocationLayout = 2131230940;

    public static final int popupLocationPrimary = 2131230941;

    public static final int popupLocationSecondary = 2131230942;

    public static final int previousComments = 2131230926;

    public static final int previousCommentsButton = 2131230924;

    public static final int privacyPolicyButton = 2131230805;

    public static final int production = 2131230745;

    public static final int progressBar1 = 2131230867;

    public static final int progress_circular = 2131230762;

    public static final int progress_horizontal = 2131230763;

    public static final int radio = 2131230785;

    public static final int rateButton = 2131231018;

    public static final int recordButton = 2131230878;

    public static final int recordingButtonColorLayout = 2131231002;

    public static final int recordingButtonColorPrimary = 2131231003;

    public static final int recordingButtonColorSecondary = 2131231004;

    public static final int recordingButtonStyleLayout = 2131230999;

    public static final int recordingButtonStylePrimary = 2131231000;

    public static final int recordingButtonStyleSecondary = 2131231001;

    public static final int recordingDate = 2131230896;

    public static final int recordingDate2 = 2131230902;

    public static final int recordingFilesOptionsSettingsLayout = 2131231169;

    public static final int recordingFilesOptionsSettingsPrimary = 2131231170;

    public static final int recordingFolderLayout = 2131230838;

    public static final int recordingFolderPrimary = 2131230839;

    public static final int recordingFolderSecondary = 2131230840;

    public static final int recordingOptionsLayout = 2131230821;

    public static final int recordingOptionsPrimary = 2131230822;

    public static final int recording_contacts_fragment = 2131231080;

    public static final int recording_detail_fragment = 2131230891;

    /**
     * The troubleshooting views run recording_does_not_start_or_end_on_time_view 2131231181,
     * troubleshoot_recording_does_not_start_or_end_on_time_view 2131231182, recording_fails_view
     * 2131231183 and its steps 1 to 3 at 2131231184 to 2131231186, then recording_quality_view
     * 2131231187 with steps 1 and 2 at 2131231188 and 2131231189.
     */
    public static final int recording_does_not_start_or_end_on_time_view = 2131231181;

    public static final int recording_fails_step1_view = 2131231184;

    public static final int recording_fails_step2_view = 2131231185;

    public static final int recording_fails_step3_view = 2131231186;

    public static final int recording_fails_view = 2131231183;

    public static final int recording_list = 2131230809;

    public static final int recording_quality_step1_view = 2131231188;

    public static final int recording_quality_step2_view = 2131231189;

    public static final int recording_quality_view = 2131231187;

    public static final int recordingsFolderStructureLayout = 2131230841;

    public static final int recordingsFolderStructurePrimary = 2131230842;

    public static final int recordingsFolderStructureSecondary = 2131230843;

    public static final int reminders_list_separator = 2131230913;

    public static final int requestRootAccessLayout = 2131231026;

    public static final int requestRootAccessPrimary = 2131231027;

    public static final int resetButton = 2131231068;

    public static final int resetRecordingSettingsLayout = 2131231171;

    public static final int resetRecordingSettingsPrimary = 2131231172;

    public static final int rootLayout = 2131230983;

    public static final int sandbox = 2131230746;

    public static final int satellite = 2131230733;

    public static final int screenLockLayout = 2131230937;

    public static final int screenLockPrimary = 2131230938;

    public static final int screenLockSecondary = 2131230939;

    public static final int search_badge = 2131230788;

    public static final int search_bar = 2131230787;

    public static final int search_button = 2131230789;

    public static final int search_close_btn = 2131230794;

    public static final int search_edit_frame = 2131230790;

    public static final int search_go_btn = 2131230796;

    public static final int search_mag_icon = 2131230791;

    public static final int search_plate = 2131230792;

    public static final int search_src_text = 2131230793;

    public static final int search_voice_btn = 2131230797;

    public static final int seekBar = 2131231173;

    public static final int selectAll = 2131231069;

    public static final int selected = 2131231193;

    public static final int selectionDetails = 2131230749;

    /**
     * A separate id from sendDebugReportLayout (2131230962) and sendDebugReportPrimary
     * (2131230963). This one, 2131231180, follows continueButton (2131231179).
     */
    public static final int sendDebugReportButton = 2131231180;

    public static final int sendDebugReportLayout = 2131230962;

    public static final int sendDebugReportPrimary = 2131230963;

    public static final int sendFeedbackButton = 2131230802;

    public static final int set_date = 2131230973;

    public static final int set_time = 2131230975;

    public static final int settingsButton = 2131231014;

    public static final int severity = 2131231037;

    public static final int shareButton = 2131231016;

    public static final int shortcut = 2131230784;

    public static final int showCustom = 2131230727;

    public static final int showHome = 2131230724;

    public static final int showTitle = 2131230726;

    /**
     * songCurrentDurationLabel (2131231078) and currentDurationLabel (2131231191) are different
     * ids, so code updating one label does not touch the other.
     */
    public static final int songCurrentDurationLabel = 2131231078;

    public static final int songTotalDurationLabel = 2131231079;

    public static final int split_action_bar = 2131230768;

    public static final int starred = 2131230898;

    public static final int strict_sandbox = 2131230747;

    public static final int submit_area = 2131230795;

    public static final int suppressNoise = 2131230881;

    public static final int suppressNoiseLayout = 2131230879;

    public static final int suppressNoisePrimary = 2131230880;

    public static final int swipe = 2131231123;

    public static final int swipeLayout = 2131231122;

    public static final int tabMode = 2131230722;

    public static final int tag = 2131231036;

    public static final int terrain = 2131230734;

    public static final int textLayout1 = 2131230985;

    public static final int textLayout2 = 2131230988;

    public static final int textLayout3 = 2131230991;

    /**
     * textView (2131230815) is unrelated by value to textView1 to textView3 (2131230986,
     * 2131230989, 2131230992), which belong to the textLayout and checkBox triples.
     */
    public static final int textView = 2131230815;

    public static final int textView1 = 2131230986;

    public static final int textView2 = 2131230989;

    public static final int textView3 = 2131230992;

    public static final int timePicker = 2131230976;

    public static final int timerDisplay = 2131231077;

    /**
     * Several title-like ids coexist with unrelated values: action_bar_title 2131230772, this one
     * 2131230781, title_text 2131230972, headerTitle 2131231034 and txtTitle 2131231035.
     */
    public static final int title = 2131230781;

    public static final int title_text = 2131230972;

    public static final int topBarContainer = 2131231023;

    public static final int top_action_bar = 2131230770;

    public static final int top_row = 2131230869;

    public static final int troubleshoot_recording_does_not_start_or_end_on_time_view = 2131231182;

    public static final int troubleshootingButton = 2131231021;

    public static final int tvExceptionDetails = 2131231025;

    public static final int two_way_call_recording_not_supported1 = 2131230978;

    public static final int two_way_call_recording_not_supported2 = 2131230979;

    public static final int txtTitle = 2131231035;

    public static final int undoButton = 2131230966;

    public static final int undoLayout = 2131230964;

    public static final int up = 2131230771;

    public static final int useLogo = 2131230723;

    public static final int versionView = 2131230799;

    public static final int voiceNoteSeparator = 2131230919;

    public static final int voiceRecorderLayout = 2131230927;

    public static final int voiceRecorderView = 2131230814;

    public static final int voiceRecordingButton = 2131230925;

    public static final int voice_notes_list = 2131230920;

    public static final int voice_notes_list_separator = 2131230917;

    /**
     * The volume settings form one run: volumeOptionsDivider through volumeOptionsSecondary
     * (2131231103 to 2131231106), volumeDivider through volumeSecondary (2131231107 to
     * 2131231110), then gainDivider through gainSecondary (2131231111 to 2131231114).
     */
    public static final int volumeDivider = 2131231107;

    public static final int volumeLayout = 2131231108;

    public static final int volumeOptionsDivider = 2131231103;

    public static final int volumeOptionsLayout = 2131231104;

    public static final int volumeOptionsPrimary = 2131231105;

    public static final int volumeOptionsSecondary = 2131231106;

    public static final int volumePrimary = 2131231109;

    public static final int volumeSecondary = 2131231110;

    public static final int whatYouThinkView = 2131230803;

    public static final int withText = 2131230739;

    /**
     * Last by name but not by value: wrap_content is 2131230751, one above match_parent
     * (2131230750). Both lie in the low run that starts at normal (2131230720).
     */
    public static final int wrap_content = 2131230751;
}
