package app.data;

import com.google.gson.annotations.SerializedName;
import com.zalbevan.util.IdValue;

import java.util.List;

/**
 * The bank names a user may choose from, as the sign-in answer lists them; stored under
 * KEY_BANK_NAMES.
 */
public class BankNamesResponse {
    @SerializedName("bank_names")
    public List<IdValue> names;

    public BankNamesResponse(List<IdValue> names) {
        this.names = names;
    }
}
