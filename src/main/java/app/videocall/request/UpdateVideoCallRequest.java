/*
 * Holds the nine call fields as strings. When the parameters are built, each field is added under
 * its snake_case server key, and only then is the base class's buildParams2 called.
 */
package app.videocall.request;

import com.zalbevan.modules.videocall.response.UpdateVideoCallResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * Applies an action to a video call: its duration once it has ended, the patient's rating of the
 * doctor and remarks.
 */
public class UpdateVideoCallRequest extends SignedRequest<UpdateVideoCallResponse> {

    public String videoCallAction;
    public String videoCallId;
    public String videoCallDuration;
    public String videoCallStartOn;
    public String videoCallEndOn;
    public String patientRating;
    public String doctorRating;
    public String videoCallRemarks;
    public String loginToken;

    /**
     * All arguments are positional strings in the same order as the fields, so the compiler does
     * not catch swapped arguments at call sites.
     */
    public UpdateVideoCallRequest(String videoCallAction, String videoCallId, String videoCallDuration,
                                  String videoCallStartOn, String videoCallEndOn, String patientRating,
                                  String doctorRating, String videoCallRemarks, String loginToken) {
        this.videoCallAction = videoCallAction;
        this.videoCallId = videoCallId;
        this.videoCallDuration = videoCallDuration;
        this.videoCallStartOn = videoCallStartOn;
        this.videoCallEndOn = videoCallEndOn;
        this.patientRating = patientRating;
        this.doctorRating = doctorRating;
        this.videoCallRemarks = videoCallRemarks;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        // The (Object) cast fixes at compile time which addParam overload is used for each value.
        addParam("video_call_action", (Object) videoCallAction);
        addParam("video_call_id", (Object) videoCallId);
        addParam("video_call_duration", (Object) videoCallDuration);
        addParam("video_call_start_on", (Object) videoCallStartOn);
        addParam("video_call_end_on", (Object) videoCallEndOn);
        addParam("patient_rating", (Object) patientRating);
        addParam("doctor_rating", (Object) doctorRating);
        addParam("video_call_remarks", (Object) videoCallRemarks);
        // The login token travels as an ordinary form parameter alongside the call data.
        addParam("login_token", (Object) loginToken);
        // Calling super last means all nine parameters are added before the base class builds its
        // map.
        return super.buildParams2();
    }
}
