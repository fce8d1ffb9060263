/*
 * Drives the dashboard screen. It fetches landing items through the presenter, fills a looping
 * banner pager with its dot indicators and a medical shop list, and turns menu and banner taps
 * into navigation. Loading is gated by isReady: loadDashboardData sets it, and onDataRefresh and
 * onError clear it, so a fetch starts only once until the next refresh or failure. Banner
 * auto-advance runs on a Handler that posts autoScrollRunnable every BANNER_SLIDER_DELAY. onPause,
 * onDataRefresh and each new result cancel it, while onResume and onLandingItemsLoaded restart it.
 * Every entry point to the medical shops first goes through requestLocationPermission.
 */
package app.dashboard.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalbevan.modules.dashboard.model.LandingBannersInfo;
import com.zalbevan.modules.dashboard.response.GetLandingItemsResponse;
import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.zalbevan.patient.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.widget.viewpager.UltimateViewPager;

import app.api.request.BaseFragment;
import app.bloodtest.ui.BaseListingFragment2;
import app.dashboard.adapter.BannerPagerAdapter;
import app.dashboard.adapter.SybeTiaAdapter;
import profile.callback.ProfileRequestCallback;
import landing.request.LandingItemsRequest;
import app.facility.detail.SybeTiaDetailFragment;
import app.facility.detail.MedicalShopsFragment;
import app.videocall.detail.MedicTeamsFragment;
import app.videocall.detail.VideoCallIntroFragment;
import app.widget.pager.LoopPagerAdapter;
import app.common.dialog.DialogConfig;
import app.network.ErrorResponse;
import app.util.ImageLoader;
import app.util.StringUtils;
import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

public class DashboardFragment extends BaseFragment<ProfileRequestCallback>
        implements ProfileRequestCallback,
        SybeTiaAdapter.ShopClickListener,
        BannerPagerAdapter.BannerClickListener {

    // View variables
    public RelativeLayout bannersLayout;

    public ImageView doctorImage;

    public CustomFontTextView doctorLabel;

    public CustomFontTextView videoCallLabel;

    public ImageView medicTeamImage;

    public CustomFontTextView medicTeamLabel;

    public CustomFontTextView videoCallTeamLabel;

    public ImageView sybeTiaImage;

    public CustomFontTextView sybeTiaLabel;

    public CustomFontTextView productSocietyLabel;

    public ImageView bloodTestImage;

    public UltimateViewPager bannerPager;

    public LinearLayout indicatorLayout;

    public RecyclerView listingRecycler;

    public CustomFontTextView recommendationsLabel;

    public CustomFontTextView showMoreLabel;

    public Drawable logoDrawable;
    /**
     * These are shown in the app bar and menu. englishLanguageDrawable is chosen when the language
     * code is en, and otherLanguageDrawable for any other code (see updateLanguageImage).
     */
    public Drawable menuIconDrawableOne, menuIconDrawableTwo, menuIconDrawableThree;
    public Drawable englishLanguageDrawable, otherLanguageDrawable;
    public int toolbarColor;

    // Data required for dots indicator
    public List<ImageView> indicatorDots;
    /**
     * The selected drawable marks the current banner's dot, and the unselected one marks every
     * other dot.
     */
    public Drawable selectedDotDrawable, unselectedDotDrawable;
    /**
     * This is the left and right margin of each dot, truncated to an int when applied.
     */
    public float dotMargin;

    // Banner slider variables
    public Handler handler = new Handler();
    /**
     * Holds the banner data. Its count decides how many dots there are and whether auto-advance
     * runs.
     */
    public BannerPagerAdapter bannerAdapter;
    /**
     * Its getRealCount maps looped page positions to dot indexes in onPageSelected.
     */
    public LoopPagerAdapter loopPagerAdapter;
    /**
     * autoScrollEnabled is true only with more than one banner. userScrolled records that a page
     * was selected while auto-advance was on, which stops the runnable from adding its own extra
     * step.
     */
    public boolean autoScrollEnabled, userScrolled;
    /**
     * This is the page the next auto-advance tick scrolls to. onPageSelected sets it to the
     * selected page plus one.
     */
    public int currentBannerPosition;
    /**
     * 8 * 1000 = 8000 ms between auto-advance ticks.
     */
    private static final long BANNER_SLIDER_DELAY = 8 * 1000;
    /**
     * Set on every load so the first tick after it steps one page ahead, unless a page selection
     * has already set the position.
     */
    public boolean scrollPending;

    // Other variables
    public SybeTiaAdapter sybeTiaAdapter;

    /**
     * Both GPS dialog buttons end up here. Each static helper just calls openHostPage on the given
     * fragment.
     */
    public static void dismissGpsDialog(DashboardFragment fragment) {
        fragment.openHostPage();
    }

    public static void dismissGpsDialogForSettings(DashboardFragment fragment) {
        fragment.openHostPage();
    }

    @Override
    public void init() {
        // After the base init, this registers the fragment as the presenter's listener so the
        // presenter's callbacks reach this fragment's ProfileRequestCallback methods.
        super.init();

        // Set request view
        presenter.listener = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-advance while the fragment is paused; no tick fires until onResume posts a
        // new one.
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps at most one pending tick, so repeated resumes cannot stack posts
        // and speed up the slider.
        handler.removeCallbacks(autoScrollRunnable);
        if (autoScrollEnabled) {
            handler.postDelayed(autoScrollRunnable, BANNER_SLIDER_DELAY);
        }
    }

    @Override
    public void onDataRefresh() {

        // This is null until the views are bound, and a refresh before that is ignored.
        if (bannersLayout == null) {
            return;
        }

        // Clearing isReady lets loadDashboardData start a new fetch. The slider stays stopped
        // until onLandingItemsLoaded decides whether to restart it.
        isReady = false;
        handler.removeCallbacks(autoScrollRunnable);

        loadDashboardData();
        // updateLanguageImage and the label resets that follow re-read the language-dependent
        // image and strings from resources on every refresh.
        updateLanguageImage();

        // Refresh texts
        doctorLabel.setText(getString(R.string.__t_dashboard_v2_doctor));
        videoCallLabel.setText(getString(R.string.__t_dashboard_v2_video_call));
        medicTeamLabel.setText(getString(R.string.__t_dashboard_v2_medic_team));
        videoCallTeamLabel.setText(getString(R.string.__t_dashboard_v2_video_call));
        sybeTiaLabel.setText(getString(R.string.__t_dashboard_v2_medical_shop));
        productSocietyLabel.setText(getString(R.string.__t_dashboard_v2_product_society));
        recommendationsLabel.setText(getString(R.string.__t_dashboard_v2_recommendations));
        showMoreLabel.setText(getString(R.string.__t_home_show_more));
    }

    public final void requestLocationPermission() {

        // A missing LocationManager ends the request silently, with no dialog and no permission
        // check.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }

        // Both the GPS and the network providers must be on. If either is off, the user gets the
        // GPS-disabled dialog instead of a permission check.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            // Once these are granted, onPermissionsGranted opens the medical shops list.
            checkPermissions(new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION });
        } else {
            DialogConfig.AlertDialogBuilder builder = new DialogConfig.AlertDialogBuilder();
            builder.title = getString(R.string.__t_alert_text_gps_disabled_title);
            builder.message = getString(R.string.__t_alert_text_gps_disabled_message);
            builder.positiveText = getString(R.string.__t_alert_text_gps_disabled_yes);
            // The positive button runs openHostPage and then opens the system location settings.
            // The negative button only runs openHostPage.
            builder.positiveListener = new GpsDialogSettingsListener(this);
            builder.negativeText = getString(R.string.__t_alert_text_gps_disabled_no);
            builder.negativeListener = new GpsDialogCancelListener(this);
            showDialog(builder.build());
        }
    }

    public final void loadDashboardData() {

        // isReady stays true after a successful load, so later calls do nothing until
        // onDataRefresh or onError clears it. It is set before the request goes out, so a second
        // call made while the first is in flight is skipped too.
        if (isReady) {
            return;
        }

        isReady = true;
        presenter.fetchLandingItems(new LandingItemsRequest(presenter.getLoginToken()));
    }


    public final void updateLanguageImage() {
        // The comparison ignores case, so both en and EN pick englishLanguageDrawable.
        // getLanguageCode must not return null.
        ImageLoader.loadDrawable(context, presenter.getLanguageCode().equalsIgnoreCase("en") ?
                englishLanguageDrawable : otherLanguageDrawable, bloodTestImage);
    }

    /**
     * This must run after the banners are set, since the number of dots comes from
     * bannerAdapter.getCount().
     */
    public final void buildBannerIndicators() {
        final int count = bannerAdapter.getCount();

        // Old dots are removed and the list is replaced, so indicatorDots matches the current
        // banner count.
        indicatorLayout.removeAllViews();
        indicatorDots = new ArrayList<>();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance serves all dots. dotMargin is truncated, so 4.8 becomes 4
        // pixels on each side.
        params.setMargins((int) dotMargin, 0, (int) dotMargin, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setImageDrawable(unselectedDotDrawable);
            indicatorDots.add(dot);

            indicatorLayout.addView(dot, params);
        }

        // The pager returns to the first page and the first dot is marked selected. An empty
        // banner list leaves no dot to mark.
        bannerPager.setCurrentItem(0);
        if (!StringUtils.isEmptyList(indicatorDots)) {
            indicatorDots.get(0).setImageDrawable(selectedDotDrawable);
        }

        // With zero or one banner the dots are hidden; for example, a single banner shows no
        // indicator.
        indicatorLayout.setVisibility(count <= 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(ErrorResponse error) {
        // Clearing isReady after a failure lets the next loadDashboardData call try again.
        showMessageDialog(error.message);
        isReady = false;
    }

    /**
     * The banners and shops replace the placeholders; the banners get their dots and advance by
     * themselves when there is more than one.
     */
    @Override
    public void onLandingItemsLoaded(GetLandingItemsResponse response) {
        // setBanners ignores a null or empty list, so the previous banners stay and
        // buildBannerIndicators rebuilds dots for them.
        bannerAdapter.setBanners(response.getLandingBanners());
        buildBannerIndicators();
        sybeTiaAdapter.setShops(response.getMedicalShops());

        // Auto-advance runs only with two or more banners: three banners enable it, one does not.
        // scrollPending makes the first tick step one page ahead.
        autoScrollEnabled = bannerAdapter.getCount() > 1;
        scrollPending = true;
        // Cancelling before posting keeps a single pending tick even if results arrive more than
        // once.
        handler.removeCallbacks(autoScrollRunnable);
        if (autoScrollEnabled) {
            handler.postDelayed(autoScrollRunnable, BANNER_SLIDER_DELAY);
        }
    }

    @Override
    public void onPermissionsGranted(String[] permissions) {
        // Builds MedicalShopsFragment with the builder's arguments and navigates to it.
        FragmentBuilder builder = MedicalShopsFragment.newBuilder();
        Fragment fragment = new MedicalShopsFragment();
        fragment.setArguments(builder.args());
        navigate(true, false, fragment);
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {

        // The logo view is set twice. The second assignment, logoDrawable, is the one that stays
        // visible.
        Drawable toolbarLogo = ContextCompat.getDrawable(context, R.drawable.img_logo_top);

        if (toolbarLayout != null) {
            ImageView imageViewLogo = (ImageView) toolbarLayout.findViewById(R.id.image_view_toolbar_logo);
            if (imageViewLogo != null) {
                imageViewLogo.setImageDrawable(toolbarLogo);
            }

        }

        // toolbarColor is applied to the whole app bar each time the bar is bound.
        appBarLayout.setBackgroundColor(toolbarColor);
        Drawable drawable = logoDrawable;

        if (toolbarLayout != null) {
            ImageView imageViewLogo = (ImageView) toolbarLayout.findViewById(R.id.image_view_toolbar_logo);
            if (imageViewLogo != null) {
                imageViewLogo.setImageDrawable(drawable);
            }
        }
    }

    public void openSybeTiaDetail(int position, SybeTiaInfo shopInfo) {

        // shopInfo is wrapped with Parcels and stored under ARG_MEDICAL_SHOP_INFO in the new
        // fragment's arguments.
        FragmentBuilder builder = SybeTiaDetailFragment.newBuilder();

        builder.args().putParcelable("ARG_MEDICAL_SHOP_INFO", Parcels.wrap(shopInfo));

        Fragment fragment = new SybeTiaDetailFragment();
        fragment.setArguments(builder.args());
        navigate(true, false, fragment);
    }

    public void onBannerClick(int position, LandingBannersInfo landingBannersInfo) {

        // A banner with no action, or with an action that matches no case below, does nothing when
        // tapped.
        String bannerAction = landingBannersInfo.getBannerAction();
        if (StringUtils.isEmpty(bannerAction)) {
            return;
        }

        switch (bannerAction) {
            case "BNRAT0010":
                FragmentBuilder baseBuilder = BaseListingFragment2.createBuilder();
                Fragment fragment = new BaseListingFragment2();
                fragment.setArguments(baseBuilder.args());
                navigate(true, false, fragment);
                break;

            // This opens the same intro screen, with the same two arguments, as the doctor menu
            // item.
            case "BNRAT0020":
                VideoCallIntroFragment.VideoCallIntroFragmentBuilder builder = VideoCallIntroFragment.builder();
                builder.args().putString("ARG_INTRO_TYPE", "VDITP0010");
                builder.args().putString("ARG_DOCTOR_TYPE", "DCTTP0010");
                navigate(true, false, builder.build());
                break;

            case "BNRAT0030":
                FragmentBuilder videoCallBuilder = MedicTeamsFragment.builder();
                Fragment videoCallFragment = new MedicTeamsFragment();
                videoCallFragment.setArguments(videoCallBuilder.args());
                navigate(true, false, videoCallFragment);
                break;

            case "BNRAT0040":
                // This works only when the fragment sits inside DashboardContainerFragment. There
                // it switches the bottom navigation to the tab at index 1 instead of pushing a
                // fragment.
                Fragment dashboardContainerFragment = getParentFragment();
                if (dashboardContainerFragment instanceof DashboardContainerFragment) {
                    AHBottomNavigation bottomNavigation = ((DashboardContainerFragment)
                            dashboardContainerFragment).bottomNavigation;
                    if (bottomNavigation != null) {
                        bottomNavigation.setCurrentItem(1);
                    }
                }
                break;

            case "BNRAT0050":
                // This goes through the same location checks as the medical shop menu items.
                requestLocationPermission();
                break;
        }
    }

    public void onMenuItemClick(View view) {

        // Image and row ids are paired so that either view of an entry leads to the same screen.
        // Unknown ids are ignored.
        switch (view.getId()) {
            case R.id.image_view_doctor:
            case R.id.linear_layout_video_call_doctor:
                VideoCallIntroFragment.VideoCallIntroFragmentBuilder builder = VideoCallIntroFragment.builder();
                builder.args().putString("ARG_INTRO_TYPE", "VDITP0010");
                builder.args().putString("ARG_DOCTOR_TYPE", "DCTTP0010");
                navigate(true, false, builder.build());
                break;

            case R.id.image_view_medic_team:
            case R.id.linear_layout_video_call_medic_team:
                FragmentBuilder baseBuilder = MedicTeamsFragment.builder();
                Fragment fragment = new MedicTeamsFragment();
                fragment.setArguments(baseBuilder.args());
                navigate(true, false, fragment);
                break;

            case R.id.image_view_medical_shop:
            case R.id.linear_layout_medical_shop:
            // The show more label also leads to the medical shops, through the location checks.
            case R.id.text_view_show_more_label:
                requestLocationPermission();
                break;

            case R.id.image_view_blood_test:
                FragmentBuilder bloodTestBaseBuilder = BaseListingFragment2.createBuilder();
                Fragment bloodTestFragment = new BaseListingFragment2();
                bloodTestFragment.setArguments(bloodTestBaseBuilder.args());
                navigate(true, false, bloodTestFragment);
                break;
        }
    }

    /**
     * Keeps the dot selection and currentBannerPosition in step with the pager; only
     * onPageSelected does any work.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // Dots exist only after buildBannerIndicators has run, so selections before that are
            // ignored.
            if (indicatorDots == null) {
                return;
            }

            // Any page selection while auto-advance is on sets userScrolled, which cancels the
            // runnable's one-time extra step.
            if (autoScrollEnabled) {
                userScrolled = true;
            }

            // Storing the page after the selected one makes the next tick advance by exactly one
            // page; for example, selecting page 5 makes the next tick scroll to 6.
            currentBannerPosition = position + 1;

            // Maps a looped page position to a dot index; for example, page 7 with 3 real banners
            // lights dot 1.
            int dotPosition = position % loopPagerAdapter.getRealCount();
            // Any exception while updating the dots is printed and swallowed, which can leave the
            // dots partly updated.
            try {
                indicatorDots.get(dotPosition).setImageDrawable(selectedDotDrawable);

                // Every dot other than the selected one is reset, so exactly one stays
                // highlighted.
                for (int i = 0; i < indicatorDots.size(); i++) {
                    if (i != dotPosition) {
                        indicatorDots.get(i).setImageDrawable(unselectedDotDrawable);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * One tick of the banner slider, posted on handler.
     */
    public Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {

            // This is the one-time step after a new load. It applies only if no page selection has
            // already set the next position.
            if (scrollPending && !userScrolled) {
                currentBannerPosition++;
                scrollPending = false;
            }

            if (autoScrollEnabled) {
                // Moves to the stored position and reposts itself, so the chain keeps going every
                // BANNER_SLIDER_DELAY until it is cancelled or auto-advance is turned off.
                bannerPager.setCurrentItemWithSmoothScroll(currentBannerPosition);
                handler.postDelayed(autoScrollRunnable, BANNER_SLIDER_DELAY);
            }
        }
    };
}
