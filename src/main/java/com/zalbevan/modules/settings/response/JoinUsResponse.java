package com.zalbevan.modules.settings.response;

/**
 * Has no fields: success alone is the answer.
 */
public class JoinUsResponse {
    public JoinUsResponse() {
    }
}
