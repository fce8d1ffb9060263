/*
 * Builds the introduction screen: a three-page ViewPager with a row of dot indicators and a skip
 * button. onCreate loads colours, drawables and the dot spacing from resources and sets up
 * services while this fragment's notifier is current. onCreateView inflates the layout, and
 * onViewCreated fires the notifier, which calls back into onViewChanged to look up the views, wire
 * the pager and draw the dots. onDestroyView clears the view references, and the builder creates
 * the fragment with its arguments attached.
 */
package app.about;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.api.request.ServiceContainer;
import app.intro.IntroPagerAdapter;
import app.ui.AppServiceLocator;
import app.util.StringUtils;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntroductionFragment extends IntroFragment implements HasViews, OnViewChangedListener {
  /**
   * Once the view exists, this notifier calls onViewChanged on this fragment, because the fragment
   * registers with it in onCreate.
   */
  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  /**
   * The inflated layout. It is null before onCreateView and after onDestroyView, and every view
   * lookup goes through it.
   */
  public View rootView;

  public IntroductionFragment() {
    new HashMap<>();
  }

  public static IntroductionFragmentBuilder newBuilder() {
    return new IntroductionFragmentBuilder();
  }

  public <T extends View> T a(int id) {
    // Returns null instead of throwing when there is no layout, so a lookup made outside the
    // view's lifetime gives a null view.
    return rootView == null ? null : rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Make this fragment's notifier the current one while initialising, then restore the previous one.
    OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(binder);
    Resources resources = getActivity().getResources();
    // Registers while binder is current, so binder is the notifier that later calls onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Resources are read here, before any view exists, so they are ready when onViewChanged styles
    // the skip button and the dots.
    pageOffset = resources.getDimension(R.dimen._3sdp);
    darkButtonBackground = ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_transparent_border_white);
    lightButtonBackground = ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_transparent_border_grey);
    selectedDot = ContextCompat.getDrawable(getActivity(), R.drawable.shape_indicator_image_selected);
    unselectedDot = ContextCompat.getDrawable(getActivity(), R.drawable.shape_indicator_image_non_selected);
    darkTextColor = ContextCompat.getColor(getActivity(), R.color.color_white);
    lightTextColor = ContextCompat.getColor(getActivity(), R.color.color_grey_0400);
    firstPageColor = ContextCompat.getColor(getActivity(), R.color.color_app_bg_intro_1);
    secondPageColor = ContextCompat.getColor(getActivity(), R.color.color_app_bg_intro_2);
    lastPageColor = ContextCompat.getColor(getActivity(), R.color.color_app_bg_intro_3);
    serviceLocator = AppServiceLocator.getInstance(getActivity());
    presenter = new ServiceContainer<>(getActivity(), this);
    init();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent's layout takes priority, and this fragment's own layout is inflated only when the
    // parent returns none.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if(rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_introduction_v2, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping each view reference lets the old layout be collected while the fragment instance
    // stays alive.
    rootView = null;
    toolbarLayout = null;
    appBarLayout = null;
    toolbar = null;
    loadingLayout = null;
    progressBar = null;
    materialProgressBar = null;
    messageLayout = null;
    messageIcon = null;
    messageTitle = null;
    messageAction = null;
    viewPager = null;
    dotsContainer = null;
    skipButton = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the view exists, so the lookups in onViewChanged find real views instead of null.
    binder.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    a(this);
  }

  /**
   * Binds every view by id, then sets up the pager, the dots and the toolbar. Each cast expects
   * the layout's view to have that type.
   */
  public void a(IntroductionFragment finder) {
    toolbarLayout = (LinearLayout) finder.a(R.id.linear_layout_toolbar);
    appBarLayout = (AppBarLayout) finder.a(R.id.app_bar_layout);
    toolbar = (Toolbar) finder.a(R.id.toolbar);
    loadingLayout = (RelativeLayout) finder.a(R.id.relative_layout_progress_bar_container);
    progressBar = (ProgressBar) finder.a(R.id.progress_bar_loading);
    materialProgressBar = (MaterialProgressBar) finder.a(R.id.progress_bar_horizontal);
    messageLayout = (LinearLayout) finder.a(R.id.linear_layout_exception_container);
    messageIcon = (ImageView) finder.a(R.id.image_view_exception_icon);
    messageTitle = (TextView) finder.a(R.id.text_view_exception_message);
    messageAction = (TextView) finder.a(R.id.text_view_exception_button);
    viewPager = (ViewPager) finder.a(R.id.view_pager);
    dotsContainer = (LinearLayout) finder.a(R.id.linear_layout_introduction_indicator);
    skipButton = (TextView) finder.a(R.id.text_view_skip);
    if(skipButton != null) {
      skipButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          IntroductionFragment.this.onViewClicked(view);
        }
      });
    }
    introAdapter = new IntroPagerAdapter(context);
    // The skip button starts with the light background and grey text, and page changes are
    // reported to pageChangeListener.
    skipButton.setBackground(lightButtonBackground);
    skipButton.setTextColor(lightTextColor);
    viewPager.setAdapter(introAdapter);
    viewPager.addOnPageChangeListener(pageChangeListener);
    // Old dots are removed first, so a rebuilt view does not end up with more than three.
    dotsContainer.removeAllViews();
    dotViews = new ArrayList<>();
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // The dot margin is the _3sdp dimension cut down to whole pixels, so 7.9 becomes 7, and it is
    // applied on both the left and the right.
    int offset = (int) pageOffset;
    params.setMargins(offset, 0, offset, 0);
    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    // Adds one dot per page. The count of three is fixed here and is not read from the adapter.
    for(int i = 0; i < 3; i++) {
      ImageView dotView = new ImageView(context);
      dotView.setImageDrawable(unselectedDot);
      dotViews.add(dotView);
      dotsContainer.addView(dotView, params);
    }
    viewPager.setCurrentItem(0);
    // The first dot is marked selected to match page 0, which was set just above.
    if(!StringUtils.isEmpty(dotViews)) {
      dotViews.get(0).setImageDrawable(selectedDot);
    }
    setupToolbar();
  }

  /**
   * Creating the fragment through the builder attaches the arguments collected in args before the
   * fragment is shown.
   */
  public static class IntroductionFragmentBuilder extends FragmentBuilder<IntroductionFragmentBuilder, IntroFragment> {
    @Override
    public IntroFragment build() {
      IntroductionFragment fragment = new IntroductionFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
