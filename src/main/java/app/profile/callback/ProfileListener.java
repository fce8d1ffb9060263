package app.profile.callback;

import app.core.ErrorListener;

/**
 * Declares nothing of its own; implementers receive only the ErrorListener callbacks.
 */
public interface ProfileListener extends ErrorListener {

}
