/*
 * Pairs a string resource id with a drawable resource id. It converts lists of such pairs to and
 * from JSON strings keyed by stringID and drawableID. JSON errors are logged, never thrown:
 * fromJson returns null for a bad object, fromJsonStrings adds that null or skips a string that
 * does not parse, and toJson returns null on failure.
 */
package com.IxneNix.JitCallRecorder;

import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceItem {

    private static LogWrapper LOG = new LogWrapper(ResourceItem.class, LogArea.UI);

    /**
     * toJson writes these key names and fromJson reads them, so renaming one breaks reading JSON
     * written with the old name.
     */
    public static String KEY_STRING_ID = "stringID";
    public static String KEY_DRAWABLE_ID = "drawableID";

    private int stringId;
    private int drawableId;

    public ResourceItem(int stringId, int drawableId) {
        this.stringId = stringId;
        this.drawableId = drawableId;
    }

    public static ResourceItem fromJson(JSONObject jsonObject) {
        ResourceItem result = null;
        try {
            // getInt throws when a key is missing or not convertible to an int, so both keys are
            // required; for example, {"stringID":5} gives null.
            int stringId = jsonObject.getInt(KEY_STRING_ID);
            int drawableId = jsonObject.getInt(KEY_DRAWABLE_ID);
            result =  new ResourceItem(stringId, drawableId);
        }
        catch (JSONException ex)
        {
            LOG.errorWithTrace("Exception in fromJSON method", ex);
        }
        return result;
    }

    public static ArrayList toJsonStrings(ArrayList list) {
        ArrayList result = new ArrayList();
        // Null or empty input yields an empty list, never null.
        if(list != null && list.size()>0) {
            for(ResourceItem item : (ArrayList<ResourceItem>)list) {
                result.add(toJson(item).toString());
            }
        }
        return result;
    }

    public static JSONObject toJson(ResourceItem item) {
        JSONObject result = new JSONObject();
        try {
            result.put(KEY_STRING_ID, item.getStringId());
            result.put(KEY_DRAWABLE_ID, item.getDrawableId());
        }
        catch (JSONException ex)
        {
            LOG.errorWithTrace("Exception in fromJSON method", ex);
            result = null;
        }
        return result;
    }

    public static ArrayList fromJsonStrings(ArrayList list) {
        ArrayList result = new ArrayList();
        if(list != null && list.size()>0) {
            // Every element must be a String, or this loop throws ClassCastException.
            for(String json : (ArrayList<String>)list) {
                try {
                    result.add(fromJson(new JSONObject(json)));
                }
                catch (JSONException ex)
                {
                    LOG.errorWithTrace("Exception in fromJSON method", ex);
                }
            }
        }
        return result;
    }

    public int getStringId() {
        return stringId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
