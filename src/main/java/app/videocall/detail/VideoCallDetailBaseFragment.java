/*
 * Shared base for the video call detail screen. It sets the toolbar logo, back icon and title, and
 * holds the call info and the views that a subclass binds and fills. Going back returns to the
 * history screen and passes the current call info along as a wrapped argument under the same key
 * the builder uses.
 */
package app.videocall.detail;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.request.BaseFragment;
import app.ui.BaseActivity;

import com.zalbevan.modules.videocall.model.VideoCallInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import org.parceler.Parcels;

public class VideoCallDetailBaseFragment extends BaseFragment {
    public VideoCallInfo videoCallInfo;
    public ImageView profileImageView;
    public CustomFontTextView usernameView, practiceView;
    public CustomFontTextView remarkView;
    public String noRemarkText;

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_video_call_detail));
    }

    @Override
    public void handleBack() {
        Bundle args = new Bundle();
        args.putParcelable("ARG_VIDEO_CALL_INFO", Parcels.wrap(videoCallInfo));
        Class[] classes = new Class[]{VideoCallHistoryFragment.class};
        // Navigation back happens only when the host is the app's base activity; otherwise this
        // method does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).navigateBackTo(args, classes);
        }
    }
}
