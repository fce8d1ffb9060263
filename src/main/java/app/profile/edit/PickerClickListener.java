package app.profile.edit;

import android.view.View;

import app.ui.inputs.edit3.LayoutClickListener;
import d.f.a.i.e_2;

public class PickerClickListener extends LayoutClickListener {

    private final BankInfoBaseFragment fragment;

    PickerClickListener(BankInfoBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BankInfoBaseFragment.retryUpdate(fragment);
        e_2 picker = fragment.bankNamePicker;
        // A negative selectedBankIndex is replaced with 0 before it is handed to the picker.
        int index = fragment.selectedBankIndex < 0 ? 0 : fragment.selectedBankIndex;
        picker.e.h = index;
        picker.e();
        fragment.bankNamePicker.d();
    }
}
