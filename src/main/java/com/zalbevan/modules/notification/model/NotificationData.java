/*
 * Holds one NotificationInfo under the JSON key "data" for Gson. Its no-argument constructor is
 * what NotificationData$$Parcelable.read uses before it fills the field directly.
 */
package com.zalbevan.modules.notification.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("JavaDoc")
public class NotificationData {

    /* VARIABLES */
    @SerializedName("data")
    public NotificationInfo notificationInfo;

    /* INIT */
    /*Declared for Parcel*/
    @SuppressWarnings("unused")
    public NotificationData() {
    }

    /**
     * Stores the given reference as is, and a null stays null.
     */
    @SuppressWarnings("unused")
    public NotificationData(NotificationInfo notificationInfo) {
        this.notificationInfo = notificationInfo;
    }

    /* GETTER & SETTER */
    public NotificationInfo getNotificationInfo() {
        return notificationInfo;
    }

    @SuppressWarnings("unused")
    public void setNotificationInfo(NotificationInfo notificationInfo) {
        this.notificationInfo = notificationInfo;
    }

}
