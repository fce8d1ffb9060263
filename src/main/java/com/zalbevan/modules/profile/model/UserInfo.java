/*
 * Holds one user's profile as public fields, with separate groups for patient, doctor, bank and
 * shop data. Gson fills the fields from JSON through the @SerializedName keys, or callers fill
 * them one by one through setters. Getters return raw values, while the DisplayFormat methods turn
 * stored codes into text for the UI and read localized labels through a Context where codes map to
 * words. The doctor checks compare doctorStatus and rejectedStatus against fixed codes, and each
 * rejection check reports true only when isRejected does. UserInfo$$Parcelable reads and writes
 * these same public fields directly, so a field added here is parcelled only if it is also added
 * to both its write and read.
 */
package com.zalbevan.modules.profile.model;

import android.content.Context;

import b.w.y;

import com.zalbevan.patient.R;

import com.google.gson.annotations.SerializedName;
import d.q.p.h_2;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The fields are public because UserInfo$$Parcelable assigns them directly; the getters and
 * setters wrap those same fields.
 */
public class UserInfo {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("username")
    public String username;
    @SerializedName("user_type")
    public String userType;
    @SerializedName("phone_number_code")
    public String phoneNumberCode;
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("profile_img")
    public String profileImg;
    @SerializedName("icno")
    public String icno;
    @SerializedName("passport")
    public String passport;
    @SerializedName("dob")
    public String dob;
    @SerializedName("gender")
    public String gender;
    @SerializedName("email")
    public String email;
    @SerializedName("address_line_1")
    public String addressLine1;
    @SerializedName("address_line_2")
    public String addressLine2;
    @SerializedName("postal_code")
    public String postalCode;
    @SerializedName("city")
    public String city;
    @SerializedName("state")
    public String state;
    @SerializedName("country")
    public String country;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    /**
     * preferLanguages, doctorTypes and rejectedStatus stay null when the JSON omits them, and the
     * methods below pass each list to h_2.a before iterating or searching it.
     */
    @SerializedName("prefer_languages")
    public List<String> preferLanguages;

    @SerializedName("place_of_practice")
    public String placeOfPractice;
    @SerializedName("doctor_types")
    public List<String> doctorTypes;
    @SerializedName("doctor_status")
    public String doctorStatus;
    @SerializedName("doctor_icfront")
    public String doctorIcfront;
    @SerializedName("doctor_icback")
    public String doctorIcback;
    @SerializedName("doctor_cert")
    public String doctorCert;
    @SerializedName("doctor_price")
    public String doctorPrice;
    @SerializedName("rejected_status")
    public List<String> rejectedStatus;
    @SerializedName("rejected_reason")
    public String rejectedReason;

    @SerializedName("about_me")
    public String aboutMe;
    @SerializedName("total_rating_person")
    public String totalRatingPerson;
    @SerializedName("total_rating")
    public String totalRating;
    @SerializedName("overall_rating")
    public String overallRating;

    @SerializedName("bank_name")
    public String bankName;
    @SerializedName("bank_acc_number")
    public String bankAccNumber;
    @SerializedName("bank_holder_name")
    public String bankHolderName;
    @SerializedName("wallet_balance")
    public String walletBalance;
    @SerializedName("online_status")
    public String onlineStatus;
    @SerializedName("user_status")
    public String userStatus;
    @SerializedName("fb_id_patient")
    public String fbIdPatient;
    @SerializedName("fb_id_doctor")
    public String fbIdDoctor;
    @SerializedName("google_id")
    public String googleId;

    /**
     * These primitive flags stay false when the JSON omits their key, because Gson keeps the value
     * left by the no-argument constructor.
     */
    @SerializedName("is_profile_setup")
    public boolean isProfileSetup;
    @SerializedName("is_email_verified")
    public boolean isEmailVerified;
    @SerializedName("has_pin")
    public boolean hasPin;
    @SerializedName("has_period_set")
    public boolean hasPeriodSet;

    @SerializedName("last_period")
    public String lastPeriod;
    @SerializedName("period_duration")
    public String periodDuration;
    @SerializedName("cycle_duration")
    public String cycleDuration;

    @SerializedName("is_merchandise")
    public boolean isMerchandise;
    @SerializedName("is_merchandise_only")
    public boolean isMerchandiseOnly;
    @SerializedName("non_video_call_type")
    public boolean nonVideoCallType;

    /**
     * createdOn is a primitive long and is 0 when absent. createdDate is a separate string, and
     * the class never derives one from the other.
     */
    @SerializedName("created_on")
    public long createdOn;
    @SerializedName("created_date")
    public String createdDate;

    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("shop_contact")
    public String shopContact;
    @SerializedName("shop_address")
    public String shopAddress;
    @SerializedName("shop_latitude")
    public String shopLatitude;
    @SerializedName("shop_longitude")
    public String shopLongitude;

    @SerializedName("address")
    public String address;
    @SerializedName("address_latitude")
    public String addressLatitude;
    @SerializedName("address_longitude")
    public String addressLongitude;


    /**
     * UserInfo$$Parcelable.read creates its empty instance with this no-argument constructor
     * before filling fields, and Gson uses it the same way.
     */
    public UserInfo() {
    }

    /**
     * True only when y.i of doctorPrice is above zero; getDoctorPriceDisplayFormat passes the same
     * y.i result to y.b.
     */
    public boolean hasDoctorPrice() {
        return y.i(doctorPrice) > 0;
    }

    /**
     * The null check runs first, so an absent status gives false instead of a
     * NullPointerException. isRejected works the same way with a different code.
     */
    public boolean isApproved() {
        return doctorStatus != null && doctorStatus.equals("DCTST0010");
    }

    public boolean isRejected() {
        return doctorStatus != null && doctorStatus.equals("DCTST0030");
    }

    /**
     * Each of the three rejection checks requires isRejected, then a rejectedStatus list that
     * h_2.a does not flag, then one specific code in that list. Because && short-circuits,
     * contains never runs on a flagged list. A list holding REJST0010 and REJST0030 makes
     * isIcFrontRejected and isDoctorCertRejected true while isIcBackRejected stays false.
     */
    public boolean isDoctorCertRejected() {
        return isRejected() && !h_2.a(rejectedStatus) && rejectedStatus.contains("REJST0030");
    }

    public boolean isIcBackRejected() {
        return isRejected() && !h_2.a(rejectedStatus) && rejectedStatus.contains("REJST0020");
    }

    public boolean isIcFrontRejected() {
        return isRejected() && !h_2.a(rejectedStatus) && rejectedStatus.contains("REJST0010");
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankAccNumber(String bankAccNumber) {
        this.bankAccNumber = bankAccNumber;
    }

    public void setBankHolderName(String bankHolderName) {
        this.bankHolderName = bankHolderName;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getUsername() {
        return username;
    }
    
    /**
     * The display formats for username, dob, placeOfPractice, bankName and rejectedReason all
     * return h_2.a applied to the raw field, with no other change.
     */
    public String getUsernameDisplayFormat() {
        return h_2.a(username);
    }

    public String getUserId() {
        return userId;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getCountry() {
        return country;
    }

    public String getDoctorPriceDisplayFormat() {
        return y.b(y.i(doctorPrice));
    }

    public List<String> getPreferLanguages() {
        return preferLanguages;
    }

    /**
     * Builds a comma-separated list of localized language names from preferLanguages, in list
     * order. The recognized codes are en, cn, my and tm, and any other value, or any value h_2.c
     * flags, adds nothing. When h_2.a flags the list itself, the method returns "-" directly.
     */
    public String getPreferLanguagesDisplayFormat(Context context) {
        StringBuilder s = new StringBuilder();
        if (!h_2.a(preferLanguages)) {
            for (int i = 0; i < preferLanguages.size(); i++) {
                String value = preferLanguages.get(i);
                if (!h_2.c(value)) {
                    switch (value) {
                        case "en":
                            s.append(context.getString(R.string.__t_auth_welcome_english));
                            // The separator follows every recognized entry except the one at the
                            // last index, so an unrecognized code at the end leaves a trailing ",
                            // ". For example, ["en","xx"] builds the en label plus ", ", and the
                            // check after the loop trims it.
                            if (i != preferLanguages.size() - 1) {
                                s.append(", ");
                            }
                            break;
                        case "cn":
                            s.append(context.getString(R.string.__t_auth_welcome_chinese));
                            if (i != preferLanguages.size() - 1) {
                                s.append(", ");
                            }
                            break;
                        case "my":
                            s.append(context.getString(R.string.__t_auth_welcome_malay));
                            if (i != preferLanguages.size() - 1) {
                                s.append(", ");
                            }
                            break;
                        case "tm":
                            s.append(context.getString(R.string.__t_auth_welcome_tamil));
                            if (i != preferLanguages.size() - 1) {
                                s.append(", ");
                            }
                            break;
                    }
                }
            }
            // Separators only ever follow a label, so at most one trailing ", " can exist, and
            // removing the last two characters once is enough.
            if (s.toString().endsWith(", ")) {
                s.setLength(s.length() - 2);
            }

            // The joined text, which is empty when no code is recognized, passes through h_2.a
            // before it is returned.
            return h_2.a(s.toString());
        } else {
            return "-";
        }
    }

    /**
     * Returns y.j of the raw rating string as a float; getOverallRatingDisplayFormat2 gives the
     * text form.
     */
    public float getOverallRatingDisplayFormat() {
        return y.j(overallRating);
    }

    public String getOverallRatingDisplayFormat2() {
        double val = y.i(overallRating);

        // The # pattern drops trailing zeros and keeps at most two decimals. Under DecimalFormat's
        // default half-even rounding, 4.0 formats as "4", 4.5 as "4.5" and 4.567 as "4.57". The
        // decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("###.##");
        String rating = df.format(val);
        return rating;
    }

    public boolean isProfileSetup() {
        return isProfileSetup;
    }

    public String getUserType() {
        return userType;
    }

    public String getPassport() {
        return passport;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    /**
     * Formatting is left entirely to y.c, applied to the raw walletBalance string.
     */
    public String getWalletBalanceDisplayFormat() {
        return y.c(walletBalance);
    }

    public String getFbIdDoctor() {
        return fbIdDoctor;
    }

    public void setPreferLanguages(List<String> preferLanguages) {
        this.preferLanguages = preferLanguages;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    /**
     * Returns false for a list that h_2.a flags; otherwise it reports whether the exact string is
     * present, compared case-sensitively through List.contains.
     */
    public boolean isPreferLanguages(String value) {
        if (!h_2.a(preferLanguages)) {
            return preferLanguages.contains(value);
        }
        return false;
    }

    public String getState() {
        return state;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean getHasPin() {
        return hasPin;
    }

    public String getPeriodDuration() {
        return periodDuration;
    }

    public String getCycleDuration() {
        return cycleDuration;
    }

    public String getPlaceOfPractice() {
        return placeOfPractice;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getDoctorPrice() {
        return doctorPrice;
    }

    public String getBankHolderName() {
        return bankHolderName;
    }

    /**
     * getFbId and getFbIdPatient return the same field, and neither reads fbIdDoctor.
     */
    public String getFbId() {
        return fbIdPatient;
    }

    public String getFbIdPatient() {
        return fbIdPatient;
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getDoctorIcback() {
        return doctorIcback;
    }

    public String getLastPeriod() {
        return lastPeriod;
    }

    public String getEmail() {
        return email;
    }

    public String getOverallRating() {
        return overallRating;
    }

    public String getAddress() {
        return address;
    }

    public String getBankAccNumber() {
        return bankAccNumber;
    }

    public String getTotalRating() {
        return totalRating;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getIcno() {
        return icno;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumberCode() {
        return phoneNumberCode;
    }

    /**
     * Joins phoneNumberCode and phoneNumber, keeps only the digits, and groups them as "+" plus
     * four digits, a space, the next four digits, a space and the rest. With code "+60" and number
     * "123456789", the digits are 60123456789 and the result is "+6012 3456 789".
     */
    public String getPhoneNumberDisplayFormat() {
        String result = "";

        // A null part is concatenated as the text "null", and the digit filter removes its
        // letters, so a null code or number acts like an empty one.
        String str = phoneNumberCode + phoneNumber;
        if (!h_2.c(str)) {
            // The pattern matches every non-digit character, so "+", spaces and dashes are
            // stripped before grouping.
            String regex = "[^\\d]";
            str = str.replaceAll(regex, "");

            if (!h_2.c(str)) {
                // formatted as "+" + first 4 digits + next 4 digits + the rest
                if (str.length() >= 5) {
                    String country = str.substring(0, 4);
                    if (str.startsWith(country)) {
                        int len = str.length();
                        int keepAmount = country.length();
                        String cutOut = str.substring(0, keepAmount);
                        // postLen is 8, the end of the second group, so grouping needs at least
                        // eight digits. With exactly eight digits the last group is empty, which
                        // gives "+6012 3456 " for 60123456.
                        int postLen = keepAmount + 4;
                        if (postLen <= len) {
                            String postnum = str.substring(keepAmount, postLen);
                            String prenum = str.substring(postLen, len);
                            //end part


                            str = "+" + cutOut + " " + postnum + " " + prenum;
                        }
                    }

                    result = str;
                }
            }
        }

        // The grouped result, the ungrouped digits and the empty string for short input all pass
        // through h_2.a.
        return h_2.a(result);
    }

    public String getDob() {
        return dob;
    }

    public String getDobDisplayFormat() {
        return h_2.a(dob);
    }

    public String getPlaceOfPracticeDisplayFormat() {
        return h_2.a(placeOfPractice);
    }

    /**
     * The getter is spelled with a lowercase h, so callers use gethasPeriodSet even though the
     * setter is setHasPeriodSet.
     */
    public boolean gethasPeriodSet() {
        return hasPeriodSet;
    }

    public void setHasPeriodSet(boolean hasPeriodSet) {
        this.hasPeriodSet = hasPeriodSet;
    }

    /**
     * The comparison ignores case, so "F" and "f" both count as female.
     */
    public boolean isGenderFemale() {
        return !h_2.c(gender) && gender.equalsIgnoreCase("f");
    }

    public String getDoctorCert() {
        return doctorCert;
    }
    
    public String getGenderDisplayFormat(Context context) {
        String result = "-";
        if (!h_2.c(gender)) {
            String g = gender;
            // This switch is case-sensitive. Only lowercase "f" and "m" get labels, and any other
            // value, including "F", keeps the "-" default.
            switch (g) {
                case "f":
                    result = context.getString(R.string.__t_profile_v2_gender_female);
                    break;
                case "m":
                    result = context.getString(R.string.__t_profile_v2_gender_male);
                    break;
                default:
                    break;
            }
        }

        return result;
    }
    
    public String getBankNameDisplayFormat() {
        return h_2.a(bankName);
    }
    
    public String getRejectedReasonDisplayFormat() {
        return h_2.a(rejectedReason);
    }
    
    /**
     * Bank setup is judged by the account number alone; bankName and bankHolderName are not
     * consulted.
     */
    public boolean isBankSetup() {
        return !h_2.c(bankAccNumber);
    }

    /**
     * Maps the doctor type codes DCTTP0010 through DCTTP0060 to the __t_home_doctor_type_1 through
     * _6 strings, in list order, adding ", " after each recognized entry except the one at the
     * last index. Other codes, and values that h_2.c flags, add nothing.
     */
    public String getDoctorTypesDisplayFormat(Context context) {
        StringBuilder s = new StringBuilder();
        if (!h_2.a(doctorTypes)) {
            for (int i = 0; i < doctorTypes.size(); i++) {
                String value = doctorTypes.get(i);
                if (!h_2.c(value)) {
                    switch (value) {
                        case "DCTTP0010":
                            s.append(context.getString(R.string.__t_home_doctor_type_1));
                            if (i != doctorTypes.size() - 1) {
                                s.append(", ");
                            }
                            break;
                        case "DCTTP0020":
                            s.append(context.getString(R.string.__t_home_doctor_type_2));
                            if (i != doctorTypes.size() - 1) {
                                s.append(", ");
                            }
                            break;
                        case "DCTTP0030":
                            s.append(context.getString(R.string.__t_home_doctor_type_3));
                            if (i != doctorTypes.size() - 1) {
                                s.append(", ");
                            }
                            break;
                        case "DCTTP0040":
                            s.append(context.getString(R.string.__t_home_doctor_type_4));
                            if (i != doctorTypes.size() - 1) {
                                s.append(", ");
                            }
                            break;
                        case "DCTTP0050":
                            s.append(context.getString(R.string.__t_home_doctor_type_5));
                            if (i != doctorTypes.size() - 1) {
                                s.append(", ");
                            }
                            break;
                        case "DCTTP0060":
                            s.append(context.getString(R.string.__t_home_doctor_type_6));
                            if (i != doctorTypes.size() - 1) {
                                s.append(", ");
                            }
                            break;
                    }
                }
            }
            // As in the languages method, the joined text passes through h_2.a, while a list that
            // h_2.a flags returns "-" directly.
            return h_2.a(s.toString());
        } else {
            return "-";
        }
    }

    public void setRejectedReason(String rejectedReason) {
        this.rejectedReason = rejectedReason;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumberCode(String phoneNumberCode) {
        this.phoneNumberCode = phoneNumberCode;
    }

    /**
     * setMerchandise and setMerchandiseOnly write isMerchandise and isMerchandiseOnly
     * independently, and the class keeps no link between the two flags.
     */
    public void setMerchandise(boolean merchandise) {
        isMerchandise = merchandise;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public String getShopContact() {
        return shopContact;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isNonVideoCallType() {
        return nonVideoCallType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public boolean isMerchandise() {
        return isMerchandise;
    }
    
    public boolean isMerchandiseOnly() {
        return isMerchandiseOnly;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public List<String> getRejectedStatus() {
        return rejectedStatus;
    }

    public List<String> getDoctorTypes() {
        return doctorTypes;
    }

    public String getDoctorIcfront() {
        return doctorIcfront;
    }

    public String getRejectedReason() {
        return rejectedReason;
    }

    public String getTotalRatingPerson() {
        return totalRatingPerson;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDoctorStatus() {
        return doctorStatus;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setIcno(String icno) {
        this.icno = icno;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopContact(String shopContact) {
        this.shopContact = shopContact;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public void setNonVideoCallType(boolean nonVideo) {
        this.nonVideoCallType = nonVideo;
    }

    /**
     * The value is stored as given and is shown later only through h_2.a in
     * getPlaceOfPracticeDisplayFormat.
     */
    public void setPlaceOfPractice(String placeOfPracticeKey) {
        this.placeOfPractice = placeOfPracticeKey;
    }

    public void setDoctorIcfront(String doctorIcfront) {
        this.doctorIcfront = doctorIcfront;
    }

    public void setDoctorIcback(String doctorIcback) {
        this.doctorIcback = doctorIcback;
    }

    public void setDoctorTypes(List<String> doctorTypes) {
        this.doctorTypes = doctorTypes;
    }

    public void setDoctorCert(String doctorCert) {
        this.doctorCert = doctorCert;
    }

    public void setDoctorPrice(String doctorPrice) {
        this.doctorPrice = doctorPrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTotalRating(String totalRating) {
        this.totalRating = totalRating;
    }

    public void setTotalRatingPerson(String totalRatingPerson) {
        this.totalRatingPerson = totalRatingPerson;
    }

    public void setOverallRating(String overallRating) {
        this.overallRating = overallRating;
    }

    /**
     * The value set here drives isApproved and isRejected, and together with setRejectedStatus it
     * decides the three rejection checks.
     */
    public void setDoctorStatus(String doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    public void setRejectedStatus(List<String> rejectedStatus) {
        this.rejectedStatus = rejectedStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.isEmailVerified = emailVerified;
    }

    public void setProfileSetup(boolean profileSetup) {
        this.isProfileSetup = profileSetup;
    }

    public void setHasPin(boolean hasPin) {
        this.hasPin = hasPin;
    }

    public void setFbIdPatient(String fbIdPatient) {
        this.fbIdPatient = fbIdPatient;
    }

    public void setFbIdDoctor(String fbIdDoctor) {
        this.fbIdDoctor = fbIdDoctor;
    }

    public void setLastPeriod(String lastPeriod) {
        this.lastPeriod = lastPeriod;
    }

    public void setPeriodDuration(String periodDuration) {
        this.periodDuration = periodDuration;
    }

    public void setCycleDuration(String cycleDuration) {
        this.cycleDuration = cycleDuration;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setMerchandiseOnly(boolean merchandiseOnly) {
        isMerchandiseOnly = merchandiseOnly;
    }

    /**
     * Assigns every field directly from its argument and stores the three lists by reference, so
     * later changes to a passed list show up in this object. Callers must match the argument order
     * exactly, because many neighbouring parameters are Strings and a swapped pair still compiles.
     */
    public UserInfo(String userId, String username, String userType, String phoneNumberCode, String phoneNumber, String profileImg, String icno, String passport, String dob, String gender, String email, String addressLine1, String addressLine2, String postalCode, String city, String state, String country, String latitude, String longitude, List<String> preferLanguages, String placeOfPractice, List<String> doctorTypes, String doctorStatus, String doctorIcfront, String doctorIcback, String doctorCert, String doctorPrice, List<String> rejectedStatus, String rejectedReason, String aboutMe, String totalRatingPerson, String totalRating, String overallRating, String bankName, String bankAccNumber, String bankHolderName, String walletBalance, String onlineStatus, String userStatus, String fbIdPatient, String fbIdDoctor, String googleId, boolean isProfileSetup, boolean isEmailVerified, boolean hasPin, boolean hasPeriodSet, String lastPeriod, String periodDuration, String cycleDuration, boolean isMerchandise, boolean isMerchandiseOnly, boolean nonVideoCallType, long createdOn, String createdDate, String shopName, String shopContact, String shopAddress, String shopLatitude, String shopLongitude, String address, String addressLatitude, String addressLongitude) {
        this.userId = userId;
        this.username = username;
        this.userType = userType;
        this.phoneNumberCode = phoneNumberCode;
        this.phoneNumber = phoneNumber;
        this.profileImg = profileImg;
        this.icno = icno;
        this.passport = passport;
        this.dob = dob;
        this.gender = gender;
        this.email = email;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.postalCode = postalCode;
        this.city = city;
        this.state = state;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.preferLanguages = preferLanguages;
        this.placeOfPractice = placeOfPractice;
        this.doctorTypes = doctorTypes;
        this.doctorStatus = doctorStatus;
        this.doctorIcfront = doctorIcfront;
        this.doctorIcback = doctorIcback;
        this.doctorCert = doctorCert;
        this.doctorPrice = doctorPrice;
        this.rejectedStatus = rejectedStatus;
        this.rejectedReason = rejectedReason;
        this.aboutMe = aboutMe;
        this.totalRatingPerson = totalRatingPerson;
        this.totalRating = totalRating;
        this.overallRating = overallRating;
        this.bankName = bankName;
        this.bankAccNumber = bankAccNumber;
        this.bankHolderName = bankHolderName;
        this.walletBalance = walletBalance;
        this.onlineStatus = onlineStatus;
        this.userStatus = userStatus;
        this.fbIdPatient = fbIdPatient;
        this.fbIdDoctor = fbIdDoctor;
        this.googleId = googleId;
        this.isProfileSetup = isProfileSetup;
        this.isEmailVerified = isEmailVerified;
        this.hasPin = hasPin;
        this.hasPeriodSet = hasPeriodSet;
        this.lastPeriod = lastPeriod;
        this.periodDuration = periodDuration;
        this.cycleDuration = cycleDuration;
        this.isMerchandise = isMerchandise;
        this.isMerchandiseOnly = isMerchandiseOnly;
        this.nonVideoCallType = nonVideoCallType;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
        this.shopName = shopName;
        this.shopContact = shopContact;
        this.shopAddress = shopAddress;
        this.shopLatitude = shopLatitude;
        this.shopLongitude = shopLongitude;
        this.address = address;
        this.addressLatitude = addressLatitude;
        this.addressLongitude = addressLongitude;
    }
}
