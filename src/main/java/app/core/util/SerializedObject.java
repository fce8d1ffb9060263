package app.core.util;

import com.google.gson.Gson;

/**
 * A stored value with the name of its class, so it reads back as the same type.
 */
public class SerializedObject {
    public String type;
    public String value;

    public SerializedObject(Object object, Gson gson) {
        this.type = object.getClass().getName();
        this.value = gson.toJson(object);
    }

    public Object deserialize(Gson gson) throws ClassNotFoundException {
        return gson.fromJson(value, Class.forName(type));
    }
}
