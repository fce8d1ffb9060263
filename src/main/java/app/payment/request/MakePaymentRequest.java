/*
 * Holds the fields of one payment request and turns them into named parameters for the signed
 * request base class. The constructor only stores its nineteen arguments. buildParams2 then adds
 * each one under a snake_case key and returns whatever the superclass's buildParams2 gives.
 */
package app.payment.request;

import com.zalbevan.modules.payment.response.MakePaymentResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

public class MakePaymentRequest extends SignedRequest<MakePaymentResponse> {
    private String transactionType;
    private String paymentType;
    private double topupAmount;
    private String packageId;
    private String name;
    private String contact;
    private String email;
    private String address;
    private double latitude;
    private double longitude;
    private long appointmentDate;
    private String totalPeople;
    private String remark;
    private String voucherCode;
    private String bloodTestPackageId;
    private String bloodTestId;
    private double bloodTestPaymentAmount;
    private String doctorId;
    private String loginToken;

    public MakePaymentRequest(String transactionType,
                              String paymentType,
                              double topupAmount,
                              String packageId,
                              String name,
                              String contact,
                              String email,
                              String address,
                              double latitude,
                              double longitude,
                              long appointmentDate,
                              String totalPeople,
                              String remark,
                              String voucherCode,
                              String bloodTestPackageId,
                              String bloodTestId,
                              double bloodTestPaymentAmount,
                              String doctorId,
                              String loginToken) {
        this.transactionType = transactionType;
        this.paymentType = paymentType;
        this.topupAmount = topupAmount;
        this.packageId = packageId;
        this.name = name;
        this.contact = contact;
        this.email = email;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.appointmentDate = appointmentDate;
        this.totalPeople = totalPeople;
        this.remark = remark;
        this.voucherCode = voucherCode;
        this.bloodTestPackageId = bloodTestPackageId;
        this.bloodTestId = bloodTestId;
        this.bloodTestPaymentAmount = bloodTestPaymentAmount;
        this.doctorId = doctorId;
        this.loginToken = loginToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("transaction_type", (Object) transactionType);
        addParam("payment_type", (Object) paymentType);
        // Zero or a negative amount is sent as null instead of a number. For example, 0.0 gives
        // null and 25.5 gives a boxed 25.5. The conditional has type Double, so the null branch is
        // never unboxed.
        addParam("topup_amount", topupAmount > 0.0 ? topupAmount : null);
        addParam("package_obj_id", (Object) packageId);
        addParam("name", (Object) name);
        addParam("contact", (Object) contact);
        addParam("email", (Object) email);
        addParam("address", (Object) address);
        // Latitude, longitude and appointmentDate have no positive check, so a zero value is still
        // added as a number.
        addParam("latitude", latitude);
        addParam("longitude", longitude);
        addParam("appointment_date", appointmentDate);
        addParam("total_people", (Object) totalPeople);
        addParam("remark", (Object) remark);
        addParam("voucher_code", (Object) voucherCode);
        addParam("blood_test_package_id", (Object) bloodTestPackageId);
        addParam("blood_test_id", (Object) bloodTestId);
        // Same rule as the top-up amount: only a positive blood test amount is sent as a value,
        // anything else as null.
        addParam("blood_test_payment_amount", bloodTestPaymentAmount > 0.0 ? bloodTestPaymentAmount : null);
        addParam("doctor_id", (Object) doctorId);
        addParam("login_token", (Object) loginToken);

        // The superclass call comes last, so it runs only after all nineteen addParam calls.
        return super.buildParams2();
    }
}
