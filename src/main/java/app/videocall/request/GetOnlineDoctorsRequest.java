/*
 * A signed request for one page of online doctors of a given type. Its fields are stored as given
 * and sent as parameters.
 */
package app.videocall.request;

import com.zalbevan.modules.videocall.response.GetOnlineDoctorsResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * Request for the online doctors.
 *
 * Params:
 * - page
 * - doctor_type
 * - login_token
 */
public class GetOnlineDoctorsRequest extends SignedRequest<GetOnlineDoctorsResponse> {

    public int page;
    public String doctorType;
    public String loginToken;

    public GetOnlineDoctorsRequest(int page, String doctorType, String loginToken) {
        super();

        this.page = page;
        this.doctorType = doctorType;
        this.loginToken = loginToken;
    }

    /**
     * The three parameters are added under their wire names, and then the superclass builds the
     * returned map.
     */
    @Override
    public Map<String, RequestBody> buildParams2() {
        // page is passed as an int, while the strings are cast to Object. This picks a different
        // addParam overload.
        addParam("page", page);
        addParam("doctor_type", (Object) doctorType);
        addParam("login_token", (Object) loginToken);
        return super.buildParams2();
    }
}
