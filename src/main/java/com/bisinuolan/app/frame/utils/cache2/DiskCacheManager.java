package com.bisinuolan.app.frame.utils.cache2;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A small key/value cache on disk: one file per key under cacheDir/name. Every value is stored
 * with Java serialization (a JSONObject as its JSON text), so any getter reads back whatever was
 * written; a missing key, or a value of another type, reads as null.
 */
public class DiskCacheManager {

    private static final String TAG = "DiskCacheManager";

    private final File dir;

    public DiskCacheManager(Context context, String name) {
        dir = new File(context.getCacheDir(), name);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create cache dir " + dir);
        }
    }

    public void put(String key, String value) {
        write(key, value);
    }

    public void put(String key, JSONObject value) {
        write(key, value == null ? null : value.toString());
    }

    public void put(String key, byte[] value) {
        write(key, value);
    }

    public void put(String key, Serializable value) {
        write(key, value);
    }

    public String getString(String key) {
        Object value = read(key);
        return value instanceof String ? (String) value : null;
    }

    public Object getSerializable(String key) {
        return read(key);
    }

    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null value removes the key. A value that cannot be serialized leaves no entry.
     */
    private synchronized void write(String key, Object value) {
        File file = file(key);
        if (value == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.w(TAG, "put " + key + " failed", e);
            file.delete();
        }
    }

    private synchronized Object read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.w(TAG, "get " + key + " failed", e);
            return null;
        }
    }
}
