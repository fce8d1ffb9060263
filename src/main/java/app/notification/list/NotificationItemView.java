/*
 * Shows one notification in a list. bindItem fills the date and type text from the
 * NotificationInfo, maps its status code to a label and color, and sets a click handler that
 * reports the row's position and item to the listener. The color fields and text views declared
 * here are assigned by the NotificationItemLayout subclass, so binding needs that subclass to have
 * resolved the colors and inflated its layout first.
 */
package app.notification.list;

import android.content.Context;
import android.view.View;

import com.zalbevan.modules.notification.model.NotificationInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;

import app.api.request.BaseItemView;
import app.util.StringUtils;

public class NotificationItemView extends BaseItemView<NotificationInfo> {

    CustomFontTextView dateText;

    CustomFontTextView typeText;

    CustomFontTextView statusText;

    int colorGrey;
    int colorGreen, colorBlue, colorOrange, colorRed;

    public NotificationItemView(Context context) {
        super(context);
    }

    /**
     * Visibility is reset first because the bank-in case hides the view, and the same view may be
     * bound again later. A null or empty status is swapped for a placeholder because switching on
     * a null String throws NullPointerException; the placeholder then falls to the grey dash, as
     * any unmatched code does.
     */
    private void setStatusTextAndColor(final String status) {
        statusText.setVisibility(View.VISIBLE);
        switch (StringUtils.isEmpty(status) ? "empty" : status) {
            case "NTFST0010":
                statusText.setText(R.string.__t_notification_status_pending_accept);
                statusText.setTextColor(colorOrange);
                break;
            case "NTFST0020":
                statusText.setText(R.string.__t_notification_status_pending_confirm);
                statusText.setTextColor(colorOrange);
                break;
            case "NTFST0030":
                statusText.setText(R.string.__t_notification_status_cancelled);
                statusText.setTextColor(colorRed);
                break;
            case "NTFST0040":
                statusText.setText(R.string.__t_notification_status_rejected);
                statusText.setTextColor(colorRed);
                break;
            case "NTFST0050":
                statusText.setText(R.string.__t_notification_status_pending_payment);
                statusText.setTextColor(colorOrange);
                break;
            case "NTFST0060":
                statusText.setText(R.string.__t_notification_status_paid);
                statusText.setTextColor(colorBlue);
                break;
            case "NTFST0070":
                statusText.setText(R.string.__t_notification_status_accepted);
                statusText.setTextColor(colorGreen);
                break;
            // This case overwrites the type text, so bindItem must set typeText before calling
            // this method, or its own text would replace this one.
            case "NTFST0080":
                typeText.setText(R.string.__t_notification_bank_in_description);
                statusText.setVisibility(View.GONE);
                statusText.setText(R.string.__t_notification_status_bank_in);
                statusText.setTextColor(colorBlue);
                break;
            default:
                statusText.setText("-");
                statusText.setTextColor(colorGrey);
        }
    }

    @Override
    public void bindItem(final NotificationInfo info, final int position) {
        if (info != null) {
            dateText.setText(info.getNotificationDateDisplayFormat(getResources()));
            typeText.setText(info.getNotificationTypeDisplayFormat(getContext()));
            setStatusTextAndColor(info.getNotificationStatus());
            // Position and info are captured at bind time, while listener is read at click time,
            // so a listener assigned after binding still gets the click.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, info);
                    }
                }
            });
        } else {
            // A null item removes the click handler so the view stops reporting the previously
            // bound item; its texts are left unchanged.
            setOnClickListener(null);
        }
    }
}
