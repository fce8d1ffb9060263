/*
 * Shows one doctor type's doctors page by page, requesting each page through the presenter, which
 * answers through onOnlineDoctorsLoaded or onError. loadDoctors sends the current pageIndex, and
 * pageIndex advances only after a successful load, so an error leaves it on the page that failed.
 * isLoading is set before every request and cleared in both callbacks, so pull-to-refresh or
 * next-page calls made in the meantime are dropped. A subclass supplies presenter, adapter,
 * doctorType and the list views before any of these methods run.
 */
package app.videocall.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.BaseFragment;
import app.doctor.list.DoctorListAdapter;
import app.error.ErrorViewFactory;
import app.network.ErrorResponse;
import core.list.LoadedContent;
import app.util.StringUtils;
import app.videocall.request.GetOnlineDoctorsRequest;
import app.videocall.view.OnlineDoctorsView;

import com.zalbevan.modules.profile.model.UserInfo;
import com.zalbevan.modules.videocall.response.GetOnlineDoctorsResponse;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;

public class DoctorListFragment extends BaseFragment<OnlineDoctorsView> implements OnlineDoctorsView, DoctorListAdapter.ItemListener, LoadedContent.RefreshListener {
	
	public SmartRefreshLayout refreshLayout;
	
	public RecyclerView recyclerView;
	
	public String doctorType;
	
	
	/**
	 * Supplied by a subclass; whether it is empty after page 1 decides between the no-result text,
	 * the full retry view and an error dialog.
	 */
	public DoctorListAdapter adapter;
	
	@Override
	public void init() {
		super.init();
		// Routes the presenter's load callbacks to this fragment, so the presenter must already
		// exist when init runs.
		presenter.listener = this;
	}
	
	@Override
	public void resetAndLoad(LoadedContent state) {
		// While a request is in flight, the pull is dropped and only the refresh indicator is
		// stopped. Otherwise the list is cleared and loading restarts at page 1 without the loading
		// indicator.
		if (!isLoading) {
			super.resetAndLoad(state);
			loadDoctors(true, true);
		} else
			refreshLayout.finishRefresh();
	}
	
	@Override
	public void openDoctorProfile(int doctorId, UserInfo doctorInfo) {
		FragmentBuilder builder = VideoCallDoctorInfoFragment.builder();
		builder.args().putParcelable("ARG_DOCTOR_INFO", Parcels.wrap(doctorInfo));
		Fragment fragment = new VideoCallDoctorInfoFragment();
		fragment.setArguments(builder.args());
		navigate(true, false, fragment);
	}
	
	@Override
	public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
		setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
		setNavigationIcon(getBackIcon());
		
		String title = "-";
		// The empty check also keeps a null value out of the switch, which would throw, and a code
		// with no matching case keeps "-". For example, "DCTTP0030" takes its title from
		// __t_home_doctor_type_3.
		if (!StringUtils.isEmpty(doctorType))
			switch (doctorType) {
				case "DCTTP0010":
					title = getString(R.string.__t_home_doctor_type_1);
					break;
				case "DCTTP0020":
					title = getString(R.string.__t_home_doctor_type_2);
					break;
				case "DCTTP0030":
					title = getString(R.string.__t_home_doctor_type_3);
					break;
				case "DCTTP0040":
					title = getString(R.string.__t_home_doctor_type_4);
					break;
				case "DCTTP0050":
					title = getString(R.string.__t_home_doctor_type_5);
					break;
				case "DCTTP0060":
					title = getString(R.string.__t_home_doctor_type_6);
					break;
			}
		setToolbarTitle(getString(R.string.__t_video_call_title_formatted, title));
	}
	
	@Override
	public void onRefresh() {
		// Asks for the next page without resetting: after page 1 succeeds pageIndex is 2, so page
		// 2 is requested and its items are appended.
		if (!isLoading) {
			finishRefresh(adapter, refreshLayout);
			loadDoctors(false, false);
		}
	}
	
	@Override
	public void onError(ErrorResponse errorResponse) {
		setLoadingVisible(false);
		refreshLayout.finishRefresh();
		// So 1 here means that no page has loaded since the last reset.
		if (pageIndex == 1) {
			// With nothing on screen, a full message offers a retry that reloads page 1 with the
			// loading indicator; otherwise the current items stay and the error goes to a dialog.
			if (adapter.isEmpty()) {
				ErrorViewFactory.ErrorViewBuilder errorViewBuilder = new ErrorViewFactory.ErrorViewBuilder();
				errorViewBuilder.message = errorResponse.message;
				errorViewBuilder.buttonText = getString(R.string.__t_global_text_tap_to_retry);
				errorViewBuilder.buttonListener = new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DoctorListFragment.this.hideMessage();
						loadDoctors(true, false);
					}
				};
				showMessage(errorViewBuilder.build());
			} else
				showMessageDialog(errorResponse.message);
		} else
			adapter.setLoadFailed();
		isLoading = false;
	}
	
	@Override
	public void onOnlineDoctorsLoaded(GetOnlineDoctorsResponse response) {
		setLoadingVisible(false);
		refreshLayout.finishRefresh();
		refreshLayout.setVisibility(View.VISIBLE);
		// Page 1 replaces the doctors and gets the empty check; later pages are added below them.
		if (pageIndex == 1) {
			adapter.setItems(response.getOnlineDoctors());
			if (adapter.isEmpty()) showMessageText(getString(R.string.__t_global_text_no_result_shows));
			else hideMessage();
		} else
			adapter.addItems(response.getOnlineDoctors());
		pageIndex++;
		isLoading = false;
	}
	
	public final void loadDoctors(boolean resetPage, boolean resetState) {
		// A reset restarts at page 1 and resets the presenter; resetState true, as passed by
		// resetAndLoad, skips the full loading indicator.
		if (resetPage) {
			pageIndex = 1;
			
			if (!resetState)
				setLoadingVisible(true);
			presenter.reset();
		}
		
		isLoading = true;
		presenter.getOnlineDoctors(new GetOnlineDoctorsRequest(pageIndex, doctorType, presenter.getLoginToken()));
	}
}
