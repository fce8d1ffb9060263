/*
 * Binds one VideoCallInfo to a history row. It shows the other party's image and name, the place
 * of practice, the date and a called or missed icon. It also sets a click handler only for calls
 * that were established. A null item resets every field, so a reused row shows nothing stale.
 */
package app.videocall.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.base.widget.CustomFontTextView;

import app.api.request.BaseItemView;
import app.api.request.ItemAdapter;

import app.util.ImageLoader;
import app.util.StringUtils;

public class VideoCallHistoryItemView extends BaseItemView<VideoCallInfo> {

    /**
     * The view fields are assigned by a subclass after inflation, and bindItem dereferences them.
     */
    public ImageView callStatusImage;
    public ImageView profileImage;
    public CustomFontTextView usernameText;
    public CustomFontTextView placeOfPracticeText;
    public CustomFontTextView dateText;

    /**
     * The subclass constructor provides these drawables.
     */
    public Drawable placeholderDrawable;
    public Drawable missedDrawable;
    public Drawable calledDrawable;

    public VideoCallHistoryItemView(Context context) {
        super(context);
    }

    @Override
    public void bindItem(VideoCallInfo dataItem, int position) {
        VideoCallInfo callInfo = (VideoCallInfo) dataItem;

        if (callInfo != null) {
            // Bind data
            ImageLoader.loadImage(getContext(),
                    callInfo.getProfileImgOppositeDisplayFormat(), profileImage);
            usernameText.setText(callInfo.getNameOppositeDisplayFormat());

            // Bind place of practice fields
            if (StringUtils.isEmpty(callInfo.getDoctorPlaceOfPractice())) {
                placeOfPracticeText.setVisibility(GONE);
            } else {
                placeOfPracticeText.setVisibility(VISIBLE);
                placeOfPracticeText.setText(callInfo.getDoctorPlaceOfPractice());
            }

            dateText.setText(callInfo.getVideoCallDateDisplayFormat(getResources()));

            // Only established calls are clickable. For example, an established call bound at
            // position 3 calls onItemClick(3, callInfo) when tapped. A missed call clears the
            // listener, so a reused row does not keep an old handler.
            if (callInfo.isVideoCallEstablished()) {
                callStatusImage.setImageDrawable(calledDrawable);
                setOnClickListener(new VideoCallClickListener(this, position, callInfo));
            } else {
                callStatusImage.setImageDrawable(missedDrawable);
                setOnClickListener(null);
            }
        } else {
            callStatusImage.setImageDrawable(missedDrawable);
            profileImage.setImageDrawable(placeholderDrawable);
            usernameText.setText("");
            placeOfPracticeText.setText("");
            dateText.setText("");
            setOnClickListener(null);
        }
    }

    /**
     * This exposes the listener inherited from the base view so that VideoCallClickListener can
     * check it for null.
     */
    public static ItemAdapter.ItemListener getItemListener(VideoCallHistoryItemView itemView) {
        return itemView.listener;
    }
}
