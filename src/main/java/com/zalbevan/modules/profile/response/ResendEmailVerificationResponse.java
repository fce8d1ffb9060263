package com.zalbevan.modules.profile.response;

/**
 * Has no fields: success alone is the answer.
 */
public class ResendEmailVerificationResponse {
    public ResendEmailVerificationResponse() {
    }
}
