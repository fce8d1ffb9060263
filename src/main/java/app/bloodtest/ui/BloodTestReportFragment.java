/*
 * Base for the report detail screen. It holds the selected report and the text view that shows its
 * result, and its app bar shows the top logo, a back icon and the blood test report title.
 */
package app.bloodtest.ui;

import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;

import app.api.request.BaseFragment;

import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

public class BloodTestReportFragment extends BaseFragment {

  public BloodTestInfo bloodTestInfo;

  public CustomFontTextView resultsView;

  @Override
  public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
    setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
    setNavigationIcon(getBackIcon());
    setToolbarTitle(getString(R.string.__t_blood_test_report));
  }

}
