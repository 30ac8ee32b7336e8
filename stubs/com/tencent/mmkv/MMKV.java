// Stand-in for MMKV (com.tencent.mmkv.MMKV): the served AAR's native library cannot load on the JVM host, so this key-value store is backed by SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储：保存在名为 "mmkv.default" 的 SharedPreferences 里。读到的类型不符时返回默认值。
 */
public class MMKV {

    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Must run once before defaultMMKV. */
    public static void initialize(Context context) {
        // Returns nothing here, unlike MMKV's initialize, which loads its native library and
        // returns the root directory of its files.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultInstance = null;
    }

    /** The shared default store. Throws IllegalStateException before initialize. */
    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("MMKV 未初始化：请先调用 MMKV.initialize");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    /** Stores an int under key. */
    public boolean encode(String key, int value) {
        // commit blocks until the preferences file is written, whereas MMKV writes into a
        // memory-mapped file.
        return prefs.edit().putInt(key, value).commit();
    }

    /** Stores a long under key. */
    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    /** Stores a boolean under key. */
    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    /** The int under key, or 0. */
    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    /** The int (or long, cut to int) under key, or defaultValue. */
    public int decodeInt(String key, int defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Integer || value instanceof Long ? ((Number) value).intValue() : defaultValue;
    }

    /** The boolean under key, or defaultValue. */
    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The string under key, or null. */
    public String decodeString(String key) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : null;
    }
}
