/*
 * Hands out one Gson and one GsonBuilder per locator, each created on first request and then
 * reused; the Gson is a default instance and is not built from the builder.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ServiceLocator {

    // Common dependencies
    public Gson gson;
    public GsonBuilder gsonBuilder;

    public Gson getGson() {
        if (this.gson == null)
            this.gson = new Gson();
        return this.gson;
    }

    public GsonBuilder getGsonBuilder() {
        if (this.gsonBuilder == null)
            this.gsonBuilder = new GsonBuilder();
        return this.gsonBuilder;
    }
}
