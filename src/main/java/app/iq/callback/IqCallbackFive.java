/*
 * Listener for calendar remarks: the month's remarks as read, and the answer after saving one
 * remark.
 */
package app.iq.callback;

import com.zalbevan.modules.torneza.response.GetIQWWRemarkResponse;
import com.zalbevan.modules.torneza.response.SetIQWWRemarkResponse;

import app.core.ErrorListener;

public interface IqCallbackFive extends ErrorListener {

    void onRemarksReceived(GetIQWWRemarkResponse response);

    void onRemarkSaved(SetIQWWRemarkResponse response);
}
