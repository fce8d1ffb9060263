package app.settings.callback;

import app.core.ErrorListener;

/**
 * Declares nothing of its own; ErrorListener's contract is all it requires.
 */
public interface SettingsView extends ErrorListener {



}
