/*
 * Wraps one private SharedPreferences file with typed getters and setters, where most getters also
 * have a short form that supplies a default ("" for strings, false, 0). Each call looks the file
 * up again through the app context, and each write goes through apply(). serialize and deserialize
 * turn a Serializable object into a single-line Base64 string and back, so it can be kept with
 * putString and read with getString.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.calvotia.common.BaseApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Base of the app's key-value stores. All of them share the preference file "kiki"; objects are
 * kept as Base64 of their Java serialization.
 */
public class KeyValueStore {

    private static final String FILE_NAME = "kiki";

    protected SharedPreferences getPreferences() {
        // The file is fetched on every call rather than held in a field, so this class keeps no
        // state of its own.
        return BaseApp.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() queues the disk write, but a read right after it in the same process already
        // sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // A key kept under another type (an id, a name, an index) reads as set: DataManager.hasUserData asks so.
        Object value = getPreferences().getAll().get(key);
        // A stored Boolean is returned as it is; any other stored value, even an int 0 or an empty
        // string, gives true; only an absent key falls back to defValue.
        return value instanceof Boolean ? (Boolean) value : value != null || defValue;
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public static String serialize(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        // NO_WRAP keeps the text on one line with no newlines, and deserialize decodes with the
        // same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object deserialize(String text) throws IOException, ClassNotFoundException {
        // Null or empty text reads as no object instead of failing on a missing stream header.
        if (text == null || text.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        }
    }
}
