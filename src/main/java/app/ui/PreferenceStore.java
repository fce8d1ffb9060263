/*
 * Stores objects in a private SharedPreferences file as JSON of a SerializedObject wrapper, using
 * the Gson from the app-wide locator. The two-argument constructor resolves the application
 * context and locator. init then opens the file named after the package plus a fixed suffix, and
 * initPreferences can switch to another file. put writes or removes a key, and get or readObject
 * read it back as the caller's type.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.util.SerializedObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class PreferenceStore {
    public SharedPreferences preferences;
    public Context context;
    public Gson gson;

    public ServiceLocator serviceLocator;

    /**
     * Leaves every field null; context and serviceLocator must be set before init or
     * initPreferences.
     */
    public PreferenceStore() {
    }

    /**
     * A store on the app's preference file; extra is the owner that asked for it and is not kept.
     */
    public PreferenceStore(Context context, Object extra) {
        this.context = context.getApplicationContext();
        this.serviceLocator = AppServiceLocator.getInstance(context);
        init();
    }

    public void init() {
        final String preferenceName = context.getPackageName() + ".sharedpref_id";
        gson = serviceLocator.getGson();
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public final void initPreferences(String preferenceName) {
        gson = serviceLocator.getGson();
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public <T> T readObject(String key) {
        Object object = null;
        try {
            // A missing key reads as empty; that case and any parse or deserialization failure all
            // end in null.
            final String objectValue = preferences.getString(key, "");
            final Type type = new TypeToken<SerializedObject>() {
            }.getType();
            final SerializedObject storedObject = gson.fromJson(objectValue, type);
            // The cast to T is unchecked, so a type mismatch surfaces where the caller uses the
            // result.
            return storedObject != null ? (T) storedObject.deserialize(gson) : (T) object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the value with its class, so get returns it as it was put; a null value removes the
     * key.
     */
    public void put(String key, Object value) {
        if (value == null) {
            // apply updates memory at once and writes to disk in the background, for both removals
            // and puts.
            preferences.edit().remove(key).apply();
            return;
        }
        preferences.edit().putString(key, gson.toJson(new SerializedObject(value, gson))).apply();
    }

    public <T> T get(String key) {
        return readObject(key);
    }
}
