/*
 * Notification list screen built on BaseListFragment. setupViews sets the request tag and creates
 * an ItemAdapter of NotificationItemView with this fragment as item listener. bindAppBar sets the
 * logo, back icon and title. The load callbacks replace the adapter's items on a fresh load and
 * append them on a later one.
 */
package app.notifications.list;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.modules.notification.model.NotificationInfo;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import app.network.request.MainRequest;
import app.notification.list.NotificationItemView;
import app.api.request.BaseListFragment;
import app.api.request.ItemAdapter;

public class NotificationsFragment extends BaseListFragment<NotificationInfo, NotificationItemView> implements ItemAdapter.ItemListener {
	@Override public void setupViews() {
		// Tag for requests
		requestTag = "get-notifications";

		// Setup item adapter for list
		adapter = new ItemAdapter<>(context, 9, NotificationItemView.class, this);
	}

	@Override public void bindAppBar(@NonNull AppBarLayout appBarLayout, @NonNull Toolbar toolbar) {
		setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
		setNavigationIcon(getBackIcon());
		setToolbarTitle(getString(R.string.__t_menu_notifications));
	}

	/**
	 * Adds no parameters and returns the builder it was given.
	 */
	@Override public MainRequest.MainRequestBuilder buildRequest(@NonNull MainRequest.MainRequestBuilder builder) {
		return builder;
	}

	/**
	 * Update views with data
	 * @param mainResponse The response for notifications
	 */
	@Override public void onDataLoaded(MainResponse mainResponse) {
		// Set items of the adapter
		adapter.setItems(mainResponse.getNotifications());
	}

	/**
	 * Appends rather than replaces, so earlier notifications stay in the list.
	 */
	@Override public void onDataAppended(MainResponse mainResponse) {
		// Add items to adapter
		adapter.addItems(mainResponse.getNotifications());
	}

	@Override public void bindAdapter() {
		super.bindAdapter();
	}

	@Override public void onItemClick(int position, Object item) {
		NotificationInfo notification = (NotificationInfo) item;
	}
}
