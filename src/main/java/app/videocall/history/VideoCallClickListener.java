/*
 * A click listener for a call history row. It passes the row position and the call info to the
 * row's item listener.
 */
package app.videocall.history;

import android.view.View;

import com.zalbevan.modules.videocall.model.VideoCallInfo;

public class VideoCallClickListener implements View.OnClickListener {
    public final VideoCallHistoryItemView itemView;
    public final VideoCallInfo callInfo;
    public final int position;

    public VideoCallClickListener(VideoCallHistoryItemView itemView, int position, final VideoCallInfo callInfo) {
        this.itemView = itemView;
        this.position = position;
        this.callInfo = callInfo;
    }

    @Override
    public void onClick(View v) {
        // The listener is read through the static accessor and checked for null, so clicks on a
        // row with no listener do nothing.
        if (VideoCallHistoryItemView.getItemListener(this.itemView) != null) {
            this.itemView.listener.onItemClick(this.position, callInfo);
        }
    }
}
