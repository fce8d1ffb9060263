package app.profile.callback;

import app.core.ErrorListener;

/**
 * Adds no methods; only the inherited ErrorListener callbacks apply.
 */
public interface PinListener extends ErrorListener {

}
