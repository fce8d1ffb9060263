package com.zalbevan.modules.profile.model;

/**
 * Sign-in details handed from login to the login request; nothing reads a field of it.
 */
public class FacebookInfo {
    public FacebookInfo() {
    }
}
