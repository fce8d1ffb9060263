/*
 * Has no fields, so its parcel form is one identity int.
 */
package com.zalbevan.modules.videocall.response;

public class ResetIsVideoCallingResponse {
    public ResetIsVideoCallingResponse() {

    }
}
