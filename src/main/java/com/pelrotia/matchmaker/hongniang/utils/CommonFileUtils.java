/*
 * Reads optional text settings from a cached JSON file returned by AssistUtil.getPropositionFile,
 * with built-in fallbacks. getNearbyTitle goes through readCachedString, which returns the string
 * value of one top-level key, then takes the title of the first element of that JSON array.
 * getSayHiGreeting reads the same file directly, takes the sayhi_keywords value and passes it, or
 * AppConstants.DEFAULT_SAYHI_KEYWORDS, to pickGreeting. pickGreeting decodes a JSON list with Gson
 * and returns a random element.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import com.cosmos.mdlog.MDLog;
import com.google.gson.Gson;
import com.pelrotia.matchmaker.hongniang.AppConstants;
import com.pelrotia.matchmaker.apng.cache.AssistUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.StreamUtils;
import com.pelrotia.matchmaker.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonFileUtils {

    /**
     * Falls back to the same-city label when the key is absent or empty, the array is empty, or
     * the text is not valid JSON; if the first element has no title, optString yields an empty
     * string, which is returned as is.
     */
    public static String getNearbyTitle() {
        try {
            String phrases = readCachedString("nearby_page_name", null);
            if (StringUtils.isNotEmpty(phrases)) {
                JSONArray array = new JSONArray(phrases);
                if (array.length() > 0) {
                    JSONObject object = array.getJSONObject(0);
                    return object.optString("title");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "同城";
    }

    /**
     * Returns defaultVal when the file is missing, empty or unreadable; when the file parses but
     * lacks the key, optString returns an empty string rather than defaultVal.
     */
    private static String readCachedString(String title, String defaultVal) {
        File file = AssistUtil.getPropositionFile();
        if (file == null || !file.exists()) {
            return defaultVal;
        }

        try (FileInputStream inputStream = new FileInputStream(file)) {
            byte[] bytes = StreamUtils.readBytes(inputStream);
            String strJson = new String(bytes);
            if (StringUtils.isNotEmpty(strJson)) {
                JSONObject object = new JSONObject(strJson);
                return object.optString(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultVal;
    }

    /**
     * Every failure path (no file, empty file, missing or empty key, read or parse error) ends
     * with the default keyword list.
     */
    public static String getSayHiGreeting() {
        File file = AssistUtil.getPropositionFile();
        if (file.exists()) {
            try (FileInputStream inputStream = new FileInputStream(file)) {
                byte[] bytes = StreamUtils.readBytes(inputStream);

                String url = new String(bytes);
                MDLog.d("ChatActivity", "url: " + url);
                if (StringUtils.isNotEmpty(url)) {
                    JSONObject object = new JSONObject(url);
                    url = object.optString("sayhi_keywords");

                    if (StringUtils.isEmpty(url)) {
                        return pickGreeting(AppConstants.DEFAULT_SAYHI_KEYWORDS);
                    }

                    return pickGreeting(url);
                } else {
                    return pickGreeting(AppConstants.DEFAULT_SAYHI_KEYWORDS);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return pickGreeting(AppConstants.DEFAULT_SAYHI_KEYWORDS);
            }
        }

        return pickGreeting(AppConstants.DEFAULT_SAYHI_KEYWORDS);
    }

    /**
     * An empty or null decoded list yields the hello fallback; otherwise one element is picked
     * uniformly, e.g. three keywords give nextInt(3) in 0..2.
     */
    private static String pickGreeting(String json) {
        Gson gson = new Gson();
        Type type = new ObjectListToken().getType();
        List<String> list = gson.fromJson(json, type);
        if (ListUtil.isEmpty(list)) {
            return "你好";
        } else if (list.size() > 0) {
            Random random = new Random();
            return list.get(random.nextInt(list.size()));
        } else {
            return "你好";
        }
    }

}
