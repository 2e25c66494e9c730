/*
 * Keeps two most-recent-first search histories, general and order, in one private
 * SharedPreferences file. Each history is a single string in which every entry is followed by a
 * comma. saveData moves or inserts the new entry at the front and trims the list to twelve,
 * getData splits the string back into a list, and the delete methods clear the key.
 */
package com.solbenix.store.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbenix.baselibs.utils.StringUtils;
import com.solbenix.baselibs.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 保存用户数据
 */

public class HistoryData {

    //SharedPreferences存储的xml文件名
    private static final String PREFERENCE_NAME = "mojie_history";
    //搜索历史
    private static final String SEARCH_HISTORY = "search_history";
    //订单搜索
    private static final String ORDER_SEARCH_HISTORY = "order_search_history";

    /**
     * 保存订单搜索历史
     */
    public static void saveOrderSearchHistory(String input){
        saveData(ORDER_SEARCH_HISTORY, input);
    }

    /**
     * 保存搜索历史
     */
    public static void saveSearchHistory(String input){
        saveData(SEARCH_HISTORY, input);
    }

    /**
     * 保存历史 最多十二条
     */
    private static void saveData(String tag, String input){
        // Uses the application-wide context from Utils, so callers need no context of their own.
        Context context = Utils.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Empty input is ignored and nothing is written.
        if (StringUtils.isEmpty(input)) {
            return;
        }
        String longhistory = sharedPreferences.getString(tag, "");

        // split drops trailing empty strings, so a stored a,b, gives [a, b], while an empty or
        // missing value gives a single empty string, a list of size 1.
        String[] literal_list = longhistory.split(",");
        //转成 list
        List<String> list = new ArrayList<>(Arrays.asList(literal_list));
        //得到 编辑器
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (list.size() > 0) {

            //筛选相同的单词
            for (int i = 0; i < list.size(); i++) {
                // Only the first equal entry is removed, which moves a repeated search to the
                // front: saving b on [a, b, c] gives [b, a, c].
                if (input.equals(list.get(i))) {
                    list.remove(i);
                    break;
                }
            }

            //添加到头部保存
            list.add(0, input);

            //只保存12条数据
            if (list.size() > 12) {
                // At most one entry was added, so dropping the last one keeps twelve; on an empty
                // history the empty-string entry rides along, e.g. saving tea gives [tea, ""],
                // stored as tea,, which reads back as [tea].
                list.remove(list.size() - 1);
            }

            // Every entry, the last one included, gets a trailing comma, so an input that itself
            // contains a comma comes back as separate entries.
            StringBuilder highlights = new StringBuilder();

            for (int i = 0; i < list.size(); i++) {
                highlights.append(list.get(i) + ",");
            }

            editor.putString(tag, highlights.toString());

        } else {
            editor.putString(tag, input + ",");
        }

        // commit writes synchronously, while the delete methods use apply.
        editor.commit();
    }

    /**
     * 获得普通搜索搜索记录
     */
    public static List<String> getSearchHistory() {
        return getData(SEARCH_HISTORY);
    }

    /**
     * 获得订单搜索记录
     */
    public static List<String> getOrderSearchHistory() {
        return getData(ORDER_SEARCH_HISTORY);
    }

    /**
     * 获得搜索历史
     */
    private static List<String> getData(String tag) {
        Context context = Utils.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        String longhistory = sharedPreferences.getString(tag, "");
        String[] literal_list = longhistory.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(literal_list));

        // Turns the single empty string from an empty or deleted history into an empty list.
        if(list.size() == 1 && list.get(0).equals("")){
            list.clear();
        }
        return list;
    }

    /**
     * 删除列表搜索记录
     */
    public static void deleteSearchHistory() {
        // Putting null through the editor removes the key, so getData then reads the empty
        // default.
        Context context = Utils.getContext();
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(SEARCH_HISTORY, null)
                .apply();
    }

    /**
     * 删除订单搜索记录
     */
    public static void deleteOrderSearchHistory() {
        // Same as deleteSearchHistory, for the order key.
        Context context = Utils.getContext();
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(ORDER_SEARCH_HISTORY, null)
                .apply();
    }

}
