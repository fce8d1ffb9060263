package app.picker;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalbevan.util.IdValue;

import java.util.List;

/**
 * The option picker over the bank names the app was given at sign-in.
 */
public class BankNamePickerDialog extends OptionsPickerView<IdValue> {

    public BankNamePickerDialog(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }

    public void setBankNames(List<IdValue> bankNames) {
        setPicker(bankNames);
    }
}
