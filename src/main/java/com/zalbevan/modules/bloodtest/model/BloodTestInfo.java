/*
 * Holds one blood-test booking. Gson fills the public fields from JSON through the @SerializedName
 * keys, and the class turns those raw values into display text. Most getters return a field
 * unchanged. The DisplayFormat getters parse numbers, read string resources or the configured
 * locale, and fall back to "-" or an empty string when data is missing or cannot be formatted.
 * BloodTestInfo$$Parcelable reads and writes these same public fields directly, so a field added
 * here must also be added there, in matching order in write and read.
 */
package com.zalbevan.modules.bloodtest.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import base.util.DateUtils;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.patient.R;

import com.google.gson.annotations.SerializedName;
import app.util.StringUtils;

import java.util.List;
import java.util.Locale;

/**
 * Fields are public and mutable, and the setters assign directly. Nothing here validates or copies
 * values, including the lists and the UserInfo objects.
 */
public class BloodTestInfo {
    @SerializedName("blood_test_id")
    public String bloodTestId;

    @SerializedName("blood_test_status")
    public String bloodTestStatus;

    @SerializedName("name")
    public String name;

    @SerializedName("contact")
    public String contact;

    @SerializedName("email")
    public String email;

    @SerializedName("address")
    public String address;

    /**
     * These primitive coordinates stay 0 when the JSON omits them, because Gson leaves absent
     * fields at their initial values.
     */
    @SerializedName("address_latitude")
    public double addressLatitude;

    @SerializedName("address_longitude")
    public double addressLongitude;

    @SerializedName("distance_value_formatted")
    public String distanceValueFormatted;

    @SerializedName("distance_unit_formatted")
    public String distanceUnitFormatted;

    /**
     * Language codes; getPreferLanguagesDisplayFormat recognises only "my", "tm", "en" and "cn".
     */
    @SerializedName("prefer_languages")
    public List<String> preferLanguages;

    /**
     * Treated as seconds: both appointment display methods multiply it by 1000 before formatting.
     */
    @SerializedName("appointment_on")
    public long appointmentOn;

    @SerializedName("appointment_date")
    public String appointmentDate;

    @SerializedName("appointment_date_formatted")
    public String appointmentDateFormatted;

    /**
     * Kept as a string; getTotalPeopleDisplayFormat parses it into an int.
     */
    @SerializedName("total_people")
    public String totalPeople;

    @SerializedName("result")
    public String result;

    @SerializedName("remarks")
    public String remarks;

    @SerializedName("price")
    public String price;

    /**
     * A payment code that getPaymentTypeDisplayFormat matches exactly.
     */
    @SerializedName("payment_type")
    public String paymentType;

    @SerializedName("blood_test_package_id")
    public String bloodTestPackageId;

    @SerializedName("patient_user_id")
    public String patientUserId;

    @SerializedName("doctor_user_id")
    public String doctorUserId;

    @SerializedName("transaction_id")
    public String transactionId;

    @SerializedName("transaction_pending_id")
    public String transactionPendingId;

    @SerializedName("menus_info")
    public List<BloodTestMenuInfo> menusInfo;

    @SerializedName("packages_info")
    public List<BloodTestPackageInfo> packagesInfo;

    /**
     * patientInfo and doctorInfo are separate references. The parcel code writes both, but the
     * display methods here read only doctorInfo.
     */
    @SerializedName("patient_info")
    public UserInfo patientInfo;

    @SerializedName("doctor_info")
    public UserInfo doctorInfo;

    @SerializedName("created_on")
    public long createdOn;

    @SerializedName("created_date")
    public String createdDate;

    /**
     * Used by BloodTestInfo$$Parcelable.read, which builds an empty instance and then assigns each
     * field. Gson can also use it when deserializing.
     */
    public BloodTestInfo() {
    }

    /**
     * Assigns all 30 fields by position. Many neighbouring parameters are Strings, so the compiler
     * cannot catch two swapped arguments, and the order differs from the parcel order.
     */
    public BloodTestInfo(
            String bloodTestId,
            String bloodTestStatus,
            String name,
            String contact,
            String email,
            String address,
            double addressLatitude,
            double addressLongitude,
            String distanceValueFormatted,
            String distanceUnitFormatted,
            List<String> preferLanguages,
            long appointmentOn,
            String appointmentDate,
            String appointmentDateFormatted,
            String totalPeople,
            String result,
            String remarks,
            String price,
            String paymentType,
            String bloodTestPackageId,
            String patientUserId,
            String doctorUserId,
            String transactionId,
            String transactionPendingId,
            List<BloodTestMenuInfo> menusInfo,
            List<BloodTestPackageInfo> packagesInfo,
            UserInfo patientInfo,
            UserInfo doctorInfo,
            long createdOn,
            String createdDate
    ) {
        this.bloodTestId = bloodTestId;
        this.bloodTestStatus = bloodTestStatus;
        this.name = name;
        this.contact = contact;
        this.email = email;
        this.address = address;
        this.addressLatitude = addressLatitude;
        this.addressLongitude = addressLongitude;
        this.distanceValueFormatted = distanceValueFormatted;
        this.distanceUnitFormatted = distanceUnitFormatted;
        this.preferLanguages = preferLanguages;
        this.appointmentOn = appointmentOn;
        this.appointmentDate = appointmentDate;
        this.appointmentDateFormatted = appointmentDateFormatted;
        this.totalPeople = totalPeople;
        this.result = result;
        this.remarks = remarks;
        this.price = price;
        this.paymentType = paymentType;
        this.bloodTestPackageId = bloodTestPackageId;
        this.patientUserId = patientUserId;
        this.doctorUserId = doctorUserId;
        this.transactionId = transactionId;
        this.transactionPendingId = transactionPendingId;
        this.menusInfo = menusInfo;
        this.packagesInfo = packagesInfo;
        this.patientInfo = patientInfo;
        this.doctorInfo = doctorInfo;
        this.createdOn = createdOn;
        this.createdDate = createdDate;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Like the other single-field DisplayFormat getters, this passes the raw value through
     * StringUtils.toDisplayText.
     */
    public String getAddressDisplayFormat() {
        return StringUtils.toDisplayText(address);
    }

    public double getAddressLatitude() {
        return addressLatitude;
    }

    public double getAddressLongitude() {
        return addressLongitude;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    /**
     * Formats appointmentOn with the first configured locale. For example, 1600000000 seconds
     * becomes 1600000000000 milliseconds before DateUtils formats it. Any exception, including one
     * from a null resources argument, is printed and yields "-".
     */
    public String getAppointmentDateDisplayFormat(Resources resources) {
        String appointmentDate;

        try {
            Locale locale;

            // API 24 (N) introduced the locale list; older versions expose only the single
            // deprecated locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = resources.getConfiguration().getLocales().get(0);
            } else {
                locale = resources.getConfiguration().locale;
            }

            appointmentDate = DateUtils.formatDate((long) appointmentOn * 1000, locale);
        } catch (Exception e) {
            e.printStackTrace();

            appointmentDate = "-";
        }

        return appointmentDate;
    }

    public String getAppointmentDateFormatted() {
        return appointmentDateFormatted;
    }

    /**
     * Chooses a pattern by locale, then formats appointmentOn as milliseconds, returning "-" on
     * any exception. The locale only selects the pattern and is not passed to DateUtils.
     */
    public String getAppointmentDateShortMonthDisplayFormat(Resources resources) {
        String appointmentDate;
        String format;

        try {
            Locale locale;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = resources.getConfiguration().getLocales().get(0);
            } else {
                locale = resources.getConfiguration().locale;
            }

            // Keeps the Chinese comparison below from failing on a null configuration locale.
            if (locale == null) {
                locale = Locale.getDefault();
            }

            // Chinese locales use the year-month-day pattern with CJK unit characters
            if (locale.equals(Locale.CHINESE) || locale.equals(Locale.SIMPLIFIED_CHINESE) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
                format = "yyyy'年'MM'月'dd'日'";
            } else {
                // Covers every other locale, plus Chinese variants other than exactly zh, zh_CN
                // and zh_TW (zh_HK, for example), because equals compares both language and
                // country. The output is day, short month, then four-digit year.
                format = "dd MMM yyyy";
            }

            appointmentDate = DateUtils.formatDateWithPattern((long) appointmentOn * 1000, format);
        } catch (Exception e) {
            e.printStackTrace();

            appointmentDate = "-";
        }

        return appointmentDate;
    }

    public long getAppointmentOn() {
        return appointmentOn;
    }

    public String getBloodTestId() {
        return bloodTestId;
    }

    public String getBloodTestIdDisplayFormat() {
        return StringUtils.toDisplayText(bloodTestId);
    }

    public String getBloodTestPackageId() {
        return bloodTestPackageId;
    }

    public String getBloodTestStatus() {
        return bloodTestStatus;
    }

    public String getContact() {
        return contact;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    /**
     * Shows value and unit only when the value parses above zero. "2.5" with "km" gives "2.5 km",
     * while "0" gives an empty string.
     */
    public String getDistanceDisplayFormat() {
        String distance;

        if (DateUtils.parseDouble(distanceValueFormatted) > 0) {
            distance = String.format(Locale.ENGLISH, "%s %s", distanceValueFormatted, distanceUnitFormatted);
        } else {
            distance = "";
        }

        return distance;
    }

    public String getDistanceUnitFormatted() {
        return distanceUnitFormatted;
    }

    public String getDistanceValueFormatted() {
        return distanceValueFormatted;
    }

    public UserInfo getDoctorInfo() {
        return doctorInfo;
    }

    /**
     * Builds up to four lines from doctorInfo. Username and gender are added only when not blank,
     * doctor types only when the list is non-empty, and the phone number always. With no
     * doctorInfo, the empty string goes to toDisplayText.
     */
    public String getDoctorInfoDisplayFormat(Context context) {
        String result = "";

        if (doctorInfo != null) {
            if (!StringUtils.isBlank(doctorInfo.getUsername())) {
                result += doctorInfo.getUsernameDisplayFormat() + "\n";
            }

            result += doctorInfo.getPhoneNumberDisplayFormat() + "\n";

            if (!StringUtils.isBlank(doctorInfo.getGender())) {
                result += doctorInfo.getGenderDisplayFormat(context) + "\n";
            }

            if (!StringUtils.isEmpty(doctorInfo.getDoctorTypes())) {
                // Doctor types come last with no trailing newline; when they are absent, the text
                // ends with the newline from the line before.
                result += doctorInfo.getDoctorTypesDisplayFormat(context);
            }
        }

        return StringUtils.toDisplayText(result);
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public String getEmail() {
        return email;
    }

    public List<BloodTestMenuInfo> getMenusInfo() {
        return menusInfo;
    }

    public String getName() {
        return name;
    }

    /**
     * Takes the name from doctorInfo, not from the name field, and returns "-" when doctorInfo is
     * null.
     */
    public String getNameOppositeDisplayFormat() {
        String name;

        if (doctorInfo != null) {
            name = StringUtils.toDisplayText(doctorInfo.getUsername());
        } else {
            name = "-";
        }

        return name;
    }

    /**
     * Describes only the first package. A list that StringUtils.isEmpty reports as empty, or a
     * null first element, gives "-".
     */
    public String getPackageInfoDisplayFormat() {
        String info;

        if (!StringUtils.isEmpty(packagesInfo)) {
            BloodTestPackageInfo bloodTestPackageInfo = packagesInfo.get(0);

            if (bloodTestPackageInfo != null) {
                info = bloodTestPackageInfo.getPackageInfoDisplayFormat();
            } else {
                info = "-";
            }
        } else {
            info = "-";
        }

        return info;
    }

    public List<BloodTestPackageInfo> getPackagesInfo() {
        return packagesInfo;
    }

    public UserInfo getPatientInfo() {
        return patientInfo;
    }

    /**
     * Uses this booking's own name, contact and email fields, not patientInfo. Each non-blank
     * value becomes a line, and email, when present, ends the text without a newline.
     */
    public String getPatientInfoDisplayFormat() {
        String result = "";

        if (!StringUtils.isBlank(name)) {
            result += name + "\n";
        }

        if (!StringUtils.isBlank(contact)) {
            result += contact + "\n";
        }

        if (!StringUtils.isBlank(email)) {
            result += email;
        }

        return StringUtils.toDisplayText(result);
    }

    public String getPatientUserId() {
        return patientUserId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Maps the four known payment codes to localized labels by exact, case-sensitive match; a
     * blank or unknown code shows "-".
     */
    public String getPaymentTypeDisplayFormat(Context context) {
        String type;

        if (!StringUtils.isBlank(paymentType)) {
            switch (paymentType) {
                case "PYMTP0040":
                    type = context.getString(R.string.__t_blood_test_v2_payment_type_ewallet);
                    break;

                case "PYMTP0020":
                    type = context.getString(R.string.__t_blood_test_v2_payment_type_debit_credit_card);
                    break;

                case "PYMTP0030":
                    type = context.getString(R.string.__t_blood_test_v2_payment_type_online_banking);
                    break;

                case "PYMTP0010":
                    type = context.getString(R.string.__t_blood_test_v2_payment_type_cash);
                    break;

                default:
                    type = "-";
                    break;
            }
        } else {
            type = "-";
        }

        return type;
    }

    public List<String> getPreferLanguages() {
        return preferLanguages;
    }

    /**
     * Joins the recognised language codes, in list order, into localized names separated by ", ".
     * Blank or unknown codes add nothing, and an empty list returns "-" directly, bypassing
     * toDisplayText.
     */
    public String getPreferLanguagesDisplayFormat(Context context) {
        StringBuilder result = new StringBuilder();

        if (!StringUtils.isEmpty(preferLanguages)) {
            for (int i = 0; i < preferLanguages.size(); i++) {
                String language = preferLanguages.get(i);

                if (!StringUtils.isBlank(language)) {
                    switch (language) {
                        case "my":
                            result.append(context.getString(R.string.__t_auth_welcome_malay));

                            // The separator depends on list position, not on whether a later code
                            // is recognised, so an unknown last entry leaves a separator at the
                            // end.
                            if (i != preferLanguages.size() - 1) {
                                result.append(", ");
                            }
                            break;

                        case "tm":
                            result.append(context.getString(R.string.__t_auth_welcome_tamil));

                            if (i != preferLanguages.size() - 1) {
                                result.append(", ");
                            }
                            break;

                        case "en":
                            result.append(context.getString(R.string.__t_auth_welcome_english));

                            if (i != preferLanguages.size() - 1) {
                                result.append(", ");
                            }
                            break;

                        case "cn":
                            result.append(context.getString(R.string.__t_auth_welcome_chinese));

                            if (i != preferLanguages.size() - 1) {
                                result.append(", ");
                            }
                            break;
                    }
                }
            }
            // Removes that trailing separator. For ["en", "xx"] the loop leaves the English label
            // followed by ", ", which is cut here. For ["en", "xx", "cn"] the separator after
            // English is followed by the Chinese label and stays.
            if (result.toString().endsWith(", ")) {
                result.setLength(result.length() - 2);
            }
        } else {
            return "-";
        }

        return StringUtils.toDisplayText(result.toString());
    }

    public String getPrice() {
        return price;
    }

    public String getRemarkDisplayFormat() {
        return StringUtils.toDisplayText(remarks);
    }

    public String getRemarks() {
        return remarks;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the first package, or null when the list is empty, so callers must handle null.
     */
    public BloodTestPackageInfo getSinglePackageInfo() {
        if (!StringUtils.isEmpty(packagesInfo)) {
            return packagesInfo.get(0);
        }

        return null;
    }

    public String getTotalPeople() {
        return totalPeople;
    }

    /**
     * The local int shadows the field, hence this.totalPeople. "3" shows as "3", while "0" or a
     * negative count becomes an empty string before toDisplayText.
     */
    public String getTotalPeopleDisplayFormat() {
        int totalPeople = DateUtils.parseInt(this.totalPeople);

        String result;

        if (totalPeople > 0) {
            result = String.valueOf(totalPeople);
        } else {
            result = "";
        }

        return StringUtils.toDisplayText(result);
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionIdDisplayFormat() {
        return StringUtils.toDisplayText(transactionId);
    }

    public String getTransactionPendingId() {
        return transactionPendingId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressLatitude(double addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(double addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAppointmentDateFormatted(String appointmentDateFormatted) {
        this.appointmentDateFormatted = appointmentDateFormatted;
    }

    public void setAppointmentOn(long appointmentOn) {
        this.appointmentOn = appointmentOn;
    }

    public void setBloodTestId(String bloodTestId) {
        this.bloodTestId = bloodTestId;
    }

    public void setBloodTestPackageId(String bloodTestPackageId) {
        this.bloodTestPackageId = bloodTestPackageId;
    }

    public void setBloodTestStatus(String bloodTestStatus) {
        this.bloodTestStatus = bloodTestStatus;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setDistanceUnitFormatted(String distanceUnitFormatted) {
        this.distanceUnitFormatted = distanceUnitFormatted;
    }

    public void setDistanceValueFormatted(String distanceValueFormatted) {
        this.distanceValueFormatted = distanceValueFormatted;
    }

    public void setDoctorInfo(UserInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMenusInfo(List<BloodTestMenuInfo> menusInfo) {
        this.menusInfo = menusInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackagesInfo(List<BloodTestPackageInfo> packagesInfo) {
        this.packagesInfo = packagesInfo;
    }

    public void setPatientInfo(UserInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    public void setPatientUserId(String patientUserId) {
        this.patientUserId = patientUserId;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPreferLanguages(List<String> preferLanguages) {
        this.preferLanguages = preferLanguages;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTotalPeople(String totalPeople) {
        this.totalPeople = totalPeople;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionPendingId(String transactionPendingId) {
        this.transactionPendingId = transactionPendingId;
    }
}
