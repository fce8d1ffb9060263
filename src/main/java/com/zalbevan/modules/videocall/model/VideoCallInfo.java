/*
 * Holds one video call record as mapped by Gson: timing, a status code, price, distance, both
 * parties' coordinates, ratings and ids, and both parties' UserInfo. Most getters return fields as
 * stored, while the rating getters turn stored strings into floats through b.w.y.j. The status
 * checks compare videoCallStatus with fixed codes and, for one code, split on videoCallDuration.
 * Display helpers format the creation time in the resource locale, the duration with a seconds or
 * minutes suffix and the remarks with a fallback. Every method named with "Opposite" reads the
 * doctor's side only.
 */
package com.zalbevan.modules.videocall.model;

import android.content.res.Resources;
import android.os.Build;

import com.zalbevan.modules.profile.model.UserInfo;
import com.google.android.gms.maps.model.LatLng;

import com.google.gson.annotations.SerializedName;
import d.q.p.h_2;

import java.util.Locale;

public class VideoCallInfo
{

    /**
     * VideoCallInfo$$Parcelable.read builds instances through this constructor and then assigns
     * the public fields directly, so it must stay accessible.
     */
    public VideoCallInfo() { }


    /**
     * Each SerializedName key fixes the JSON name independently of the Java field name, but the
     * parcel wrapper refers to fields by name, so renaming a field also means updating that class.
     */
    @SerializedName("video_call_id")
    public String videoCallId;

    @SerializedName("video_call_start_on")
    public long videoCallStartOn;

    @SerializedName("video_call_end_on")
    public long videoCallEndOn;

    /**
     * Besides being displayed, this value decides between isVideoCallEstablished and
     * isVideoCallMissed and picks the duration suffix.
     */
    @SerializedName("video_call_duration")
    public int videoCallDuration;

    @SerializedName("video_call_remarks")
    public String videoCallRemarks;

    @SerializedName("video_call_status")
    public String videoCallStatus;

    @SerializedName("price")
    public String price;

    @SerializedName("distance_in_km")
    public String distanceInKm;

    @SerializedName("patient_lat")
    public String patientLat;

    @SerializedName("patient_lng")
    public String patientLng;

    @SerializedName("patient_rating")
    public String patientRating;

    @SerializedName("patient_user_id")
    public String patientUserId;

    @SerializedName("doctor_lat")
    public String doctorLat;

    @SerializedName("doctor_lng")
    public String doctorLng;

    @SerializedName("doctor_rating")
    public String doctorRating;

    @SerializedName("doctor_user_id")
    public String doctorUserId;

    @SerializedName("transaction_id")
    public String transactionId;

    /**
     * patientInfo and doctorInfo can be null; the display helpers check doctorInfo or patientInfo
     * before use and return placeholders.
     */
    @SerializedName("patient_info")
    public UserInfo patientInfo;

    @SerializedName("doctor_info")
    public UserInfo doctorInfo;

    /**
     * Read as seconds by getVideoCallDateDisplayFormat, which scales it by 1000.
     */
    @SerializedName("created_on")
    public long createdOn;

    @SerializedName("created_date")
    public String createdDate;

    /**
     * Parameter order here differs from the parcel order; adjacent long and String arguments of
     * the same type are easy to swap unnoticed.
     */
    public VideoCallInfo(String videoCallId, long videoCallStartOn, long videoCallEndOn, int videoCallDuration,
                         String videoCallRemarks, String videoCallStatus,
                         String price, String distanceInKm,
                         String patientLat,String patientLng, String patientRating, String patientUserId,
                         String doctorLat,String doctorLng, String doctorRating, String doctorUserId,
                         String transactionId, UserInfo patientInfo, UserInfo doctorInfo,
                         long createdOn, String createdDate) {
        this.videoCallId = videoCallId;
        this.videoCallStartOn = videoCallStartOn;
        this.videoCallEndOn = videoCallEndOn;
        this.videoCallDuration = videoCallDuration;
        this.videoCallRemarks = videoCallRemarks;
        this.videoCallStatus = videoCallStatus;
        this.price = price;
        this.distanceInKm = distanceInKm;
        this.patientLat = patientLat;
        this.patientLng = patientLng;
        this.patientRating = patientRating;
        this.patientUserId = patientUserId;
        this.doctorLat = doctorLat;
        this.doctorLng = doctorLng;
        this.doctorRating = doctorRating;
        this.doctorUserId = doctorUserId;
        this.transactionId = transactionId;
        this.patientInfo = patientInfo;
        this.doctorInfo = doctorInfo;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
    }

    public String getPrice() { return price; }

    public String getDistanceInKm() {
        return distanceInKm;
    }

    public String getPatientLat() {
        return patientLat;
    }

    public String getPatientLng() {
        return patientLng;
    }

    /**
     * The rating is kept as a string and converted by b.w.y.j on every call, so a new value set
     * through setPatientRating shows up on the next call.
     */
    public float getPatientRating() {
        return b.w.y.j(patientRating);
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public String getDoctorLat() {
        return doctorLat;
    }

    public String getDoctorLng() {
        return doctorLng;
    }

    public float getDoctorRating() {
        return b.w.y.j(doctorRating);
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public UserInfo getPatientInfo() {
        return patientInfo;
    }

    public UserInfo getDoctorInfo() {
        return doctorInfo;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public String getVideoCallId() {
        return videoCallId;
    }

    public long getVideoCallStartOn() {
        return videoCallStartOn;
    }

    public long getVideoCallEndOn() {
        return videoCallEndOn;
    }

    public int getVideoCallDuration() {
        return videoCallDuration;
    }

    public String getVideoCallRemarks() {
        return videoCallRemarks;
    }

    public void setVideoCallRemarks(String videoCallRemarks) {
        this.videoCallRemarks = videoCallRemarks;
    }

    public String getVideoCallStatus() {
        return videoCallStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public boolean isVideoCallPendingAccept()
    {
        // The h_2.c test runs first, and equals is reached only when it is false, because the &&
        // stops at the first false operand.
        return !h_2.c(videoCallStatus) && videoCallStatus.equals("VDCST0010");
    }

    public boolean isVideoCallEstablished()
    {
        // Established and missed both require the code "VDCST0030" and split on duration: for
        // example, duration 42 gives established, while 0 or a negative value gives missed. For
        // that code exactly one of the two is true; for any other code both are false.
        return !h_2.c(videoCallStatus) && videoCallStatus.equals("VDCST0030") && videoCallDuration > 0;
    }

    public boolean isVideoCallMissed()
    {
        return !h_2.c(videoCallStatus) && videoCallStatus.equals("VDCST0030") && videoCallDuration <= 0;
    }

    /**
     * Returns "-" instead of throwing when locale lookup or formatting fails.
     */
    public String getVideoCallDateDisplayFormat(Resources resources)
    {
        try {
            Locale mLocale;

            // API 24 and later expose a list of locales and the first one is used; older versions
            // only have the single deprecated locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mLocale = resources.getConfiguration().getLocales().get(0);
            } else {
                //noinspection deprecation
                mLocale = resources.getConfiguration().locale;
            }

            // createdOn is in seconds
            String formattedDate = b.w.y.a(createdOn * 1000L, b.w.y.a(mLocale));
            return formattedDate;

        }
        catch (Exception ex)
        {
            // Any exception, for instance from a null resources argument, ends here; the trace is
            // printed and the placeholder is returned.
            ex.printStackTrace();
            return "-";
        }

    }

    public String getVideoCallDurationDisplayFormat()
    {
        String seconds = "%ss";
        String minutes = "%sm";
        String durationPattern = seconds;
        // The suffix depends only on the threshold: 45 selects "%ss", 60 or 125 selects "%sm", and
        // b.w.y.a's result for the duration fills the %s.
        if(videoCallDuration >= 60)
        {
            durationPattern = minutes;
        }

        // Locale.ENGLISH makes the pattern formatting independent of the device locale.
        return String.format(Locale.ENGLISH, durationPattern, b.w.y.a((long)videoCallDuration));
    }

    public String getVideoCallRemarkDisplayFormat(String defaultRemark)
    {
        // Falls back to the caller's defaultRemark whenever h_2.c is true for the stored remarks.
        return h_2.c(videoCallRemarks) ? defaultRemark : videoCallRemarks;
    }

    public String getNameOppositeDisplayFormat()
    {
        // Without doctorInfo the name is "-"; otherwise the username goes through h_2.a before
        // display.
        if (doctorInfo != null) {
            return h_2.a(doctorInfo.getUsername());
        }

        return "-";
    }

    public String getDoctorPlaceOfPractice()
    {
        // Returns an empty string, not null, when doctorInfo is missing.
        if (doctorInfo != null) {
            return doctorInfo.getPlaceOfPractice();
        }

        return "";
    }

    public LatLng getLatLngOppositeDisplayFormat()
    {
        // Builds the position from the doctor's coordinate strings through b.w.y.i, with no null
        // check on the fields themselves.
        return new LatLng(b.w.y.i(doctorLat), b.w.y.i(doctorLng));
    }

    public float getDoctorOverallRating()
    {
        // A missing doctorInfo yields 0, the same value a zero rating would give.
        if (doctorInfo != null) {
            return doctorInfo.getOverallRatingDisplayFormat();
        }

        return 0;
    }

    public float getPatientOverallRating()
    {
        // Same fallback as the doctor side: 0 when patientInfo is missing.
        if (patientInfo != null) {
            return patientInfo.getOverallRatingDisplayFormat();
        }

        return 0;
    }

    public String getProfileImgOppositeDisplayFormat()
    {
        if (doctorInfo != null) {
            // Unlike the other helpers, this returns null when doctorInfo is missing, so callers
            // must handle null.
            return doctorInfo.getProfileImg();
        }
        return null;
    }

    /**
     * The opposite party is the doctor here, so this simply forwards to getDoctorOverallRating.
     */
    public float getOverallRatingOppositeDisplayFormat()
    {
        return getDoctorOverallRating();
    }

    public float getRatingOppositeDisplayFormat()
    {
        return getDoctorRating();
    }

    public boolean isRatingOppositeEmpty()
    {
        // True for 0 and for any negative value returned by getDoctorRating.
        return getDoctorRating() <= 0;

    }




    public void setDistanceInKm(String distanceInKm) {
        this.distanceInKm = distanceInKm;
    }

    public void setPatientLat(String patientLat) {
        this.patientLat = patientLat;
    }

    public void setPatientLng(String patientLng) {
        this.patientLng = patientLng;
    }

    public void setPatientRating(String patientRating) {
        this.patientRating = patientRating;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }

    public void setDoctorLat(String doctorLat) {
        this.doctorLat = doctorLat;
    }

    public void setDoctorLng(String doctorLng) {
        this.doctorLng = doctorLng;
    }

    /**
     * The stored string feeds getDoctorRating, getRatingOppositeDisplayFormat and
     * isRatingOppositeEmpty.
     */
    public void setDoctorRating(String doctorRating) {
        this.doctorRating = doctorRating;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setPatientInfo(UserInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    public void setDoctorInfo(UserInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    /**
     * The date display multiplies this value by 1000, so it is expected in seconds.
     */
    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setVideoCallId(String videoCallId) {
        this.videoCallId = videoCallId;
    }

    public void setVideoCallStartOn(long videoCallStartOn) {
        this.videoCallStartOn = videoCallStartOn;
    }

    public void setVideoCallEndOn(long videoCallEndOn) {
        this.videoCallEndOn = videoCallEndOn;
    }

    /**
     * Changing the duration can move a "VDCST0030" call between established and missed and switch
     * the display suffix at 60.
     */
    public void setVideoCallDuration(int videoCallDuration) {
        this.videoCallDuration = videoCallDuration;
    }

    /**
     * The status checks compare against fixed code strings, so the value must match one exactly,
     * including case.
     */
    public void setVideoCallStatus(String videoCallStatus) {
        this.videoCallStatus = videoCallStatus;
    }
}
