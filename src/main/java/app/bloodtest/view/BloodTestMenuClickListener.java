package app.bloodtest.view;

import android.view.View;

import com.zalbevan.modules.bloodtest.model.BloodTestMenuInfo;


/**
 * Forwards clicks to the menu view's listener; nothing happens while it is null.
 */
public class BloodTestMenuClickListener implements View.OnClickListener {
    private final int position;
    private final BloodTestMenuInfo menuInfo;
    private final BloodTestMenuView menuView;

    public BloodTestMenuClickListener(BloodTestMenuView menuView, int position, BloodTestMenuInfo menuInfo) {
        this.position = position;
        this.menuInfo = menuInfo;
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        //desc. wrapper for listener of this, index and BloodTestMenuInfo
        if (this.menuView.listener != null) {
            this.menuView.listener.onMenuInfoClick(position, menuInfo);
        }
    }
}
