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
     * context and serviceLocator must be set first. The file name is the package name plus
     * ".sharedpref_id", opened in private mode.
     */
    public void init() {
        final String preferenceName = context.getPackageName() + ".sharedpref_id";
        gson = serviceLocator.getGson();
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Same as init, but with a file name chosen by the caller.
     */
    public final void initPreferences(String preferenceName) {
        gson = serviceLocator.getGson();
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Any exception while parsing or deserializing is printed and yields null, as does a null
     * stored object. The cast to T is unchecked, so a wrong type surfaces at the caller.
     */
    public <T> T readObject(String key) {
        Object object = null;
        try {
            final String objectValue = preferences.getString(key, "");
            final Type type = new TypeToken<SerializedObject>() {
            }.b;
            final SerializedObject storedObject = gson.fromJson(objectValue, type);
            return storedObject != null ? (T) storedObject.deserialize(gson) : (T) object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
