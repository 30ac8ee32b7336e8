/*
 * Produces a per-install device id and stores it in a preferences file of its own, so later calls
 * return it unchanged.
 */
package com.dorlano.autumntale.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id of this device, sent as the request parameter "uniqueid".
 */
public class DeviceUuidFactory {

    /**
     * A value some devices return for every ANDROID_ID, so it identifies nothing.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    /**
     * The id kept in its own preferences file (a login's SPUtils.clear leaves it); the first call
     * makes it from ANDROID_ID, or at random when that is missing.
     */
    public static synchronized String getDeviceId(Context context) {
        // The file name and the key inside it are the same constant.
        SharedPreferences prefs = context.getSharedPreferences(CommonConstant.PREFS_DEVICE_ID, Context.MODE_PRIVATE);
        String id = prefs.getString(CommonConstant.PREFS_DEVICE_ID, null);
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A usable ANDROID_ID gives a name-based UUID that comes out the same each time it is
            // derived, so a lost file regenerates the same id. A random one cannot be rebuilt once
            // lost.
            id = androidId == null || androidId.isEmpty() || BROKEN_ANDROID_ID.equals(androidId)
                    ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            // apply updates the in-memory copy at once, so a following call reads this id even
            // before the write reaches disk.
            prefs.edit().putString(CommonConstant.PREFS_DEVICE_ID, id).apply();
        }
        return id;
    }
}
