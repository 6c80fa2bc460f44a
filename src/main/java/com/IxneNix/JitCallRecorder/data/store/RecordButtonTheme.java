/*
 * Enumerates five colour themes for the recording buttons, each bundling a name string id with
 * five drawable ids. listNames turns each theme's name id into a display string, and listThemes
 * returns the constants in the same order, so index i in both lists refers to the same theme.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.DrawableIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;

public enum RecordButtonTheme {
    BLUE(AppStringIds.blue, DrawableIds.btn_record, DrawableIds.btn_record_without_red_dot, DrawableIds.btn_pause_recording, DrawableIds.btn_add_note, DrawableIds.btn_close_note),
    RED(AppStringIds.red, DrawableIds.btn_record_red, DrawableIds.btn_record_without_red_dot_red, DrawableIds.btn_pause_recording_red, DrawableIds.btn_add_note_red, DrawableIds.btn_close_note_red),
    GREEN(AppStringIds.green, DrawableIds.btn_record_green, DrawableIds.btn_record_without_red_dot_green, DrawableIds.btn_pause_recording_green, DrawableIds.btn_add_note_green, DrawableIds.btn_close_note_green),
    YELLOW(AppStringIds.yellow, DrawableIds.btn_record_yellow, DrawableIds.btn_record_without_red_dot_yellow, DrawableIds.btn_pause_recording_yellow, DrawableIds.btn_add_note_yellow, DrawableIds.btn_close_note_yellow),
    PURPLE(AppStringIds.purple, DrawableIds.btn_record_light_purple, DrawableIds.btn_record_without_red_dot_light_purple, DrawableIds.btn_pause_recording_purple_light, DrawableIds.btn_add_note_light_purple, DrawableIds.btn_close_note_purple_light);

    /**
     * Holds the first constructor argument, the name string id such as AppStringIds.blue, which
     * listNames resolves.
     */
    private int recordRes;
    /**
     * Receives the second argument, the btn_record drawable family, e.g. btn_record_red for RED.
     */
    private int recordNoDotRes;
    /**
     * Receives the third argument, the btn_record_without_red_dot drawable family.
     */
    private int recordNoDotAltRes;
    private int pauseRes;
    private int addNoteRes;
    private int closeNoteRes;

    RecordButtonTheme(int recordRes, int recordNoDotRes, int recordNoDotAltRes, int pauseRes, int addNoteRes, int closeNoteRes) {
        this.recordRes = recordRes;
        this.recordNoDotRes = recordNoDotRes;
        this.recordNoDotAltRes = recordNoDotAltRes;
        // pauseRes, addNoteRes and closeNoteRes line up with their arguments: btn_pause_recording,
        // btn_add_note and btn_close_note in each colour.
        this.pauseRes = pauseRes;
        this.addNoteRes = addNoteRes;
        this.closeNoteRes = closeNoteRes;
    }

    public int getRecordRes() {
        return recordRes;
    }

    public int getRecordNoDotRes() {
        return recordNoDotRes;
    }

    public int getRecordNoDotAltRes() {
        return recordNoDotAltRes;
    }

    public int getPauseRes() {
        return pauseRes;
    }

    /**
     * Resolves getRecordRes, which holds the name string id, e.g. RED yields the string for
     * AppStringIds.red.
     */
    public static ArrayList<String> listNames() {
        ArrayList<String> result = new ArrayList<String>();
        RecordButtonTheme[] values= RecordButtonTheme.values();

        for (RecordButtonTheme v : values){
            result.add(AppUtils.getAppString(v.getRecordRes()));
        }
        return result;
    }

    /**
     * Copies values() into a mutable list in declaration order, BLUE at 0 through PURPLE at 4.
     */
    public static ArrayList<RecordButtonTheme> listThemes() {
        ArrayList<RecordButtonTheme> result = new ArrayList<RecordButtonTheme>();
        RecordButtonTheme[] values= RecordButtonTheme.values();

        for (RecordButtonTheme v : values){
            result.add(v);
        }
        return result;
    }

    public int getAddNoteRes() {
        return addNoteRes;
    }

    public int getCloseNoteRes() {
        return closeNoteRes;
    }
}
