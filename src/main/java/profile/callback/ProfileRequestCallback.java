package profile.callback;

import com.zalbevan.modules.dashboard.response.GetLandingItemsResponse;

import app.core.ErrorListener;

/**
 * Callback interface for the landing items request, with the callbacks of {@link ErrorListener}
 */
public interface ProfileRequestCallback extends ErrorListener {
    void onLandingItemsLoaded(GetLandingItemsResponse response);
}
