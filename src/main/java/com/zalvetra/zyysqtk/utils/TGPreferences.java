/*
 * Static access to two SharedPreferences files through the application context. The general file
 * holds strings, ints, booleans and JSON-encoded lists; the answer file holds answer records.
 * Every write uses apply: it updates memory at once, so an immediate read sees it, and it reaches
 * disk asynchronously. Lists are stored as a Gson JSON array string and rebuilt element by element
 * for a given class.
 */
package com.zalvetra.zyysqtk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalvetra.zyysqtk.TGApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的本地存储（SharedPreferences）
 */
public class TGPreferences {
    private static final String PREFERENCES_NAME = "tg_preferences";
    private static final String ANSWER_PREFERENCES_NAME = "tg_answers";

    private static SharedPreferences getPreferences() {
        return TGApplication.mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only getAnswer, putAnswer and deleteAllQuestions use this file.
     */
    private static SharedPreferences getAnswerPreferences() {
        return TGApplication.mContext.getSharedPreferences(ANSWER_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringValue(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * 没有保存过时返回 ""
     */
    public static String getStringValue(String key) {
        return getPreferences().getString(key, "");
    }

    public static void setIntegerValue(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getIntegerValue(String key) {
        // An unsaved key reads as 0, indistinguishable from a stored 0.
        return getPreferences().getInt(key, 0);
    }

    public static void setBooleanValue(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleangerValue(String key) {
        return getBooleangerValue(key, false);
    }

    public static boolean getBooleangerValue(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * 没有保存过时返回 null
     */
    public static <T> List<T> getList(String key, Class<T> cls) {
        // The null default, unlike getStringValue's "", lets a missing key be told apart from a
        // stored value.
        String json = getPreferences().getString(key, null);
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        // Parsed as a generic JsonArray and converted element by element with cls, because a
        // List<T>'s element type is erased at runtime. A stored value that is not a JSON array
        // makes getAsJsonArray throw IllegalStateException.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    /**
     * 传 null 时清除
     */
    public static <T> void setList(String key, List<T> list) {
        if (list == null) {
            getPreferences().edit().remove(key).apply();
        } else {
            // An empty list is stored as "[]" and read back as an empty list, not null.
            getPreferences().edit().putString(key, new Gson().toJson(list)).apply();
        }
    }

    /**
     * Shares its key space with getBooleangerValue and defaults to false.
     */
    public static boolean getIsFirstMyClass(String key) {
        return getBooleangerValue(key, false);
    }

    /**
     * Writes the same boolean that getIsFirstMyClass reads.
     */
    public static void putIsFirstMyClass(String key, boolean value) {
        setBooleanValue(key, value);
    }

    /**
     * 做题记录，没有时返回 null
     */
    public static String getAnswer(String key) {
        return getAnswerPreferences().getString(key, null);
    }

    public static void putAnswer(String key, String value) {
        getAnswerPreferences().edit().putString(key, value).apply();
    }

    /**
     * Removes only the single given key from the answer file.
     */
    public static void deleteAllQuestions(String key) {
        getAnswerPreferences().edit().remove(key).apply();
    }
}
