/*
 * Lists the user's past video calls in a paged list and opens either a rating screen or a detail
 * screen for a tapped call. A first load replaces the adapter's items, and later pages append to
 * them. The index of the last tapped row is kept in selectedPosition. When a restored state bundle
 * holds an updated call under ARG_VIDEO_CALL_INFO, onRestoreState writes it into that same row and
 * redraws it.
 */
package app.videocall.detail;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.request.BaseListFragment;
import app.api.request.ItemAdapter;
import app.network.request.MainRequest;
import app.videocall.history.VideoCallHistoryItemView;

import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import org.parceler.Parcels;

public class VideoCallHistoryFragment extends BaseListFragment<VideoCallInfo, VideoCallHistoryItemView> implements ItemAdapter.ItemListener {
    /**
     * Row index of the last tapped call. It is 0 until a tap, and it is range-checked against the
     * adapter before use.
     */
    public int selectedPosition;

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(this.context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_video_call_history));
    }

    @Override
    public void setupViews() {
        // Request tag for the history load, and an adapter of VideoCallHistoryItemView rows that
        // reports taps back to this fragment.
        this.requestTag = "get-video-call-history";
        this.adapter = new ItemAdapter<>(this.context, 3, VideoCallHistoryItemView.class, this);
    }

    @Override
    public void bindAdapter() {
        super.bindAdapter();
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        // Replaces a row only when the key is present, unwraps to a non-null call, and
        // selectedPosition lies from 0 to item count minus one. For example, with 4 rows and
        // position 4, nothing changes.
        if (bundle.getParcelable("ARG_VIDEO_CALL_INFO") != null) {
            VideoCallInfo videoCallInfo = (VideoCallInfo) Parcels.unwrap(bundle.getParcelable("ARG_VIDEO_CALL_INFO"));
            if (videoCallInfo == null) {
                return;
            }
            int position = this.selectedPosition;
            if (position >= 0) {
                ItemAdapter<VideoCallInfo, VideoCallHistoryItemView> adapter = this.adapter;
                if (position < adapter.getItemCount()) {
                    adapter.items.set(position, videoCallInfo);
                    adapter.notifyItemChanged(position);
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount());
                }
            }
        }
    }

    @Override
    public void onItemClick(int i, Object obj) {
        // obj is the call at row i. A call whose opposite rating is empty opens the rating screen,
        // and any other call opens the detail screen; both receive the call.
        VideoCallInfo videoCallInfo = (VideoCallInfo) obj;
        this.selectedPosition = i;
        if (videoCallInfo.isRatingOppositeEmpty()) {
            VideoCallRatingFragment.VideoCallRatingBuilder ratingBuilder = VideoCallRatingFragment.builder();
            ratingBuilder.withVideoCallInfo(videoCallInfo);
            navigate(true, false, ratingBuilder.build());
        } else {
            VideoCallDetailFragment.Builder detailBuilder = VideoCallDetailFragment.newInstance();
            detailBuilder.setVideoCallInfo(videoCallInfo);
            navigate(true, false, detailBuilder.build());
        }
    }

    @Override
    public MainRequest.MainRequestBuilder buildRequest(MainRequest.MainRequestBuilder mainRequestBuilder) {
        return mainRequestBuilder;
    }

    @Override
    public void onDataAppended(MainResponse mainResponse) {
        // A further page is appended after the existing rows.
        this.adapter.appendItems(mainResponse.getVideoCallHistory());
    }

    @Override
    public void onDataLoaded(MainResponse mainResponse) {
        // A fresh load replaces all rows with the response's history.
        this.adapter.setItems(mainResponse.getVideoCallHistory());
    }
}
