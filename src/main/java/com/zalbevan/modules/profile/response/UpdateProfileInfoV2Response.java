package com.zalbevan.modules.profile.response;

/**
 * Has no fields: success alone is the answer.
 */
public class UpdateProfileInfoV2Response {
    public UpdateProfileInfoV2Response() {
    }
}
