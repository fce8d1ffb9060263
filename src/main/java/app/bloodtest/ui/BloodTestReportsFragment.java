/*
 * Lists blood test reports and opens a detail screen for the tapped one. setupViews sets the
 * request tag and an adapter that draws each report with BloodTestReportView and sends taps back
 * here. The request is sent unchanged. A first response replaces the adapter's items with its
 * blood test reports, and each later page appends to them.
 */
package app.bloodtest.ui;

import org.parceler.Parcels;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.bloodtest.view.BloodTestReportView;
import app.network.request.MainRequest;
import app.api.request.BaseListFragment;
import app.api.request.ItemAdapter;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

public class BloodTestReportsFragment extends BaseListFragment<BloodTestInfo, BloodTestReportView> implements ItemAdapter.ItemListener {

  @Override
  public void setupViews() {
    requestTag = "get-blood-test-reports";
    adapter = new ItemAdapter<>(context, 1, BloodTestReportView.class, this);
  }

  @Override
  public void bindAdapter() {
    super.bindAdapter();
  }

  @Override
  public MainRequest.MainRequestBuilder buildRequest(MainRequest.MainRequestBuilder requestBuilder) {
    // No extra request parameters are needed for this list.
    return requestBuilder;
  }

  @Override
  public void onDataLoaded(MainResponse mainResponse) {
    adapter.setItems(mainResponse.getBloodTestReports());
  }

  @Override
  public void onDataAppended(MainResponse mainResponse) {
    adapter.addItems(mainResponse.getBloodTestReports());
  }

  @Override
  public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
    setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
    setNavigationIcon(getBackIcon());
    setToolbarTitle(getString(R.string.__t_blood_test_reports));
  }

  @Override
  public void onItemClick(int itemType, Object item) {
    // The cast assumes the adapter hands over only BloodTestInfo items; any other type throws
    // ClassCastException.
    BloodTestInfo bloodTestInfo = (BloodTestInfo) item;
    BloodTestReportDetailFragment.BloodTestReportDetailFragmentBuilder builder = BloodTestReportDetailFragment.newBuilder();
    // Stored under the key that BloodTestReportDetailFragment.onCreate reads; Parcels.wrap makes
    // the report Parcelable so it fits in the arguments bundle.
    builder.args().putParcelable("ARG_BLOOD_TEST_INFO", Parcels.wrap(bloodTestInfo));
    Fragment fragment = new BloodTestReportDetailFragment();
    // The detail fragment reads the report from the arguments bundle filled by the builder above.
    fragment.setArguments(builder.args());
    navigate(true, false, fragment);
  }
}
