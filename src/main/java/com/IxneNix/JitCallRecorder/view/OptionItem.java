/*
 * Holds an id with primary and secondary text and converts items to and from JSON objects and
 * lists of JSON strings. Errors are logged rather than thrown: single conversions return null, and
 * list parsing skips strings that are not valid JSON.
 */
package com.IxneNix.JitCallRecorder.view;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

public class OptionItem {

    private static LogWrapper log = new LogWrapper(OptionItem.class, LogArea.UI);

    public OptionItem() {
    }

    public OptionItem(int id, String primaryText, String secondaryText) {
        this.id = id;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    private int id;
    private String primaryText;
    private String secondaryText;

    /**
     * A missing or wrongly typed ID, PRIMARY_TEXT or SECONDARY_TEXT key makes this log the error
     * and return null.
     */
    public static OptionItem fromJson(JSONObject item) {
        OptionItem result = null;
        try {
            int id = item.getInt("ID");
            String primaryText = item.getString("PRIMARY_TEXT");
            String secondaryText = item.getString("SECONDARY_TEXT");
            result = new OptionItem(id, primaryText, secondaryText);
        } catch (JSONException e) {
            log.errorWithTrace("Exception in toJSON method", e);
        }
        return result;
    }

    /**
     * Null or empty input gives an empty list. A string that fails to parse is skipped, while a
     * valid object with missing keys adds a null entry from fromJson.
     */
    public static ArrayList listFromJson(ArrayList<String> values) {
        ArrayList result = new ArrayList<OptionItem>();

        if (values != null && values.size() > 0)
            for (String item : values) {
                try {
                    JSONObject json = new JSONObject(item);
                    OptionItem option = fromJson(json);
                    result.add(option);
                } catch (JSONException e) {
                    log.errorWithTrace("Exception in fromJSON method", e);
                }
            }

        return result;
    }

    /**
     * Example: id 3 with texts "Work" and "Office" gives
     * {"ID":3,"PRIMARY_TEXT":"Work","SECONDARY_TEXT":"Office"}. A null text is left out by put, so
     * fromJson cannot read that item back.
     */
    public static JSONObject toJson(OptionItem option) {
        JSONObject result = new JSONObject();
        try {
            result.put("ID", option.id);
            result.put("PRIMARY_TEXT", option.primaryText);
            result.put("SECONDARY_TEXT", option.secondaryText);
        } catch (JSONException e) {
            log.errorWithTrace("Exception in toJSON method", e);
            result = null;
        }
        return result;
    }

    /**
     * Each item becomes one JSON string in input order, and null or empty input gives an empty
     * list.
     */
    public static ArrayList listToJson(ArrayList<OptionItem> items) {
        ArrayList result = new ArrayList<String>();

        if (items != null && items.size() > 0)
            for (OptionItem item : items) {
                JSONObject json = toJson(item);
                result.add(json.toString());
            }

        return result;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }
}
