/*
 * Holds a fixed table of public int constants and has no behavior. The 204 values are distinct and
 * together fill every integer from 2131492864 through 2131493067. Names are listed in character
 * order, so the values rise by one down most of the table and jump only where the two orders
 * differ.
 */
package com.IxneNix.JitCallRecorder;

/**
 * Serves only as a holder for static constants; being final, it cannot be subclassed.
 */
public final class StyleIds {
   /**
    * Each field is a compile-time constant, so Java copies its value into every class that reads
    * it; a changed value here takes effect in those classes only after they are recompiled.
    */
   public static final int AppBaseTheme = 2131492864;
   public static final int AppNotesTheme = 2131492865;
   public static final int AppNotesThemeBlue = 2131492866;
   public static final int AppNotesThemeBlue_ActionBar = 2131492867;
   public static final int AppNotesThemeGreen = 2131492868;
   public static final int AppNotesThemeGreen_ActionBar = 2131492869;
   public static final int AppNotesThemePurple = 2131492870;
   public static final int AppNotesThemePurple_ActionBar = 2131492871;
   public static final int AppNotesThemeRed = 2131492872;
   public static final int AppNotesThemeRed_ActionBar = 2131492873;
   public static final int AppNotesThemeYellow = 2131492874;
   public static final int AppNotesThemeYellow_ActionBar = 2131492875;
   public static final int AppNotesTheme_ActionBar = 2131492876;
   public static final int AppTheme = 2131492877;
   public static final int AppThemeBlue = 2131492878;
   public static final int AppThemeBlue_ActionBar = 2131492879;
   public static final int AppThemeGreen = 2131492880;
   public static final int AppThemeGreen_ActionBar = 2131492881;
   public static final int AppThemePurple = 2131492882;
   public static final int AppThemePurple_ActionBar = 2131492883;
   public static final int AppThemeRed = 2131492884;
   public static final int AppThemeRed_ActionBar = 2131492885;
   public static final int AppThemeYellow = 2131492886;
   public static final int AppThemeYellow_ActionBar = 2131492887;
   public static final int AppTheme_ActionBar = 2131492888;
   public static final int AppTheme_ActionBarPopupMenu = 2131492889;
   public static final int AppTheme_ActionBar_Overflow = 2131492890;
   public static final int AppTheme_ActionBar_SubTitle = 2131492891;
   public static final int AppTheme_ActionBar_Title = 2131492892;
   public static final int AppTheme_Spinner = 2131492893;
   public static final int CategoriesListView = 2131492894;
   public static final int ContactListView = 2131492895;
   public static final int CustomActionBarStyle = 2131492896;
   public static final int DialogTheme = 2131492897;
   public static final int DialogWithoutTitleTheme = 2131492898;
   public static final int DrawerListGraySeparatorTextViewStyle = 2131492899;
   public static final int ListGraySeparatorTextViewStyle = 2131492900;
   public static final int ListLightGraySeparatorTextViewStyle = 2131492901;
   public static final int ListSeparatorHoloLightTextViewStyle = 2131492902;
   public static final int ListSeparatorSettingsTextViewStyle = 2131492903;
   public static final int ListSeparatorTextViewStyle = 2131492904;
   public static final int NoActionBar = 2131492905;
   public static final int NoTitleText = 2131492906;
   public static final int RecordingListView = 2131492907;
   public static final int SettingsPrimaryText = 2131492908;
   public static final int SettingsSecondaryText = 2131492909;
   /**
    * The next four names, TextAppearanceLarge through TextAppearanceSmall, sort before the
    * underscored names because letters come before '_' in character order. Even so, their values
    * are 2131492952 to 2131492955, which come after the 41 TextAppearance_ values from 2131492911
    * to 2131492951.
    */
   public static final int TextAppearance = 2131492910;
   public static final int TextAppearanceLarge = 2131492952;
   public static final int TextAppearanceListItemSmall = 2131492953;
   public static final int TextAppearanceMedium = 2131492954;
   public static final int TextAppearanceSmall = 2131492955;
   public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 2131492911;
   public static final int TextAppearance_AppCompat_Base_SearchResult = 2131492912;
   public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 2131492913;
   public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 2131492914;
   public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 2131492915;
   public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 2131492916;
   public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 2131492917;
   public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 2131492918;
   public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 2131492919;
   public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 2131492920;
   public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 2131492921;
   public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131492922;
   public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131492923;
   public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131492924;
   public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131492925;
   public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131492926;
   public static final int TextAppearance_AppCompat_SearchResult_Title = 2131492927;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131492928;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131492929;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131492930;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131492931;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131492932;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131492933;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131492934;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131492935;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131492936;
   public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 2131492937;
   public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 2131492938;
   public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 2131492939;
   public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 2131492940;
   public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 2131492941;
   public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 2131492942;
   public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 2131492943;
   public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 2131492944;
   public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 2131492945;
   public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 2131492946;
   public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131492947;
   public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131492948;
   public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131492949;
   public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 2131492950;
   public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131492951;
   /**
    * Values resume rising by one here at 2131492956, right after TextAppearanceSmall.
    */
   public static final int Theme_AppCompat = 2131492956;
   public static final int Theme_AppCompat_Base_CompactMenu = 2131492957;
   public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 2131492958;
   public static final int Theme_AppCompat_CompactMenu = 2131492959;
   public static final int Theme_AppCompat_CompactMenu_Dialog = 2131492960;
   public static final int Theme_AppCompat_DialogWhenLarge = 2131492961;
   public static final int Theme_AppCompat_Light = 2131492962;
   public static final int Theme_AppCompat_Light_DarkActionBar = 2131492963;
   public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131492964;
   public static final int Theme_Base = 2131492965;
   public static final int Theme_Base_AppCompat = 2131492966;
   /**
    * Theme_Base_AppCompat_DialogWhenLarge takes 2131492969, while the two Dialog_FixedSize entries
    * below it take 2131492967 and 2131492968, so at this spot list order and value order disagree.
    */
   public static final int Theme_Base_AppCompat_DialogWhenLarge = 2131492969;
   /**
    * This entry and Theme_Base_AppCompat_Light_DialogWhenLarge_Base hold the two largest values,
    * 2131493066 and 2131493067, outside the run that the surrounding names follow.
    */
   public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 2131493066;
   public static final int Theme_Base_AppCompat_Dialog_FixedSize = 2131492967;
   public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 2131492968;
   /**
    * From here to the end, except for the entry holding 2131493067, values rise by one per line
    * from 2131492970 to 2131493065.
    */
   public static final int Theme_Base_AppCompat_Light = 2131492970;
   public static final int Theme_Base_AppCompat_Light_DarkActionBar = 2131492971;
   public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 2131492972;
   public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 2131493067;
   public static final int Theme_Base_Light = 2131492973;
   public static final int Theme_IAPTheme = 2131492974;
   public static final int WalletFragmentDefaultButtonTextAppearance = 2131492975;
   public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131492976;
   public static final int WalletFragmentDefaultDetailsTextAppearance = 2131492977;
   public static final int WalletFragmentDefaultStyle = 2131492978;
   public static final int Widget_AppCompat_ActionBar = 2131492979;
   public static final int Widget_AppCompat_ActionBar_Solid = 2131492980;
   public static final int Widget_AppCompat_ActionBar_TabBar = 2131492981;
   public static final int Widget_AppCompat_ActionBar_TabText = 2131492982;
   public static final int Widget_AppCompat_ActionBar_TabView = 2131492983;
   public static final int Widget_AppCompat_ActionButton = 2131492984;
   public static final int Widget_AppCompat_ActionButton_CloseMode = 2131492985;
   public static final int Widget_AppCompat_ActionButton_Overflow = 2131492986;
   public static final int Widget_AppCompat_ActionMode = 2131492987;
   public static final int Widget_AppCompat_ActivityChooserView = 2131492988;
   public static final int Widget_AppCompat_AutoCompleteTextView = 2131492989;
   public static final int Widget_AppCompat_Base_ActionBar = 2131492990;
   public static final int Widget_AppCompat_Base_ActionBar_Solid = 2131492991;
   public static final int Widget_AppCompat_Base_ActionBar_TabBar = 2131492992;
   public static final int Widget_AppCompat_Base_ActionBar_TabText = 2131492993;
   public static final int Widget_AppCompat_Base_ActionBar_TabView = 2131492994;
   public static final int Widget_AppCompat_Base_ActionButton = 2131492995;
   public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 2131492996;
   public static final int Widget_AppCompat_Base_ActionButton_Overflow = 2131492997;
   public static final int Widget_AppCompat_Base_ActionMode = 2131492998;
   public static final int Widget_AppCompat_Base_ActivityChooserView = 2131492999;
   public static final int Widget_AppCompat_Base_AutoCompleteTextView = 2131493000;
   public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 2131493001;
   public static final int Widget_AppCompat_Base_ListPopupWindow = 2131493002;
   public static final int Widget_AppCompat_Base_ListView_DropDown = 2131493003;
   public static final int Widget_AppCompat_Base_ListView_Menu = 2131493004;
   public static final int Widget_AppCompat_Base_PopupMenu = 2131493005;
   public static final int Widget_AppCompat_Base_ProgressBar = 2131493006;
   public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 2131493007;
   public static final int Widget_AppCompat_Base_Spinner = 2131493008;
   public static final int Widget_AppCompat_DropDownItem_Spinner = 2131493009;
   public static final int Widget_AppCompat_Light_ActionBar = 2131493010;
   public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131493011;
   public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131493012;
   public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131493013;
   public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131493014;
   public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131493015;
   public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131493016;
   public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131493017;
   public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131493018;
   public static final int Widget_AppCompat_Light_ActionButton = 2131493019;
   public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131493020;
   public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131493021;
   public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131493022;
   public static final int Widget_AppCompat_Light_ActivityChooserView = 2131493023;
   public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131493024;
   public static final int Widget_AppCompat_Light_Base_ActionBar = 2131493025;
   public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 2131493026;
   public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 2131493027;
   public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 2131493028;
   public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 2131493029;
   public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 2131493030;
   public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 2131493031;
   public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 2131493032;
   public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 2131493033;
   public static final int Widget_AppCompat_Light_Base_ActionButton = 2131493034;
   public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 2131493035;
   public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 2131493036;
   public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 2131493037;
   public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 2131493038;
   public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 2131493039;
   public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 2131493040;
   public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 2131493041;
   public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 2131493042;
   public static final int Widget_AppCompat_Light_Base_PopupMenu = 2131493043;
   public static final int Widget_AppCompat_Light_Base_Spinner = 2131493044;
   public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131493045;
   public static final int Widget_AppCompat_Light_ListPopupWindow = 2131493046;
   public static final int Widget_AppCompat_Light_ListView_DropDown = 2131493047;
   public static final int Widget_AppCompat_Light_PopupMenu = 2131493048;
   public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131493049;
   public static final int Widget_AppCompat_ListPopupWindow = 2131493050;
   public static final int Widget_AppCompat_ListView_DropDown = 2131493051;
   public static final int Widget_AppCompat_ListView_Menu = 2131493052;
   public static final int Widget_AppCompat_PopupMenu = 2131493053;
   public static final int Widget_AppCompat_ProgressBar = 2131493054;
   public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131493055;
   public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131493056;
   /**
    * Lowercase names follow all the capitalized ones because uppercase letters sort before
    * lowercase in character order.
    */
   public static final int addressButton = 2131493057;
   public static final int addressDetail = 2131493058;
   public static final int addressHeader = 2131493059;
   public static final int contactNameTitle = 2131493060;
   public static final int listViewActivatedStyle = 2131493061;
   public static final int quickContactBadgeStyle = 2131493062;
   public static final int searchTextHiglight = 2131493063;
   public static final int switch_blue = 2131493064;
   /**
    * switch_green closes the run at 2131493065. Because every integer from 2131492864 to
    * 2131493067 is already used, a new constant given a value inside that range would duplicate an
    * existing one.
    */
   public static final int switch_green = 2131493065;
}
