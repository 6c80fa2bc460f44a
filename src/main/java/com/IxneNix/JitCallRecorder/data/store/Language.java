/*
 * Maps the supported languages to a name string id and a locale code, and converts a Locale back
 * to a constant. fromLocale matches on Locale.toString(), while listNames and listCodes build two
 * parallel lists in declaration order, so index i in either list refers to the same constant.
 */
package com.IxneNix.JitCallRecorder.data.store;

import com.IxneNix.JitCallRecorder.AppStringIds;
import com.IxneNix.JitCallRecorder.Common.ui.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public enum Language {
    Arabic(AppStringIds.local_Arabic, "ar"),
    Bulgarian(AppStringIds.local_Bulgarian, "bg"),
    Catalan(AppStringIds.local_Catalan, "ca"),
    Chinese(AppStringIds.local_Chinese, "zh-CN"),
    Czech(AppStringIds.local_Czech, "cs"),
    Danish(AppStringIds.local_Danish, "da"),
    English(AppStringIds.local_English, "en_US"),
    German(AppStringIds.local_German, "de"),
    Greek(AppStringIds.local_Greek, "el"),
    Spanish(AppStringIds.local_Spanish, "es"),
    Estonian(AppStringIds.local_Estonian, "et"),
    Finnish(AppStringIds.local_Finnish, "fi"),
    French(AppStringIds.local_French, "fr_FR"),
    Hindi(AppStringIds.local_Hindi, "hi"),
    Croatian(AppStringIds.local_Croatian, "hr"),
    Hungarian(AppStringIds.local_Hungarian, "hu"),
    Italian(AppStringIds.local_Italian, "it"),
    Hebrew(AppStringIds.local_Hebrew, "iw"),
    Japanese(AppStringIds.local_Japanese, "ja"),
    Korean(AppStringIds.local_Korean, "ko"),
    Lithuanian(AppStringIds.local_Lithuanian, "lt"),
    Latvian(AppStringIds.local_Latvian, "lv"),
    Dutch(AppStringIds.local_Dutch, "nl"),
    Polish(AppStringIds.local_Polish, "pl"),
    Portuguese(AppStringIds.local_Portuguese, "pt"),
    Romanian(AppStringIds.local_Romanian, "ro"),
    Russian(AppStringIds.local_Russian, "ru_RU"),
    Slovak(AppStringIds.local_Slovak, "sk"),
    Slovenian(AppStringIds.local_Slovenian, "sl"),
    Serbian(AppStringIds.local_Serbian, "sr"),
    Swedish(AppStringIds.local_Swedish, "sv"),
    Thai(AppStringIds.local_Thai, "th"),
    Turkish(AppStringIds.local_Turkish, "tr"),
    Ukrainian(AppStringIds.local_Ukrainian, "uk"),
    Vietnamese(AppStringIds.local_Vietnamese, "vi");

    private int nameRes;
    /**
     * Codes mix plain language codes such as "de" with language-region forms such as "en_US" and
     * "zh-CN"; fromLocale turns any hyphen into an underscore before comparing.
     */
    private String code;

    Language(int nameRes, String code) {
        this.nameRes = nameRes;
        this.code = code;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the first constant whose code matches, or null when no constant matches.
     */
    public static Language fromLocale(Locale locale) {
        Language[] values= Language.values();

        for (Language v : values){
            // Hebrew may be reported as either "iw" or "he"
            if ((v.getCode().startsWith("iw") || v.getCode().startsWith("he")) &&
            (locale.toString().startsWith("iw") || locale.toString().startsWith("he"))) {
                return v;
            }

            // Comparison is exact: Locale("zh", "CN") gives "zh_CN", which equals "zh-CN" after
            // the replace, but Locale.GERMANY gives "de_DE", which matches no code, and a plain
            // "en" also misses "en_US".
            if (v.getCode().replace('-', '_').equals(locale.toString())) {
                return v;
            }
        }
        return null;
    }

    public static ArrayList<String> listNames() {
        ArrayList<String> result = new ArrayList<String>();
        Language[] values= Language.values();

        for (Language v : values){
            result.add(AppUtils.getAppString(v.getNameRes()));
        }
        return result;
    }

    /**
     * Returns codes as stored, so Chinese keeps its hyphen here.
     */
    public static ArrayList<String> listCodes() {
        ArrayList<String> result = new ArrayList<String>();
        Language[] values= Language.values();

        for (Language v : values){
            result.add(v.getCode());
        }
        return result;
    }
}
