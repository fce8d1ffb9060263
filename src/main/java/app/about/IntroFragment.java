/*
 * Three-page intro pager screen. Each page selection recolors the window background and the skip
 * button's style, and marks the matching indicator dot. The skip button, or swiping past the last
 * page, replaces the screen with the login fragment. The page listener, updateButtonStyle and
 * hideOverlay share the color and drawable fields, which must be set before pages change.
 */
package app.about;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.api.request.BaseFragment;
import app.login.phone.LoginFragment;
import app.intro.IntroPagerAdapter;

import com.zalbevan.patient.R;

import java.util.List;

public class IntroFragment extends BaseFragment {

    public LinearLayout dotsContainer;
    public TextView skipButton;

    public IntroPagerAdapter introAdapter;
    public List<ImageView> dotViews;

    public int firstPageColor;
    public int secondPageColor;
    public int lastPageColor;

    public int lightTextColor;
    public int darkTextColor;

    public Drawable lightButtonBackground;
    public Drawable darkButtonBackground;

    public Drawable selectedDot;
    public Drawable unselectedDot;

    public float pageOffset;
    /**
     * Counts consecutive settled scroll callbacks on the last page; any other scroll resets it to
     * 0.
     */
    public int consecutiveEndScrolls;

    public ViewPager viewPager;

    @Override
    public void onDataRefresh() {
        if(skipButton != null) {
            skipButton.setText(getString(R.string.__t_introduction_v2_skip));
        }
        if (introAdapter != null) {
            introAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Page 0 gets the light button style and pages 1 and 2 the dark one; any other position
     * changes nothing. It returns early when no activity is attached.
     */
    public final void updateButtonStyle(int position) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        switch (position) {
            case 0:
                activity.getWindow().getDecorView().setBackgroundColor(firstPageColor);
                skipButton.setBackground(lightButtonBackground);
                skipButton.setTextColor(lightTextColor);
                break;
            case 1:
                activity.getWindow().getDecorView().setBackgroundColor(secondPageColor);
                skipButton.setBackground(darkButtonBackground);
                skipButton.setTextColor(darkTextColor);
                break;
            case 2:
                activity.getWindow().getDecorView().setBackgroundColor(lastPageColor);
                skipButton.setBackground(darkButtonBackground);
                skipButton.setTextColor(darkTextColor);
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_view_skip:
                showNextScreen();
                break;
        }
    }

    public final void showNextScreen() {
        LoginFragment.Builder builder = LoginFragment.newBuilder();
        // The login fragment takes its arguments from a fresh builder, so it carries only that
        // builder's defaults.
        Fragment fragment = new LoginFragment();
        fragment.setArguments(builder.args());
        navigate(true, false, fragment);
    }

    @Override
    public void hideOverlay() {
        super.hideOverlay();
        // Reapplies the current page's colors once the overlay is gone.
        updateButtonStyle(viewPager.getCurrentItem());
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // A second settled scroll on the last page moves on to the next screen.
            if (position != 2 || positionOffset != 0) {
                // Example: resting on page 2 with offset 0 first raises the count from 0 to 1; a
                // further drag there fires again with the count at 1, which opens the next screen.
                consecutiveEndScrolls = 0;
                return;
            }
            if (consecutiveEndScrolls != 0) {
                showNextScreen();
            }
            consecutiveEndScrolls++;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            updateButtonStyle(position);

            // The catch covers a position with no matching dot, in which case the dots keep their
            // previous state.
            if (dotViews != null) {
                try {
                    ImageView selectedImageView = dotViews.get(position);
                    selectedImageView.setImageDrawable(selectedDot);
                    for (int i = 0; i < dotViews.size(); i++) {
                        if (i != position) {
                            ImageView imageView = dotViews.get(i);
                            imageView.setImageDrawable(unselectedDot);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
}
