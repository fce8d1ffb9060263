/*
 * Lists blood test packages and opens the detail screen for a tapped package. BaseListFragment
 * drives the loading: buildRequest sets the request page, onDataLoaded replaces the adapter's
 * items and onDataAppended extends them. onItemClick hands the chosen package to
 * BloodTestPackageIntroFragment through its argument bundle.
 */
package app.bloodtest.ui;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.api.request.BaseListFragment;
import app.api.request.ItemAdapter;
import app.bloodtest.view.BloodTestPackageView;
import app.network.request.MainRequest;
import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo;
import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import org.parceler.Parcels;

public class BloodTestPackagesFragment extends BaseListFragment<BloodTestPackageInfo, BloodTestPackageView> implements ItemAdapter.ItemListener {

    public float itemSpacing;

    @Override
    public MainRequest.MainRequestBuilder buildRequest(MainRequest.MainRequestBuilder mainRequestBuilder) {
        // Always asks for page 0, whatever page the incoming builder held.
        mainRequestBuilder.page = 0;
        return mainRequestBuilder;
    }

    @Override
    public void onDataLoaded(MainResponse mainResponse) {
        // Replaces the whole list; onDataAppended below adds to it instead.
        adapter.setItems(mainResponse.getBloodTestPackages());
    }

    @Override
    public void onDataAppended(MainResponse mainResponse) {
        adapter.addItems(mainResponse.getBloodTestPackages());
    }

    @Override
    public void setupViews() {
        requestTag = "get-blood-test-packages";

        // Passing this fragment as the ItemListener makes the adapter report taps back through
        // onItemClick.
        adapter = new ItemAdapter<>(context, 7, BloodTestPackageView.class, this);
    }

    @Override
    public void onItemClick(int position, Object item) {
        BloodTestPackageInfo packageInfo = (BloodTestPackageInfo) item;
        BloodTestPackageIntroFragment.IntroBuilder builder = BloodTestPackageIntroFragment.builder();
        // Uses the same key that BloodTestPackageIntroFragment.onCreate unwraps; the builder only
        // supplies the bundle, and the fragment itself is created directly.
        builder.args().putParcelable("ARG_BLOOD_TEST_PACKAGE_INFO", Parcels.wrap(packageInfo));
        Fragment fragment = new BloodTestPackageIntroFragment();
        fragment.setArguments(builder.args());
        navigate(true, false, fragment);
    }

    public static ItemAdapter getLoader(BloodTestPackagesFragment fragment) {
        // Static access to the adapter, used by PackageSpanSizeLookup to size grid positions.
        return fragment.adapter;
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_blood_test_v2_packages));
    }

}
