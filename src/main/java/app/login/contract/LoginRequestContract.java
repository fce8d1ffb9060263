package app.login.contract;

import app.core.ErrorListener;

/**
 * Marker contract for login requests; it adds nothing beyond ErrorListener.
 */
public interface LoginRequestContract extends ErrorListener {
}
