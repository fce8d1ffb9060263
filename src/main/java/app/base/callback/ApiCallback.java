package app.base.callback;

import app.network.ErrorResponse;

/**
 * The answer of one request sent with its own callback instead of the presenter's listener.
 */
public interface ApiCallback {

    void onSuccess(Object response);

    void onError(ErrorResponse errorResponse);
}
