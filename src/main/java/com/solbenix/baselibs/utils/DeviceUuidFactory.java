package com.solbenix.baselibs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A device id that stays the same across launches: made once (from ANDROID_ID, or random when
 * that is missing or the known broken value) and kept in SharedPreferences.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * ANDROID_ID shared by many devices of one buggy Android 2.2 build.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null) {
            uuid = UUID.fromString(id);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && !BROKEN_ANDROID_ID.equals(androidId)) {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            } else {
                uuid = UUID.randomUUID();
            }
            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
        }
    }

    public UUID getUuid() {
        return uuid;
    }
}
