package app.profile.request;

import com.zalbevan.modules.profile.response.UpdateBankInfoResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * This class is the model for the body of update bank information request.
 */
public class UpdateBankInfoRequest extends SignedRequest<UpdateBankInfoResponse> {
    public String bankName;
    public String bankAccountNumber;
    public String bankHolderName;
    public String pin;
    public String loginToken;

    /**
     * Constructor for update bank information request object.
     *
     * @param bankName          String.
     * @param bankAccountNumber String.
     * @param bankHolderName    String.
     * @param pin               String.
     * @param loginToken        String.
     */
    public UpdateBankInfoRequest(String bankName, String bankAccountNumber, String bankHolderName, String pin, String loginToken) {
        this.bankName = bankName;
        this.bankAccountNumber = bankAccountNumber;
        this.bankHolderName = bankHolderName;
        this.pin = pin;
        this.loginToken = loginToken;
    }

    /**
     * All fields are added before delegating so they appear in the map the superclass returns.
     */
    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("bank_name", (Object) bankName);
        addParam("bank_acc_number", (Object) bankAccountNumber);
        addParam("bank_holder_name", (Object) bankHolderName);
        // Only the PIN goes through encrypt; bank name, account number, holder name and token are
        // sent exactly as given.
        addParam("pin", (Object) encrypt(pin));
        addParam("login_token", (Object) loginToken);

        return super.buildParams2();
    }
}
