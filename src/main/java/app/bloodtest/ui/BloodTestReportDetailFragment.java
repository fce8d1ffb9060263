/*
 * Detail screen for one blood test report. onCreate takes the report from the ARG_BLOOD_TEST_INFO
 * argument; once the view exists, the bound results text view shows that report's result. onCreate
 * also makes injector the current notifier and registers this fragment on it. onViewCreated fires
 * injector, so onViewChanged binds the views through a(int), and onDestroyView clears them. The
 * layout fragment_blood_test_report_detail is inflated only when the parent returns no view, and
 * newBuilder() hands its arguments to a new instance.
 */
package app.bloodtest.ui;

import org.parceler.Parcels;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;
import app.util.StringUtils;

import b.w.y;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.patient.R;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BloodTestReportDetailFragment extends BloodTestReportFragment implements HasViews, OnViewChangedListener {
  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public View rootView;

  public BloodTestReportDetailFragment() {
    super();
    new HashMap<Class<?>, Object>();
  }

  /**
   * Returns null before onCreateView or after onDestroyView, so bindings made then are null.
   */
  public final <T extends View> T a(int id) {
    if(rootView == null) { return null; }
    return (T) rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // this fragment's notifier stands in for the current one until creation is done
    final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(injector);
    // Registered after injector becomes current, so the later notifyViewChanged calls back into
    // this fragment.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    final Bundle arguments = getArguments();
    // The key matches the one BloodTestReportsFragment.onItemClick stores. Without it,
    // bloodTestInfo keeps its current value and the results text is not set.
    if (arguments != null && arguments.containsKey("ARG_BLOOD_TEST_INFO")) {
      // Parcels.unwrap turns the stored Parcelable back into the BloodTestInfo that Parcels.wrap
      // packed.
      bloodTestInfo = (BloodTestInfo) Parcels.unwrap(arguments.getParcelable("ARG_BLOOD_TEST_INFO"));
    }
    serviceLocator = AppServiceLocator.getInstance(getActivity());
    presenter = new ServiceContainer<>(getActivity(), BloodTestReportDetailFragment.this);
    init();
    super.onCreate(savedInstanceState);
    // Restores the notifier that was current before onCreate, so the swap lasts only for this
    // call.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_blood_test_report_detail, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Each reference is cleared with the view; onViewChanged sets them again for a new view.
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
    resultsView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    injector.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    a(this);
  }

  public void a(BloodTestReportDetailFragment finder) {
    toolbarLayout = finder.a(R.id.linear_layout_toolbar);
    appBarLayout = finder.a(R.id.app_bar_layout);
    toolbar = finder.a(R.id.toolbar);
    loadingLayout = finder.a(R.id.relative_layout_progress_bar_container);
    progressBar = finder.a(R.id.progress_bar_loading);
    materialProgressBar = finder.a(R.id.progress_bar_horizontal);
    messageLayout = finder.a(R.id.linear_layout_exception_container);
    messageIcon = finder.a(R.id.image_view_exception_icon);
    messageTitle = finder.a(R.id.text_view_exception_message);
    messageAction = finder.a(R.id.text_view_exception_button);
    resultsView = finder.a(R.id.text_view_results);
    // With no report the text view keeps the text from the layout. resultsView is used without a
    // null check, so the layout must contain text_view_results.
    if (bloodTestInfo != null) {
      String resultsText = bloodTestInfo.getResult();
      resultsText = StringUtils.normalize(resultsText);
      resultsView.setText(y.e(resultsText));
    }
    // The toolbar is set up last, after toolbar and appBarLayout have been bound.
    setupToolbar();
  }

  public static BloodTestReportDetailFragmentBuilder newBuilder() {
    return new BloodTestReportDetailFragmentBuilder();
  }

  public static class BloodTestReportDetailFragmentBuilder extends FragmentBuilder<BloodTestReportDetailFragmentBuilder, BloodTestReportFragment> {
    @Override
    public BloodTestReportFragment build() {
      // Returns the subclass so the arguments and view binding of onCreate apply.
      BloodTestReportDetailFragment fragment = new BloodTestReportDetailFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
