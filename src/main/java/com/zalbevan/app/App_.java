package com.zalbevan.app;

import app.api.request.BaseApplication;

public final class App_ extends BaseApplication {

    /**
     * Perform initialization when the application is first created.
     */
    @Override
    public void onCreate() {
        // Runs BaseApplication's setup; any code added here should follow it.
        super.onCreate();
    }
}
