package app.bloodtest.callback;

import app.core.ErrorListener;

/**
 * Adds no methods; only the ErrorListener error path is available.
 */
public interface BloodTestCallback extends ErrorListener {
}
