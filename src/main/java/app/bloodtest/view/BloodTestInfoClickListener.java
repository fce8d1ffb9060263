package app.bloodtest.view;

import android.view.View;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;

/**
 * Wrapper for click of {@link BloodTestInfo}
 * Used methods by {@link BloodTestInfoClickListener#onClick(View)}
 */
public class BloodTestInfoClickListener implements View.OnClickListener {
    private final int position;
    private final BloodTestInfo info;
    private final BloodTestReportView itemView;

    /**
     * To use, supply full information
     * @param itemView
     * @param position
     * @param info
     */
    public BloodTestInfoClickListener(BloodTestReportView itemView, int position, BloodTestInfo info) {
        this.itemView = itemView;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        //desc. wrapper for listener of this, index and BloodTestInfo
        if (this.itemView.listener != null) {
            // The listener is read from the report view at click time; position and info are the
            // values given when the view was bound.
            this.itemView.listener.onItemClick(position, info);
        }
    }
}
