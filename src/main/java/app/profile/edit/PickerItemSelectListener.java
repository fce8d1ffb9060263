package app.profile.edit;

import android.view.View;

import com.zalbevan.util.IdValue;

public class PickerItemSelectListener implements d.f.a.h.d_2 {

    private final BankInfoBaseFragment fragment;

    PickerItemSelectListener(BankInfoBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int index, int position, int depth, View view) {
        IdValue bank = fragment.bankNames.get(index);

        // selectedBankIndex changes only for a non-null entry. The field is hidden and the other
        // fields cleared either way.
        if (bank != null) {
            fragment.selectedBankIndex = index;
            fragment.bankNameField.setContentText(bank.toString());
        }

        fragment.bankNameField.hide();
        fragment.clearFields();
    }
}
