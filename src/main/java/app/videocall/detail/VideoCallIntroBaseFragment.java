/*
 * Loads the video-call intro screen. A request tagged get-video-call-intro asks for the intro
 * images of introType. onDataLoaded appends those images to the list adapter and also inflates one
 * image row per non-empty URL into introImagesContainer, then shows the bottom container.
 * onActionClick tells the contact and search actions apart by view id, and search carries
 * doctorType on to the online-doctors list. The string, spacing and container fields are filled by
 * VideoCallIntroFragment, which binds the layout.
 */
package app.videocall.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.api.request.BaseListFragment;
import app.api.request.ItemAdapter;
import app.network.request.MainRequest;
import app.ui.intro.EmptyStateView;
import app.util.ImageLoader;
import app.util.StringUtils;

import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;

public class VideoCallIntroBaseFragment extends BaseListFragment<String, EmptyStateView> implements ItemAdapter.ItemListener {
    public String contactNumber;
    public String doctorType;
    public LinearLayout bottomContainer;
    public LinearLayout introImagesContainer;
    public String introType;
    /**
     * Bottom margin in pixels under each intro image, truncated to an int when applied.
     */
    public float imageSpacing;

    @Override
    public void setupViews() {
        this.requestTag = "get-video-call-intro";
        this.adapter = new ItemAdapter<>(this.context, 8, EmptyStateView.class, this);
    }

    /**
     * Taps on list items are ignored.
     */
    @Override
    public void onItemClick(int i, Object obj) {
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(this.context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
    }

    @Override
    public MainRequest.MainRequestBuilder buildRequest(MainRequest.MainRequestBuilder mainRequestBuilder) {
        // The page is fixed at 0, and introType is sent as is; it is null if the argument was
        // missing.
        mainRequestBuilder.page = 0;
        mainRequestBuilder.introType = this.introType;
        return mainRequestBuilder;
    }

    @Override
    public void onDataAppended(MainResponse mainResponse) {
    }

    /**
     * Contact opens a chat to contactNumber. Search passes doctorType to the online-doctors
     * screen. Any other id does nothing.
     */
    public void onActionClick(View view) {
        FragmentBuilder intentBuilder;
        int id = view.getId();
        if (id == R.id.image_view_contact) {
            openWhatsApp(this.contactNumber);
        } else if (id == R.id.text_view_search) {
            // The builder only collects the doctor-type argument; the fragment that is navigated
            // to is created directly and given those arguments.
            intentBuilder = OnlineDoctorsFragment.builder();
            intentBuilder.args().putString("ARG_DOCTOR_TYPE", this.doctorType);
            Fragment fragment = new OnlineDoctorsFragment();
            fragment.setArguments(intentBuilder.args());
            navigate(true, false, fragment);
        }
    }

    @Override
    public void onDataLoaded(MainResponse mainResponse) {
        // Images go both to the adapter and into the container as rows. A null or empty list adds
        // no rows, but the bottom container is still shown.
        this.adapter.appendItems(mainResponse.getVideoCallIntroImages());
        List<String> videoCallIntroImages = mainResponse.getVideoCallIntroImages();
        if (!StringUtils.isEmptyList(videoCallIntroImages)) {
            for (String str : videoCallIntroImages) {
                if (!StringUtils.isEmptyText(str)) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the cast drops the fraction, so
                    // a spacing of 7.8 px becomes a 7 px margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    layoutParams.setMargins(0, 0, 0, (int) this.imageSpacing);
                    LinearLayout linearLayout = this.introImagesContainer;
                    // Inflated without a parent, so the layout params above set the row's size
                    // when it is added.
                    View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_intro_image, null);
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.image_view_intro);
                    // If the row layout lacks the image view, the row is still added, just without
                    // an image loaded.
                    if (imageView != null) {
                        ImageLoader.loadImage(this.context, str, imageView);
                    }
                    linearLayout.addView(inflate, layoutParams);
                }
            }
        }
        this.bottomContainer.setVisibility(View.VISIBLE);
    }
}
