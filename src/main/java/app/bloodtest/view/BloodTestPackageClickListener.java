package app.bloodtest.view;

import android.view.View;

import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo;

/**
 * Wrapper for click of {@link BloodTestPackageInfo}
 * Used methods by {@link BloodTestPackageClickListener#onClick(View)}
 */
public class BloodTestPackageClickListener implements View.OnClickListener {
    private final int position;
    private final BloodTestPackageInfo packageInfo;
    private final BloodTestPackageView packageView;

    /**
     * To use, supply full information
     * @param packageView
     * @param position
     * @param packageInfo
     */
    public BloodTestPackageClickListener(BloodTestPackageView packageView, int position, BloodTestPackageInfo packageInfo) {
        this.packageView = packageView;
        this.position = position;
        this.packageInfo = packageInfo;
    }

    /**
     * The listener is looked up on the package view at click time, so it may be set after bind;
     * position and packageInfo stay fixed until the next bind.
     */
    @Override
    public void onClick(View view) {
        //desc. wrapper for listener of this, index and BloodTestPackageInfo
        if (this.packageView.listener != null) {
            this.packageView.listener.onItemClick(position, packageInfo);
        }
    }
}
