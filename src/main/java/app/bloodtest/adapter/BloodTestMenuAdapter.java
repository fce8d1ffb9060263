/*
 * Adapter for blood test menu rows: createView builds an item view and hands it the adapter's
 * listener, and bindView sets a row's title and a click listener that carries the row's position
 * and menu info.
 */
package app.bloodtest.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zalbevan.modules.bloodtest.model.BloodTestMenuInfo;

import app.bloodtest.view.BloodTestMenuClickListener;
import app.bloodtest.view.BloodTestMenuItemView;
import app.bloodtest.view.BloodTestMenuView;
import core.list.LoadedContent;

public class BloodTestMenuAdapter extends LoadedContent {

    public BloodTestMenuListener listener;

    @Override
    public void bindView(View view, Object object, int position) {
        BloodTestMenuView menuView = (BloodTestMenuView) view;
        BloodTestMenuInfo menuInfo = (BloodTestMenuInfo) object;

        // A null item clears the click listener, so the view keeps no listener from an earlier
        // bind.
        if (menuInfo != null) {
            menuView.titleView.setText(menuInfo.getTitleDisplayFormat());
            menuView.setOnClickListener(new BloodTestMenuClickListener(menuView, position, menuInfo));
        } else {
            menuView.setOnClickListener(null);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        BloodTestMenuItemView itemView = new BloodTestMenuItemView(context);
        itemView.onFinishInflate();
        // The listener is copied when the view is created, so it must be set on the adapter before
        // any view is created; views made earlier keep the old value.
        itemView.listener = listener;
        return itemView;
    }

    public interface BloodTestMenuListener {
        void onMenuInfoClick(int position, BloodTestMenuInfo menuInfo);
    }

}
