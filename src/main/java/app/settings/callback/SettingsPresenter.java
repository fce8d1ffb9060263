package app.settings.callback;

import profile.callback.UserInfoListener;

/**
 * Declares nothing of its own; only UserInfoListener's methods apply.
 */
public interface SettingsPresenter extends UserInfoListener  {


}
