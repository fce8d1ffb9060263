/*
 * Lists the user's blood test bookings: the main response's history fills the list on load and is
 * appended on paging. Tapping a row records its position and opens BloodTestDetailFragment with
 * that booking. When the detail screen returns, onRestoreState puts the returned booking back at
 * the recorded position, so the row shows any change made there.
 */
package app.bloodtest.ui;

import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;
import androidx.core.content.ContextCompat;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.api.request.BaseListFragment;
import app.api.request.ItemAdapter;
import app.bloodtest.view.BloodTestBookingView;
import app.network.request.MainRequest;
import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

public class BloodTestHistoryFragment extends
        BaseListFragment<BloodTestInfo, BloodTestBookingView> implements ItemAdapter.ItemListener {

    /**
     * Index of the last opened row; onRestoreState relies on it still matching the list when the
     * detail screen returns.
     */
    public int selectedPosition;

    @Override
    public void onItemClick(int position, Object view) {
        BloodTestInfo bloodTestInfo = (BloodTestInfo) view;
        selectedPosition = position;
        FragmentBuilder argsBuilder = BloodTestDetailFragment.createArgsBuilder();
        // The same key the detail fragment reads in onCreate and writes back in handleBack.
        argsBuilder.args().putParcelable("ARG_BLOOD_TEST_INFO", Parcels.wrap(bloodTestInfo));
        Fragment fragment = new BloodTestDetailFragment();
        fragment.setArguments(argsBuilder.args());
        navigate(true, false, fragment);
    }

    @Override
    public void onRestoreState(Bundle result) {
        super.onRestoreState(result);
        BloodTestInfo bloodTestInfo = (BloodTestInfo) Parcels.unwrap(result.getParcelable("ARG_BLOOD_TEST_INFO"));
        // A result with no booking leaves the list unchanged. Otherwise the row is replaced only
        // when the recorded position still holds an item, and the empty state is checked
        // afterwards.
        if (bloodTestInfo != null) {
            ItemAdapter<BloodTestInfo, BloodTestBookingView> adapter = this.adapter;
            int position = selectedPosition;
            if (adapter.getItem(position) != null) {
                adapter.items.set(position, bloodTestInfo);
                adapter.notifyItemChanged(position);
                adapter.notifyItemRangeChanged(position, adapter.getItemCount());
            }
            checkEmptyState();
        }
    }

    @Override
    public void bindAdapter() {
        super.bindAdapter();
        // Opening the list resets the stored booking notification count under
        // KEY_NOTIFICATION_BOOKING to zero.
        presenter.preferenceStore.put("KEY_NOTIFICATION_BOOKING", Integer.valueOf(0));
    }

    @Override
    public void setupViews() {
        requestTag = "get-blood-test-history";
        adapter = new ItemAdapter<>(context, 2
                , BloodTestBookingView.class, this);
    }

    @Override
    public void onDataLoaded(MainResponse mainResponse) {
        // A load replaces all rows, while onDataAppended below adds the next page after the
        // existing ones.
        adapter.setItems(mainResponse.getBloodTestHistory());
    }

    @Override
    public void onDataAppended(MainResponse mainResponse) {
        adapter.addItems(mainResponse.getBloodTestHistory());
    }

    @Override
    public MainRequest.MainRequestBuilder buildRequest(MainRequest.MainRequestBuilder requestBuilder) {
        // Adds no parameters and returns the builder it was given.
        return requestBuilder;
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_blood_test_my_booking));
    }

}
