/*
 * Shows the home tab: inflates fragment_dashboard_home_patient_v2, binds its views through the
 * same OnViewChangedNotifier pattern, wires the menu tiles to onMenuItemClick, and fills a looping
 * banner pager and a shop list before loading the dashboard data. onCreate loads the dimension,
 * drawables, color, presenter and shop adapter that bindViews later uses, so it must run first;
 * onViewCreated then triggers bindViews through bindingHelper. onDestroyView clears the bound
 * views, while the adapters and drawables stay with the fragment. onActivityResult turns two
 * request codes into a location permission request.
 */
package app.dashboard.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import b.w.y;

import app.api.request.ServiceContainer;
import app.dashboard.adapter.BannerPagerAdapter;
import app.dashboard.adapter.EmptySybeTiaAdapter;
import app.util.ImageLoader;
import app.ui.AppServiceLocator;
import app.widget.pager.LoopPagerAdapter;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.zalbevan.modules.dashboard.model.LandingBannersInfo;
import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.widget.viewpager.UltimateViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class DashboardHomeFragment extends DashboardFragment implements
    HasViews, OnViewChangedListener {
  /**
   * Holds this fragment as listener from onCreate on; notifyViewChanged in onViewCreated routes
   * through it to bindViews.
   */
  public final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

  /**
   * Set in onCreateView and cleared in onDestroyView; lookups return null while it is null.
   */
  public View rootView;

  public DashboardHomeFragment() {
    // the allocated map is not kept
    new HashMap<>();
  }

  public static DashboardHomeFragmentBuilder newBuilder() {
    return new DashboardHomeFragmentBuilder();
  }

  public <T extends View> T findViewById(int id) {
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override public void onViewChanged(HasViews hasViews) {
    bindViews(this);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 20 always asks for location again; 2000 asks only when y.a returns true for the context
    // and both location permission names. Any other code is left to the superclass.
    switch (requestCode) {
      case 20:
        requestLocationPermission();
        break;
      case 2000:
        if (y.a(context,
            new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
          requestLocationPermission();
        }
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // this fragment's binder is the current one while the fragment is created
    OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(null);
    // The saved notifier is restored at the end of onCreate; registering after the swap attaches
    // this fragment to bindingHelper and not to whichever notifier was current before.
    OnViewChangedNotifier.replaceNotifier(this.bindingHelper);
    Resources resources = getActivity().getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // getDimension returns pixels as a float, already scaled for this screen.
    dotMargin = resources.getDimension(R.dimen._3sdp);
    logoDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.img_logo_top_white);
    selectedDotDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_indicator_image_selected);
    unselectedDotDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_indicator_image_non_selected);
    menuIconDrawableOne = ContextCompat.getDrawable(getActivity(), R.drawable.img_bg_04);
    menuIconDrawableTwo = ContextCompat.getDrawable(getActivity(), R.drawable.img_bg_05);
    menuIconDrawableThree = ContextCompat.getDrawable(getActivity(), R.drawable.img_bg_06);
    englishLanguageDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.img_bg_03_enus);
    otherLanguageDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.img_bg_03_zhcn);
    toolbarColor = ContextCompat.getColor(getActivity(), R.color.color_app_main);
    this.serviceLocator = AppServiceLocator.getInstance(getActivity());
    this.presenter = new ServiceContainer<>(getActivity(), this);
    // Created here rather than in bindViews, so the same adapter and its data survive view
    // recreation and are attached to each new recycler.
    this.sybeTiaAdapter = new EmptySybeTiaAdapter(getActivity(), this);
    this.init();
    super.onCreate(savedInstanceState);
    // Restores the previous notifier so later registrations do not land on this fragment's helper.
    OnViewChangedNotifier.replaceNotifier(oldBinder);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // Inflated with attachToRoot false; the fragment manager attaches the returned view.
      rootView = inflater.inflate(R.layout.fragment_dashboard_home_patient_v2, container, false);
    }
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Only views are cleared; adapters, drawables and the presenter stay, so the next bind reuses
    // them.
    this.rootView = null;
    this.toolbarLayout = null;
    this.appBarLayout = null;
    this.toolbar = null;
    this.loadingLayout = null;
    this.progressBar = null;
    this.materialProgressBar = null;
    this.messageLayout = null;
    this.messageIcon = null;
    this.messageTitle = null;
    this.messageAction = null;
    this.doctorLabel = null;
    this.videoCallLabel = null;
    this.medicTeamLabel = null;
    this.videoCallTeamLabel = null;
    this.sybeTiaLabel = null;
    this.productSocietyLabel = null;
    this.recommendationsLabel = null;
    this.showMoreLabel = null;
    this.bannersLayout = null;
    this.bannerPager = null;
    this.indicatorLayout = null;
    this.doctorImage = null;
    this.medicTeamImage = null;
    this.sybeTiaImage = null;
    this.bloodTestImage = null;
    this.listingRecycler = null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.bindingHelper.notifyViewChanged(this);
  }

  public void bindViews(DashboardHomeFragment finder) {
    toolbarLayout = (LinearLayout) finder.findViewById(R.id.linear_layout_toolbar);
    appBarLayout = (AppBarLayout) finder.findViewById(R.id.app_bar_layout);
    toolbar = (Toolbar) finder.findViewById(R.id.toolbar);
    loadingLayout = (RelativeLayout) finder.findViewById(R.id.relative_layout_progress_bar_container);
    progressBar = (ProgressBar) finder.findViewById(R.id.progress_bar_loading);
    materialProgressBar = (MaterialProgressBar) finder.findViewById(R.id.progress_bar_horizontal);
    messageLayout = (LinearLayout) finder.findViewById(R.id.linear_layout_exception_container);
    messageIcon = (ImageView) finder.findViewById(R.id.image_view_exception_icon);
    messageTitle = (TextView) finder.findViewById(R.id.text_view_exception_message);
    messageAction = (TextView) finder.findViewById(R.id.text_view_exception_button);
    doctorLabel = (CustomFontTextView) finder.findViewById(R.id.text_view_doctor_label);
    videoCallLabel = (CustomFontTextView) finder.findViewById(R.id.text_view_doctor_video_call_label);
    medicTeamLabel = (CustomFontTextView) finder.findViewById(R.id.text_view_medic_team_label);
    videoCallTeamLabel = (CustomFontTextView) finder.findViewById(R.id.text_view_medic_team_video_call_label);
    sybeTiaLabel = (CustomFontTextView) finder.findViewById(R.id.text_view_medical_shop_label);
    productSocietyLabel = (CustomFontTextView) finder.findViewById(R.id.text_view_product_society_label);
    recommendationsLabel = (CustomFontTextView) finder.findViewById(R.id.text_view_recommendations_label);
    showMoreLabel = (CustomFontTextView) finder.findViewById(R.id.text_view_show_more_label);
    bannersLayout = (RelativeLayout) finder.findViewById(R.id.relative_layout_banners);
    bannerPager = (UltimateViewPager) finder.findViewById(R.id.view_pager_banner_images);
    indicatorLayout = (LinearLayout) finder.findViewById(R.id.linear_layout_banner_images_indicator);
    doctorImage = (ImageView) finder.findViewById(R.id.image_view_doctor);
    medicTeamImage = (ImageView) finder.findViewById(R.id.image_view_medic_team);
    sybeTiaImage = (ImageView) finder.findViewById(R.id.image_view_medical_shop);
    bloodTestImage = (ImageView) finder.findViewById(R.id.image_view_blood_test);
    listingRecycler = (RecyclerView) finder.findViewById(R.id.recycler_view_listing);
    View viewDoctorCall = finder.findViewById(R.id.linear_layout_video_call_doctor);
    View viewMedicTeamCall = finder.findViewById(R.id.linear_layout_video_call_medic_team);
    View viewSybeTia = finder.findViewById(R.id.linear_layout_medical_shop);
    // Each click target is wired only if the layout has it; all eight hand the clicked view to
    // onMenuItemClick, which has to tell them apart by that view.
    if (viewDoctorCall != null) {
      viewDoctorCall.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          DashboardHomeFragment.this.onMenuItemClick(v);
        }
      });
    }
    if (doctorImage != null) {
      doctorImage.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          DashboardHomeFragment.this.onMenuItemClick(v);
        }
      });
    }
    if (viewMedicTeamCall != null) {
      viewMedicTeamCall.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          DashboardHomeFragment.this.onMenuItemClick(v);
        }
      });
    }
    if (medicTeamImage != null) {
      medicTeamImage.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          DashboardHomeFragment.this.onMenuItemClick(v);
        }
      });
    }
    if (viewSybeTia != null) {
      viewSybeTia.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          DashboardHomeFragment.this.onMenuItemClick(v);
        }
      });
    }
    if (sybeTiaImage != null) {
      sybeTiaImage.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          DashboardHomeFragment.this.onMenuItemClick(v);
        }
      });
    }
    if (bloodTestImage != null) {
      bloodTestImage.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          DashboardHomeFragment.this.onMenuItemClick(v);
        }
      });
    }
    if (showMoreLabel != null) {
      showMoreLabel.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          DashboardHomeFragment.this.onMenuItemClick(v);
        }
      });
    }
    // Cleared on every bind, so the flag starts false for each new view.
    this.isReady = false;
    // Routes shop item clicks from the adapter back to this fragment; this needs the adapter made
    // in onCreate.
    this.sybeTiaAdapter.shopClickListener = this;
    Activity activity = getActivity();
    // Stays 0 if reading the display fails, for example when no activity is attached; the
    // exception is printed and the banner then gets height 0.
    int width = 0;
    try {
      DisplayMetrics dm = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
      width = dm.widthPixels;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // banner height follows the screen width
    int marketPlaceImageHeight = (int) (width / 2.6);
    // Example: a 1080 px wide screen gives (int)(1080 / 2.6) = 415 px. The height is set only when
    // layout params exist; otherwise the layout's own height stands.
    if (bannersLayout.getLayoutParams() != null) {
      bannersLayout.getLayoutParams().height = marketPlaceImageHeight;
    }
    // Not focusable, so the list does not take focus; fixed size lets the recycler skip
    // re-measuring itself when its items change.
    listingRecycler.setAdapter(this.sybeTiaAdapter);
    listingRecycler.setFocusable(false);
    listingRecycler.setHasFixedSize(true);
    // Three of the four tiles get drawables from onCreate; the blood test image keeps what the
    // layout gives it.
    ImageLoader.load(this.context, menuIconDrawableOne, doctorImage);
    ImageLoader.load(this.context, menuIconDrawableTwo, medicTeamImage);
    ImageLoader.load(this.context, menuIconDrawableThree, sybeTiaImage);
    updateLanguageImage();
    // three empty placeholder entries
    ArrayList<LandingBannersInfo> dummyBanners = new ArrayList<>();
    dummyBanners.add(null);
    dummyBanners.add(null);
    dummyBanners.add(null);
    // The banner adapter gets null entries before any banner data is loaded, so it has to cope
    // with null items; the looping wrapper and the pager are set up around them.
    this.bannerAdapter = new BannerPagerAdapter(this.context, this);
    this.bannerAdapter.setBanners(dummyBanners);
    this.loopPagerAdapter = new LoopPagerAdapter(this.bannerAdapter);
    // Asks the pager's parents not to intercept its touch events.
    this.bannerPager.requestDisallowInterceptTouchEvent(true);
    // The page listener is attached before the adapter is set.
    this.bannerPager.addOnPageChangeListener(this.pageChangeListener);
    this.bannerPager.setAdapter(loopPagerAdapter);
    // Indicators are built once the pager has its adapter.
    this.buildBannerIndicators();
    ArrayList<SybeTiaInfo> dummyShops = new ArrayList<>();
    dummyShops.add(null);
    dummyShops.add(null);
    dummyShops.add(null);
    // The shop list likewise starts with three null entries.
    this.sybeTiaAdapter.setShops(dummyShops);
    // The data load runs only after the placeholders and adapters are in place, then the toolbar
    // is set up.
    this.loadDashboardData();
    this.setupToolbar();
  }

  /**
   * Creates a DashboardHomeFragment carrying the builder's arguments, typed as its
   * DashboardFragment base.
   */
  public static class DashboardHomeFragmentBuilder extends FragmentBuilder<DashboardHomeFragmentBuilder, DashboardFragment> {
    @Override public DashboardFragment build() {
      DashboardHomeFragment fragment = new DashboardHomeFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
