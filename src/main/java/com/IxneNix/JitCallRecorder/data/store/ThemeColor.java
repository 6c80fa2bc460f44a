/*
 * Enumerates five app colour themes, each bundling a name string id with colour, drawable and
 * style ids for banners, switches, app and notes themes, and contact icons. The constructor stores
 * its twelve arguments in order into the twelve fields, and the getters hand them out unchanged.
 * listNames and listThemes both follow declaration order, so index i in the name list and in the
 * theme list refers to the same constant.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.ColorIds;
import com.IxneNix.JitCallRecorder.DrawableIds;
import com.IxneNix.JitCallRecorder.StyleIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

public enum ThemeColor {
    /**
     * Argument order must match the constructor's parameter order exactly; since all twelve are
     * int, swapping two ids compiles without error but hands the wrong resource to a getter.
     */
    BLUE(AppStringIds.blue, ColorIds.app_theme_blue, DrawableIds.theme_blue, DrawableIds.jit_call_recorder_banner_blue, DrawableIds.jit_call_notes_banner_blue, DrawableIds.switch_track_blue, DrawableIds.switch_inner_blue, StyleIds.AppThemeBlue, StyleIds.AppNotesThemeBlue, DrawableIds.ic_action_users_blue, DrawableIds.ic_contact_picture_blue, DrawableIds.ic_contact_picture_round_blue),
    RED(AppStringIds.red, ColorIds.app_theme_red, DrawableIds.theme_red, DrawableIds.jit_call_recorder_banner_red, DrawableIds.jit_call_notes_banner_red, DrawableIds.switch_track_red, DrawableIds.switch_inner_red, StyleIds.AppThemeRed, StyleIds.AppNotesThemeRed, DrawableIds.ic_action_users_red, DrawableIds.ic_contact_picture_red, DrawableIds.ic_contact_picture_round_red),
    GREEN(AppStringIds.green, ColorIds.app_theme_green, DrawableIds.theme_green, DrawableIds.jit_call_recorder_banner_green, DrawableIds.jit_call_notes_banner_green, DrawableIds.switch_track_green, DrawableIds.switch_inner_green, StyleIds.AppThemeGreen, StyleIds.AppNotesThemeGreen, DrawableIds.ic_action_users_green, DrawableIds.ic_contact_picture_green, DrawableIds.ic_contact_picture_round_green),
    YELLOW(AppStringIds.yellow, ColorIds.app_theme_yellow, DrawableIds.theme_yellow, DrawableIds.jit_call_recorder_banner_yellow, DrawableIds.jit_call_notes_banner_yellow, DrawableIds.switch_track_yellow, DrawableIds.switch_inner_yellow, StyleIds.AppThemeYellow, StyleIds.AppNotesThemeYellow, DrawableIds.ic_action_users_yellow, DrawableIds.ic_contact_picture_yellow, DrawableIds.ic_contact_picture_round_yellow),
    /**
     * PURPLE mixes naming stems: its resources use light_purple or purple_light and its styles
     * plain Purple, so a search for one stem misses the rest.
     */
    PURPLE(AppStringIds.purple, ColorIds.app_theme_light_purple, DrawableIds.theme_purple_light, DrawableIds.jit_call_recorder_banner_purple_light, DrawableIds.jit_call_notes_banner_purple_light, DrawableIds.switch_track_purple_light, DrawableIds.switch_inner_purple_light, StyleIds.AppThemePurple, StyleIds.AppNotesThemePurple, DrawableIds.ic_action_users_light_purple, DrawableIds.ic_contact_picture_light_purple, DrawableIds.ic_contact_picture_round_light_purple);

    /**
     * Every field is assigned once in the constructor and never reassigned, so each constant's ids
     * stay fixed.
     */
    private int nameRes;
    private int themeRes;
    private int themeStyleRes;
    /**
     * bannerRes and notesBannerRes take the jit_call_recorder_banner and jit_call_notes_banner
     * drawables of the same colour.
     */
    private int bannerRes;
    private int notesBannerRes;
    /**
     * switchTrackRes and switchInnerRes take the switch_track and switch_inner drawables of that
     * colour.
     */
    private int switchTrackRes;
    private int switchInnerRes;
    private int appThemeRes;
    private int notesThemeRes;
    /**
     * usersIconRes takes ic_action_users, contactIconRes ic_contact_picture and
     * contactRoundIconRes ic_contact_picture_round, each in the theme's colour.
     */
    private int usersIconRes;
    private int contactIconRes;
    private int contactRoundIconRes;

    /**
     * themeRes receives a ColorIds entry and themeStyleRes a theme drawable. appThemeRes and
     * notesThemeRes receive the StyleIds styles.
     */
    ThemeColor(int nameRes, int themeRes, int themeStyleRes, int bannerRes, int notesBannerRes, int switchTrackRes, int switchInnerRes, int appThemeRes, int notesThemeRes, int usersIconRes, int contactIconRes, int contactRoundIconRes) {
        this.nameRes = nameRes;
        this.themeRes = themeRes;
        this.themeStyleRes = themeStyleRes;
        this.bannerRes = bannerRes;
        this.notesBannerRes = notesBannerRes;
        this.switchTrackRes = switchTrackRes;
        this.switchInnerRes = switchInnerRes;
        this.appThemeRes = appThemeRes;
        this.notesThemeRes = notesThemeRes;
        this.usersIconRes = usersIconRes;
        this.contactIconRes = contactIconRes;
        this.contactRoundIconRes = contactRoundIconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getThemeRes() {
        return themeRes;
    }

    public int getThemeStyleRes() {
        return themeStyleRes;
    }

    public int getBannerRes() {
        return bannerRes;
    }

    public int getNotesBannerRes() {
        return notesBannerRes;
    }

    public int getSwitchTrackRes() {
        return switchTrackRes;
    }

    public int getSwitchInnerRes() {
        return switchInnerRes;
    }

    public int getAppThemeRes() {
        return appThemeRes;
    }

    public int getNotesThemeRes() {
        return notesThemeRes;
    }

    public int getUsersIconRes() {
        return usersIconRes;
    }

    public int getContactIconRes() {
        return contactIconRes;
    }

    /**
     * Resolves each nameRes through AppUtils.getAppString, e.g. BLUE at 0 yields the string for
     * AppStringIds.blue, PURPLE at 4 that for AppStringIds.purple.
     */
    public static ArrayList<String> listNames() {
        ArrayList<String> result = new ArrayList<String>();
        ThemeColor[] values= ThemeColor.values();

        for (ThemeColor v : values){
            result.add(AppUtils.getAppString(v.getNameRes()));
        }
        return result;
    }

    /**
     * Copies values() into a new ArrayList, so adding to or removing from the result leaves the
     * enum untouched.
     */
    public static ArrayList<ThemeColor> listThemes() {
        ArrayList<ThemeColor> result = new ArrayList<ThemeColor>();
        ThemeColor[] values= ThemeColor.values();

        for (ThemeColor v : values){
            result.add(v);
        }
        return result;
    }
}
