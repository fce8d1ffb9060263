package app.ui;

import com.google.gson.Gson;

/**
 * Each getter creates its value on first call and returns the same instance afterwards.
 */
public class ServiceLocator {

    // Common dependencies
    public Gson gson;
    public d.k.c.l gsonBuilder;

    public Gson getGson() {
        if (this.gson == null)
            this.gson = new Gson();
        return this.gson;
    }

    public d.k.c.l getGsonBuilder() {
        if (this.gsonBuilder == null)
            this.gsonBuilder = new d.k.c.l();
        return this.gsonBuilder;
    }
}
