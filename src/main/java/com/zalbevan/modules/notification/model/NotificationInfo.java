/*
 * Models one notification as Gson reads it from JSON, through the @SerializedName keys.
 * NotificationInfo$$Parcelable copies it field by field through a Parcel. Besides plain accessors,
 * it turns its raw codes into display text: notificationType picks a string resource, the type and
 * status pair answers two yes/no checks, and createdOn becomes a locale-formatted date. Each
 * display method returns "-" when it cannot produce a value.
 */
package com.zalbevan.modules.notification.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import base.util.DateUtils;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.modules.wallet.model.TransactionInfo;
import com.zalbevan.patient.R;

import com.google.gson.annotations.SerializedName;
import app.util.StringUtils;

import java.util.Locale;

/**
 * Fields are public because the parcel wrapper reads and assigns them directly, without the
 * getters and setters.
 */
@SuppressWarnings("JavaDoc")
public class NotificationInfo {

    /* VARIABLES */
    @SerializedName("notification_id")
    public String notificationId;
    @SerializedName("notification_type")
    public String notificationType;
    @SerializedName("notification_status")
    public String notificationStatus;
    @SerializedName("patient_user_id")
    public String patientUserId;
    @SerializedName("doctor_user_id")
    public String doctorUserId;
    @SerializedName("blood_test_id")
    public String bloodTestId;
    @SerializedName("video_call_id")
    public String videoCallId;
    @SerializedName("transaction_id")
    public String transactionId;
    @SerializedName("transaction_pending_id")
    public String transactionPendingId;
    @SerializedName("patient_info")
    public UserInfo patientInfo;
    @SerializedName("doctor_info")
    public UserInfo doctorInfo;
    @SerializedName("blood_test_info")
    public BloodTestInfo bloodTestInfo;
    @SerializedName("video_call_info")
    public VideoCallInfo videoCallInfo;
    @SerializedName("transaction_info")
    public TransactionInfo transactionInfo;
    /**
     * This is a raw count of seconds. For example, 90 becomes 90000 milliseconds in
     * getNotificationDateDisplayFormat.
     */
    @SerializedName("created_on")
    public long createdOn;
    /**
     * This is kept apart from createdOn; nothing in this class derives one from the other.
     */
    @SerializedName("created_date")
    public String createdDate;

    /* INIT */
    /*Declared for Parcel*/
    @SuppressWarnings("unused")
    public NotificationInfo() {
    }

    /**
     * Assigns each argument to the field of the same name. Nothing is checked, so null objects and
     * a zero createdOn pass through unchanged.
     */
    @SuppressWarnings("unused")
    public NotificationInfo(String notificationId, String notificationType, String notificationStatus, String patientUserId,
                            String doctorUserId, String bloodTestId, String videoCallId, String transactionId, String transactionPendingId,
                            UserInfo patientInfo, UserInfo doctorInfo, BloodTestInfo bloodTestInfo, VideoCallInfo videoCallInfo,
                            TransactionInfo transactionInfo, long createdOn, String createdDate) {
        this.notificationId = notificationId;
        this.notificationType = notificationType;
        this.notificationStatus = notificationStatus;
        this.patientUserId = patientUserId;
        this.doctorUserId = doctorUserId;
        this.bloodTestId = bloodTestId;
        this.videoCallId = videoCallId;
        this.transactionId = transactionId;
        this.transactionPendingId = transactionPendingId;
        this.patientInfo = patientInfo;
        this.doctorInfo = doctorInfo;
        this.bloodTestInfo = bloodTestInfo;
        this.videoCallInfo = videoCallInfo;
        this.transactionInfo = transactionInfo;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
    }

    /* METHODS */
    public String getNotificationTypeDisplayFormat(Context context) {

        // The three codes with their own labels each return a localized string from context. Any
        // other code, and any type that StringUtils.isEmpty reports as empty, ends at "-".
        if (!StringUtils.isEmpty(notificationType)) {
            switch (notificationType) {
                /*VIDEO CALL*/
                case "NTFTP0010":
                    return context.getString(R.string.__t_notification_type_video_call);
                /*BLOOD TEST*/
                case "NTFTP0020":
                    return context.getString(R.string.__t_notification_type_blood_test);
                /*TRANSACTION*/
                case "NTFTP0030":
                    return context.getString(R.string.__t_notification_type_transaction);
            }

        }

        return "-";

    }

    /**
     * This is true only when the type is the code labelled blood test in
     * getNotificationTypeDisplayFormat and the status is exactly "NTFST0070". The null checks come
     * first so equals is never called on null, and the match is case-sensitive.
     */
    public boolean isNotificationBloodTestAccepted() {

        return notificationType != null && notificationType.equals("NTFTP0020")
                && notificationStatus != null && notificationStatus.equals("NTFST0070");
    }

    /**
     * A null type gives false.
     */
    public boolean isNotificationTypeVideoCall() {

        return notificationType != null && notificationType.equals("NTFTP0010");
    }

    /**
     * Chooses the locale before formatting. On API 24 and later it takes the first entry of the
     * configuration's locale list. Earlier versions have only the single deprecated locale field.
     */
    public String getNotificationDateDisplayFormat(Resources resources) {

        try {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = resources.getConfiguration().getLocales().get(0);
            } else {
                //noinspection deprecation
                locale = resources.getConfiguration().locale;
            }

            // createdOn is in seconds
            return DateUtils.formatDate(createdOn * 1000, locale);

        } catch (Exception e) {
            // Any exception from reading the configuration or from DateUtils.formatDate is printed
            // and not rethrown, so callers receive "-" rather than a crash.
            e.printStackTrace();
        }

        return "-";

    }

    /* GETTER & SETTER */
    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    @SuppressWarnings("unused")
    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    @SuppressWarnings("unused")
    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    @SuppressWarnings("unused")
    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public String getBloodTestId() {
        return bloodTestId;
    }

    @SuppressWarnings("unused")
    public void setBloodTestId(String bloodTestId) {
        this.bloodTestId = bloodTestId;
    }

    public String getVideoCallId() {
        return videoCallId;
    }

    public void setVideoCallId(String videoCallId) {
        this.videoCallId = videoCallId;
    }

    public String getTransactionPendingId() {
        return transactionPendingId;
    }

    public void setTransactionPendingId(String transactionPendingId) {
        this.transactionPendingId = transactionPendingId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public UserInfo getPatientInfo() {
        return patientInfo;
    }

    @SuppressWarnings("unused")
    public void setPatientInfo(UserInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    public UserInfo getDoctorInfo() {
        return doctorInfo;
    }

    @SuppressWarnings("unused")
    public void setDoctorInfo(UserInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public BloodTestInfo getBloodTestInfo() {
        return bloodTestInfo;
    }

    @SuppressWarnings("unused")
    public void setBloodTestInfo(BloodTestInfo bloodTestInfo) {
        this.bloodTestInfo = bloodTestInfo;
    }

    public VideoCallInfo getVideoCallInfo() {
        return videoCallInfo;
    }

    public void setVideoCallInfo(VideoCallInfo videoCallInfo) {
        this.videoCallInfo = videoCallInfo;
    }

    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    /**
     * Returns the raw seconds exactly as stored.
     */
    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }


}
