package app.bloodtest.view;

import android.content.Context;
import android.view.View;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.base.widget.CustomFontTextView;

import app.api.request.BaseItemView;
import app.util.StringUtils;

/**
 * Component design layout for {@link BloodTestInfo}
 * Component Type: Item view component
 */
public class BloodTestBookingView extends BaseItemView<BloodTestInfo> {

    //desc. create custom view components
    public CustomFontTextView dateView;
    public CustomFontTextView locationView;
    public CustomFontTextView statusView;

    //desc. stored string values
    public String pendingStatusText;
    public String cancelledStatusText;
    public String rejectedStatusText;

    public int defaultBackgroundColor;
    public int alternateBackgroundColor;
    public int pendingTextColor;
    public int errorTextColor;

    /**
     * Constructor of this component view
     *
     * @param context
     */
    public BloodTestBookingView(Context context) {
        super(context);
    }

    /**
     * Initialize dataitem and corresponding view components
     *
     * @param data
     * @param position
     */
    @Override
    public void bindItem(final BloodTestInfo data, final int position) {
        // With null data the texts are cleared and the click listener is removed; the colours
        // and background from the previous bind stay as they were.
        if (data != null) {
            //desc. show first corresponding information
            dateView.setText(data.getAppointmentDateShortMonthDisplayFormat(getResources()));
            locationView.setText(data.getAddressDisplayFormat());

            //desc. show appointment date if present, else the booking status
            if (!StringUtils.isEmpty(data.getAppointmentDateFormatted())) {
                // Visibility is reset here because an earlier bind through setStatusTextAndColor
                // may have left the status view GONE.
                statusView.setVisibility(VISIBLE);
                statusView.setTextColor(pendingTextColor);
                statusView.setText(data.getAppointmentDateFormatted());
                setBackgroundColor(defaultBackgroundColor);
            } else {
                //desc. bookings without appointment date use the alternate background
                setStatusTextAndColor(data.getBloodTestStatus());
                setBackgroundColor(alternateBackgroundColor);
            }

            //desc. set click listener for this component
            setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The listener is read when the click happens, so one set after bind still
                    // gets it; position is the value passed to this bind.
                    if (listener != null) {
                        listener.onItemClick(position, data);
                    }
                }
            });

        } else {
            //desc. remove clicker if data is null
            dateView.setText(null);
            locationView.setText(null);
            statusView.setText(null);
            setOnClickListener(null);
        }
    }

    /**
     * Auxiliary method that controls display of status and its color
     *
     * @param statusCode
     */
    private void setStatusTextAndColor(String statusCode) {
        // An empty or unknown status code hides the status view instead of showing blank or stale
        // text.
        if (!StringUtils.isEmpty(statusCode)) {
            switch (statusCode) {
                // Codes match exactly and case-sensitively; cancelled and rejected share
                // errorTextColor.
                case "BLDST0010":
                    //desc. if pending appointment
                    statusView.setVisibility(VISIBLE);
                    statusView.setText(pendingStatusText);
                    statusView.setTextColor(pendingTextColor);
                    break;
                case "BLDST0030":
                    statusView.setVisibility(VISIBLE);
                    statusView.setText(cancelledStatusText);
                    statusView.setTextColor(errorTextColor);
                    break;
                case "BLDST0040":
                    statusView.setVisibility(VISIBLE);
                    statusView.setText(rejectedStatusText);
                    statusView.setTextColor(errorTextColor);
                    break;
                default:
                    statusView.setVisibility(GONE);
                    break;
            }
        } else {
            statusView.setVisibility(GONE);
        }
    }
}
