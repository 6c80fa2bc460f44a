/*
 * Decides whether the app's string resources are mostly Hebrew. It treats every public int field
 * of AppStringIds as a resource ID, resolves each to a string and counts letters and Hebrew
 * letters across all of them. The totals are then checked against a minimum letter count and a
 * share threshold.
 */
package com.IxneNix.JitCallRecorder.service.Licensing.language;

import android.content.Context;
import android.content.res.Resources;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.logging.LogArea;
import com.IxneNix.JitCallRecorder.Common.logging.LogWrapper;

import java.lang.reflect.Field;

public class HebrewTextDetector
{
    private static LogWrapper log = new LogWrapper(HebrewTextDetector.class, LogArea.Licensing);
    /**
     * The share of Hebrew letters among all letters must be strictly above this value; exactly
     * reaching it is not enough.
     */
    private static final double hebrewWords = 0.7;

    public static boolean isMostlyHebrew(Context context, int textLength) {
        long startTime = System.currentTimeMillis();

        Field[] fields = AppStringIds.class.getFields();

        double allWords = 0, hebrewLetters = 0;
        for (Field field : fields) {
            // Fields that are not ints, and IDs that resolve to no string, are skipped by the
            // catches and add nothing to either count.
            try {
                int resourceId = field.getInt(AppStringIds.class);
                String text = context.getString(resourceId);

                for (char c : text.toCharArray()) {
                    if (Character.isLetter(c)) {
                        allWords++;

                        // Hebrew letters alef (U+05D0) through tav (U+05EA)
                        if (c >= 1488 && c <= 1514)
                            hebrewLetters++;
                    }
                }
            } catch (Resources.NotFoundException e) {
                continue;
            } catch (Exception e) {
                continue;
            }
        }

        // allWords counts letters. Both tests must pass: for example, 100 letters with 80 Hebrew
        // and textLength 50 gives 100 > 50 and 0.8 > 0.7, so the result is true.
        boolean result = allWords > textLength && (hebrewLetters / allWords) > hebrewWords;

        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;

        return result;
    }
}
