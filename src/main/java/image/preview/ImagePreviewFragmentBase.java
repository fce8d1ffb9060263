/*
 * Holds the state shared by the image preview screen: the pager, its adapter, the page counter,
 * and the top section with the animations and flags that slide it in and out. The adapter's tap
 * handler sets a flag and starts an animation. The listener here then applies the visibility and
 * clears the flag when the animation ends.
 */
package image.preview;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalbevan.patient.R;

import app.api.request.BaseFragment;
import image.preview.adapter.ImagePagerAdapter;

/**
 * Base fragment for image preview
 */
public class ImagePreviewFragmentBase
        extends BaseFragment
        implements ImagePagerAdapter.PreviewTapListener {

    public RelativeLayout topSection;

    public ViewPager viewPager;

    public TextView pageCountText;

    public int initialPosition;

    public String imagesJson;

    public ImagePagerAdapter adapter;

    public Animation showAnimation;
    public Animation hideAnimation;

    /**
     * At most one of these is true, and only while an animation runs. While either is set, taps do
     * not start another animation.
     */
    public boolean sectionShowing;
    public boolean sectionHiding;

    /**
     * adapter must be set before this is called, since the total comes from adapter.getCount().
     */
    public final void updatePageCount(int pageNumber) {
        pageCountText.setText(getString(R.string.app_text_slash_single_formatted,
            pageNumber, adapter.getCount()));
    }

    public Animation.AnimationListener animationListener
            = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (sectionShowing) {
                topSection.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The section becomes visible when the show animation starts, but is hidden only after
            // the hide animation ends. It therefore stays on screen while sliding out.
            if (sectionHiding) {
                topSection.setVisibility(View.GONE);
            }
            if (sectionShowing) {
                sectionShowing = false;
            }
            if (sectionHiding) {
                sectionHiding = false;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public void onBackClicked(View view) {
        if (view.getId() == R.id.icon_text_view_back) {
            navigateBack((Bundle) null);
        }
    }
}
