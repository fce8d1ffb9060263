package profile.callback;

import app.core.ErrorListener;

/**
 * Callback interface for requests that only need the callbacks of {@link ErrorListener}
 */
public interface ProfileRequestCallback extends ErrorListener {
}
