/*
 * Carries a join-us application (applicant contact and identity details, a home address and a
 * shop, each with latitude and longitude, plus profile image and doctor certificate values, and
 * the login token) and turns it into request parameters when SignedRequest asks for them through
 * buildParams2.
 */
package app.settings.request;

import com.zalbevan.modules.settings.response.JoinUsResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

public class JoinUsRequest extends SignedRequest<JoinUsResponse>  {

    public String joinType;
    public String phoneNumberCode;
    public String phoneNumber;
    public String username;
    public String gender;
    public String icno;
    public String email;
    public String address;
    public double addressLatitude;
    public double addressLongitude;
    public String shopName;
    public String shopContact;
    public String shopAddress;
    public double shopLatitude;
    public double shopLongitude;
    public String profileImage;
    public String doctorCert;
    public String loginToken;

    /**
     * Stores all 18 arguments in declaration order. Most are Strings, so swapped arguments still
     * compile but are sent under the wrong keys.
     */
    public JoinUsRequest(String joinType, String phoneNumberCode, String phoneNumber, String username, String gender, String icno, String email, String address, double addressLatitude, double addressLongitude, String shopName, String shopContact, String shopAddress, double shopLatitude, double shopLongitude, String profileImage, String doctorCert, String loginToken) {
        this.joinType = joinType;
        this.phoneNumberCode = phoneNumberCode;
        this.phoneNumber = phoneNumber;
        this.username = username;
        this.gender = gender;
        this.icno = icno;
        this.email = email;
        this.address = address;
        this.addressLatitude = addressLatitude;
        this.addressLongitude = addressLongitude;
        this.shopName = shopName;
        this.shopContact = shopContact;
        this.shopAddress = shopAddress;
        this.shopLatitude = shopLatitude;
        this.shopLongitude = shopLongitude;
        this.profileImage = profileImage;
        this.doctorCert = doctorCert;
        this.loginToken = loginToken;
    }

    /**
     * Keys are the parameter names the request is sent with. The coordinates are passed as doubles
     * without the Object cast. super.buildParams2() is returned only after every addParam call, so
     * the base class sees all of them.
     */
    @Override
    public Map<String, RequestBody> buildParams2() {
        // The Object cast selects the Object overload; profile_img and doctor_cert use the String one
        addParam("join_type", (Object) joinType);
        addParam("phone_number_code", (Object) phoneNumberCode);
        addParam("phone_number", (Object) phoneNumber);
        addParam("username", (Object) username);
        addParam("gender", (Object) gender);
        addParam("icno", (Object) icno);
        addParam("email", (Object) email);
        addParam("address", (Object) address);
        addParam("address_latitude", addressLatitude);
        addParam("address_longitude", addressLongitude);
        addParam("shop_name", (Object) shopName);
        addParam("shop_contact", (Object) shopContact);
        addParam("shop_address", (Object) shopAddress);
        addParam("shop_latitude", shopLatitude);
        addParam("shop_longitude", shopLongitude);
        addParam("login_token", (Object) loginToken);
        addParam("profile_img", profileImage);
        addParam("doctor_cert", doctorCert);

        return super.buildParams2();
    }

}
