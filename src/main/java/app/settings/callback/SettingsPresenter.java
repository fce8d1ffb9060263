package app.settings.callback;

import app.network.listener.LogoutResponseListener;

/**
 * Declares nothing of its own; only LogoutResponseListener's methods apply.
 */
public interface SettingsPresenter extends LogoutResponseListener  {


}
