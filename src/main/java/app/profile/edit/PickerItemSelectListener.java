package app.profile.edit;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.zalbevan.util.IdValue;

public class PickerItemSelectListener implements OnOptionsSelectListener {

    private final BankInfoBaseFragment fragment;

    PickerItemSelectListener(BankInfoBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionsSelect(int index, int position, int depth, View view) {
        IdValue bank = fragment.bankNames.get(index);

        // selectedBankIndex changes only for a non-null entry. The keyboard is hidden and the fields
        // cleared either way.
        if (bank != null) {
            fragment.selectedBankIndex = index;
            fragment.bankNameField.setContentText(bank.toString());
        }

        fragment.hideKeyboard();
        fragment.clearFields();
    }
}
