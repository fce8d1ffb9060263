package app.core;

import app.network.ErrorResponse;

/**
 * The listener slot of a presenter: every screen that sends requests gets failed requests here.
 */
public interface ErrorListener {

    void onError(ErrorResponse errorResponse);
}
