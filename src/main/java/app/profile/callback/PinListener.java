package app.profile.callback;

import com.zalbevan.modules.profile.response.ResendEmailVerificationResponse;
import com.zalbevan.modules.profile.response.UpdateProfileInfoV2Response;

import app.core.ErrorListener;

/**
 * Success paths of the profile update and the verification email; failures go through
 * ErrorListener.
 */
public interface PinListener extends ErrorListener {
    void onProfileUpdated(UpdateProfileInfoV2Response response);

    void onEmailVerificationSent(ResendEmailVerificationResponse response);
}
