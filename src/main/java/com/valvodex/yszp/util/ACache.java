/*
 * Stores each key as one file in cacheDir/ACache, named by the MD5 hex of the key. The file holds
 * a long deadline in milliseconds, followed by the Java-serialized value. Reads check the deadline
 * and delete the file when it has passed or cannot be read, so expiry happens lazily on read. get
 * creates a new instance on every call, and the synchronized methods lock only that instance.
 */
package com.valvodex.yszp.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;

/**
 * 本地键值缓存，可设有效期（秒），每条一个文件：cacheDir/ACache
 */
public class ACache {

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        put(key, value, 0);
    }

    public void put(String key, String value, int saveTime) {
        put(key, (Serializable) value, saveTime);
    }

    /**
     * @param saveTime 有效期（秒），0 为一直有效
     */
    public synchronized void put(String key, Serializable value, int saveTime) {
        File file = file(key);
        // A null value removes the entry instead of writing it.
        if (value == null) {
            file.delete();
            return;
        }
        // Example: saveTime 60 at now = 1,000,000 gives a deadline of 1,060,000. A saveTime of 0
        // or less stores 0, meaning no expiry. The 1000L keeps the multiplication in long.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeLong(deadline);
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write deletes the partial file, so later reads don't meet half an entry.
            file.delete();
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // Any non-String value, such as one stored through the Serializable put, reads as null
        // here.
        return value instanceof String ? (String) value : null;
    }

    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            long deadline = in.readLong();
            // An expired entry falls through to the delete below, as does one that fails to
            // deserialize.
            if (deadline == 0 || System.currentTimeMillis() < deadline) {
                return in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        file.delete();
        return null;
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File file(String key) {
        try {
            StringBuilder name = new StringBuilder();
            // The hash gives a fixed-length file name whatever characters the key has. A null key
            // fails inside the try and surfaces as IllegalStateException.
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
