/*
 * On a click, hides the keyboard and opens the fragment's bank name picker with the last chosen
 * bank preselected, or the first entry when selectedBankIndex is still negative.
 */
package app.profile.edit;

import android.view.View;

import app.ui.inputs.edit3.LayoutClickListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class PickerClickListener extends LayoutClickListener {

    private final BankInfoBaseFragment fragment;

    PickerClickListener(BankInfoBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        OptionsPickerView picker = fragment.bankNamePicker;
        int index = fragment.selectedBankIndex < 0 ? 0 : fragment.selectedBankIndex;
        picker.setSelectOptions(index);
        fragment.bankNamePicker.show();
    }
}
