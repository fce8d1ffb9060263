package app.bloodtest.view;

import android.content.Context;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.base.widget.CustomFontTextView;

import app.api.request.BaseItemView;

/**
 * Component design layout for {@link BloodTestInfo}
 * Contains first the date which initiates
 * Show view of previous bookings
 */
public class BloodTestReportView extends BaseItemView<BloodTestInfo> {

    //desc. create custom view components
    public CustomFontTextView dateView;

    /**
     * Constructor of this component view
     * @param context
     */
    public BloodTestReportView(Context context) {
        super(context);
    }

    /**
     * Initialize dataitem and corresponding view components
     * @param obj
     * @param position
     */
    @Override
    public void bindItem(BloodTestInfo obj, final int position) {
        // The item must be a BloodTestInfo or null; any other type throws ClassCastException here.
        final BloodTestInfo data = (BloodTestInfo) obj;

        // With null data dateView is cleared and the click listener is removed.
        if (data != null) {
            //desc. show first corresponding information
            dateView.setText(data.getAppointmentDateShortMonthDisplayFormat(getResources()));

            //desc. set click listener for this component
            setOnClickListener(new BloodTestInfoClickListener(this, position, data));

        } else {
            //desc. remove clicker if data is null
            dateView.setText(null);
            setOnClickListener(null);
        }
    }
}
