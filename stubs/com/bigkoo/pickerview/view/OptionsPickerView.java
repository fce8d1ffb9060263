// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which no registry
// serves: the members the app calls. The options show as a list in a dialog, the selected one
// checked; a pick closes it and reports the picked index.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public final Context context;
    public final OnOptionsSelectListener listener;
    public List<T> options = new ArrayList<>();
    public int selectedOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    public void setSelectOptions(int option) {
        selectedOption = option;
    }

    public void show() {
        String[] items = new String[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(context).setSingleChoiceItems(items, selectedOption, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onOptionsSelect(which, 0, 0, null);
            }
        }).show();
    }
}
