/*
 * Wraps one SharedPreferences file in a process-wide instance with typed getters and setters, a
 * stored notice list and a string map. initialize or getInstance must run with a context before
 * the instance is used, and contexts passed later are ignored. The simple setters write with
 * apply, while saveNoticeList and setMap write with commit. For an absent key the getters return
 * false, zero, an empty string or an empty set.
 */
package com.solbenix.store.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.solbenix.baselibs.utils.ParseUtils;
import com.solbenix.baselibs.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简易的SharedPreferences存储工具
 * 以singleton作为访问入口
 */

public class PreferenceUtils {

    private static final String TAG = "PreferenceUtils";
    /**
     * 缓存文件的名称
     */
    private static final String PREF_FILE_NAME = "config";

    /**
     * Opened once in the constructor from the first context given; every method reads and writes
     * this file.
     */
    private final SharedPreferences mPreferences;

    private static PreferenceUtils sInstance;

    private PreferenceUtils(final Context context) {
        mPreferences = context.getSharedPreferences(
                PREF_FILE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * 初始化
     * @param context
     */
    public static void initialize(final Context context) {
        // Checked again inside the lock so that two threads arriving here together create only one
        // instance.
        if (sInstance == null) {
            synchronized (PreferenceUtils.class) {
                if (sInstance == null) {
                    // The first context passed decides the file; the instance keeps only the
                    // preferences, not the context.
                    sInstance = new PreferenceUtils(context);
                }
            }
        }
    }

    /**
     * 静态构造方法
     * @param ctx
     * @return
     */
    public static PreferenceUtils getInstance(Context ctx) {
        // Returns the existing instance without using ctx, otherwise creates it from ctx.
        if (sInstance != null) {
            return sInstance;
        }
        initialize(ctx);
        return sInstance;
    }

    /**
     * 以下提供了对boolean，int，long，float，String 等常用基础类型的get/set方法
     * 根据需要时还可以设计更多的方法如支持set, list等常用类型
     */
    public void putBoolean(final String key, final boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background; the
        // other simple setters behave the same way.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(final String key, final int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void putLong(final String key, final long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void putFloat(final String key, final float value) {
        mPreferences.edit().putFloat(key, value).apply();
    }

    public void putString(final String key, final String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void putStringSet(final String key, final Set<String> value) {
        mPreferences.edit().putStringSet(key, value).apply();
    }

    public boolean getBoolean(final String key) {
        return mPreferences.getBoolean(key, false);
    }

    public int getInt(final String key) {
        return mPreferences.getInt(key, 0);
    }

    public long getLong(final String key) {
        return mPreferences.getLong(key, 0);
    }

    public float getFloat(final String key) {
        return mPreferences.getFloat(key, 0);
    }

    public String getString(final String key) {
        return mPreferences.getString(key, "");
    }

    public Set<String> getStringSet(final String key) {
        // A new empty set is the default, so a missing key never yields null.
        return mPreferences.getStringSet(key, new HashSet<String>());
    }

    /**
     * 清理预置文件的所有内容
     */
    public void clear() {
        // Removes every key in the config file, including keys not written through this class.
        mPreferences.edit().clear().apply();
    }

    /**
     * 删除特定的键值对
     */
    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    /**
     * 消息通知的保存和获取
     */
    public void saveNoticeList(ArrayList<String> arrayList) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // The list is stored as a JSON string under the fixed key list_item, which getNoticeList
        // reads back.
        editor.putString("list_item", ParseUtils.toJson(arrayList));
        editor.commit();
    }

    public List<String> getNoticeList() {
        ArrayList<String> arrayList = new ArrayList<>();

        try {
            String str = getString("list_item");
            // A missing key reads as an empty string, which returns the empty list.
            if (StringUtils.isEmpty(str)) {
                return arrayList;
            }

            // If parsing throws, the error is logged and the empty list made above is returned.
            arrayList = (ArrayList<String>) ParseUtils.parseJson(str, new TypeToken<ArrayList<String>>(){}.getType());
        } catch (Exception e) {
            Log.e("test", e.toString());
        }

        return arrayList;
    }

    public void setMap(String key, LinkedHashMap<String, String> map){
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        JSONArray array = new JSONArray();
        // All entries go into one JSON object wrapped in a one-element array, e.g. {a=1, b=2} is
        // stored as [{"a":"1","b":"2"}]; an entry that put rejects, such as one with a null key,
        // is skipped silently.
        JSONObject mJsonObject = new JSONObject();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            try {
                mJsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
            }
        }

        array.put(mJsonObject);
        // commit writes synchronously; getMap reads the same key back.
        mPreferences.edit().putString(key, array.toString()).commit();
    }

    public LinkedHashMap<String, String> getMap(String key){
        LinkedHashMap<String, String> datas = new LinkedHashMap<String, String>();
        // A missing key gives an empty string, which the JSONArray constructor rejects, so the map
        // comes back empty.
        String result = mPreferences.getString(key, "");

        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                // Every object in the array is merged into one map, a later object's name
                // overwrites an earlier one, and getString turns non-string values into text.
                JSONObject itemObject = array.getJSONObject(i);
                JSONArray names = itemObject.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String name = names.getString(j);
                        String value = itemObject.getString(name);
                        datas.put(name, value);
                    }
                }
            }
        } catch (JSONException e) {
            // On malformed JSON the trace is printed and whatever was read before the error is
            // returned.
            e.printStackTrace();
        }

        return datas;
    }
}
