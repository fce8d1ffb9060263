package app.core;

import app.network.ErrorResponse;

/**
 * The listener slot of a presenter: every screen that sends requests gets failed requests here,
 * with the backend's error code when the answer has one.
 */
public interface ErrorListener {

    void onError(ErrorResponse errorResponse);

    void onErrorCode(int errorCode, ErrorResponse errorResponse);
}
