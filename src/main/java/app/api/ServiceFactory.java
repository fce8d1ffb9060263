package app.api;

import android.content.Context;

import com.zalbevan.patient.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The HTTP client and the two base URLs requests go to: the app's backend and the Google web APIs.
 * Both URLs are settings (res/values/settings.xml).
 */
public class ServiceFactory {
    public static OkHttpClient client;

    public String baseUrl;
    public String googleBaseUrl;

    public ServiceFactory(Context context, Object extra) {
        if (client == null)
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).build();
        baseUrl = context.getString(R.string.api_base_url);
        googleBaseUrl = context.getString(R.string.google_api_base_url);
    }
}
