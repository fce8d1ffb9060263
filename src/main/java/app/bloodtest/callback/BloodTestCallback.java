package app.bloodtest.callback;

import com.zalbevan.modules.bloodtest.response.GetBloodTestMenusResponse;

import app.core.ErrorListener;

/**
 * Errors come through ErrorListener, and a package's menus through onMenusLoaded.
 */
public interface BloodTestCallback extends ErrorListener {
    void onMenusLoaded(GetBloodTestMenusResponse response);
}
