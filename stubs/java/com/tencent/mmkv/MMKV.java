// Stand-in for MMKV (com.tencent.mmkv): its AAR is served, but its native library cannot load on
// a JVM. Only the members this app calls.
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A key-value store kept on disk: one file per id under the dir given to
 * {@link #initialize(String)}, read on first use, kept in memory, and written again after each
 * change. Values are stored as text and read back as the asked type.
 */
public class MMKV {

    private static String rootDir;
    // by file path, so a new root dir gives new stores
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private Properties values;

    private MMKV(File file) {
        this.file = file;
    }

    /**
     * Sets the dir that holds the stores' files; must run before {@link #mmkvWithID(String)}.
     */
    public static synchronized void initialize(String rootDir) {
        MMKV.rootDir = rootDir;
        new File(rootDir).mkdirs();
    }

    /**
     * The store named id; the same object for the same id.
     */
    public static synchronized MMKV mmkvWithID(String id) {
        if (rootDir == null) {
            throw new IllegalStateException("MMKV.initialize must be called first");
        }
        File file = new File(rootDir, id);
        MMKV kv = instances.get(file.getAbsolutePath());
        if (kv == null) {
            kv = new MMKV(file);
            instances.put(file.getAbsolutePath(), kv);
        }
        return kv;
    }

    public synchronized boolean encode(String key, String value) {
        if (value == null) {
            values().remove(key);
        } else {
            values().setProperty(key, value);
        }
        return save();
    }

    public synchronized boolean encode(String key, boolean value) {
        values().setProperty(key, String.valueOf(value));
        return save();
    }

    public synchronized boolean encode(String key, int value) {
        values().setProperty(key, String.valueOf(value));
        return save();
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values().getProperty(key, defaultValue);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = values().getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        String value = values().getProperty(key);
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Forgets the values held in memory; the next call reads the file again.
     */
    public synchronized void clearMemoryCache() {
        values = null;
    }

    /**
     * Removes every key, from memory and from the file.
     */
    public synchronized void clearAll() {
        values = new Properties();
        save();
    }

    private Properties values() {
        if (values == null) {
            values = new Properties();
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException e) {
                    // an unreadable file counts as an empty store
                    values.clear();
                }
            }
        }
        return values;
    }

    private boolean save() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values().store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
