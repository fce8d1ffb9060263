package app.profile.request;

import com.zalbevan.modules.profile.response.UpdateProfileInfoV2Response;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * This class is the model for the body of update profile information request.
 */
public class UpdateProfileInfoV2Request extends SignedRequest<UpdateProfileInfoV2Response> {
    public String phoneNumberCode;
    public String phoneNumber;
    public String username;
    public String gender;
    public String icno;
    public String email;
    public String address;
    /**
     * Coordinates and price are boxed Doubles, so callers can pass null for any of them.
     */
    public Double addressLatitude;
    public Double addressLongitude;
    public String shopName;
    public String shopContact;
    public String shopAddress;
    public Double shopLatitude;
    public Double shopLongitude;
    public Double videoCallPrice;
    public String profileImg;
    public String loginToken;

    /**
     * Constructor for update profile information request object.
     *
     * @param phoneNumberCode  String.
     * @param phoneNumber      String.
     * @param username         String.
     * @param gender           String.
     * @param icno             String.
     * @param email            String.
     * @param address          String.
     * @param addressLatitude  Double.
     * @param addressLongitude Double.
     * @param shopName         String.
     * @param shopContact      String.
     * @param shopAddress      String.
     * @param shopLatitude     Double.
     * @param shopLongitude    Double.
     * @param videoCallPrice   Double.
     * @param profileImg       String.
     * @param loginToken       String.
     */
    public UpdateProfileInfoV2Request(String phoneNumberCode, String phoneNumber, String username, String gender, String icno, String email, String address,
                                      Double addressLatitude, Double addressLongitude, String shopName, String shopContact, String shopAddress,
                                      Double shopLatitude, Double shopLongitude, Double videoCallPrice, String profileImg, String loginToken) {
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
        this.videoCallPrice = videoCallPrice;
        this.profileImg = profileImg;
        this.loginToken = loginToken;
    }

    /**
     * All fields are added before delegating, so the returned map from the superclass contains
     * every one.
     */
    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("phone_number_code", (Object) phoneNumberCode);
        addParam("phone_number", (Object) phoneNumber);
        addParam("username", (Object) username);
        addParam("gender", (Object) gender);
        addParam("icno", (Object) icno);
        addParam("email", (Object) email);
        addParam("address", (Object) address);
        // Double arguments carry no Object cast, so Java picks the most specific addParam overload
        // for Double. That overload can differ from the Object one used for the text fields.
        addParam("address_latitude", addressLatitude);
        addParam("address_longitude", addressLongitude);
        addParam("shop_name", (Object) shopName);
        addParam("shop_contact", (Object) shopContact);
        addParam("shop_address", (Object) shopAddress);
        addParam("shop_latitude", shopLatitude);
        addParam("shop_longitude", shopLongitude);
        addParam("video_call_price", videoCallPrice);
        addParam("login_token", (Object) loginToken);
        // profileImg is a String passed without the Object cast, so it can resolve to a different
        // addParam overload than the other text fields. It is also added last, after login_token.
        addParam("profile_img", profileImg);

        return super.buildParams2();
    }
}
