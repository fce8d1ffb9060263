/*
 * Paged list fragment built on MainRequest. bindAdapter shows the loading state and asks for page
 * 1. loadPage sends the page number and login token through the presenter, and subclasses add
 * their fields in buildRequest. onMainResponse replaces the rows on page 1, appends them on later
 * pages and then moves pageIndex forward. init must run first, so that the presenter has this
 * fragment as its listener. isLoading keeps refreshes and scroll loads from overlapping.
 */
package app.api.request;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.patient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.network.listener.MainResponseListener;
import app.network.request.MainRequest;
import app.error.ErrorViewFactory;
import app.network.ErrorResponse;
import core.list.LoadedContent;

public abstract class BaseListFragment<O, V extends BaseItemView<O>> extends BaseFragment<MainResponseListener>
		implements MainResponseListener, LoadedContent.RefreshListener {
	public SmartRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	public ItemAdapter<O, V> adapter;
	public String requestTag;

	@Override
	public void init() {
		super.init();
		// Needs super.init first, which sets the context and initialises the presenter.
		this.presenter.listener = this;
	}

	@Override
	public void onRefresh() {
		final ItemAdapter<O, V> adapter = this.adapter;
		final SmartRefreshLayout refreshLayout = this.refreshLayout;
		// While a load is running, the refresh is ignored. Otherwise the request uses the current
		// pageIndex, not page 1.
		if (!isLoading) {
			super.finishRefresh(adapter, refreshLayout);
			loadPage(false, false);
		}
	}

	public void bindAdapter() {
		// The list stays hidden until the first response makes it visible in onMainResponse.
		refreshLayout.setVisibility(View.GONE);

		setupViews();
		adapter.refreshListener = this;
		setupList(adapter, recyclerView, refreshLayout);
		loadPage(true, false);
	}

	public void checkEmptyState() {
		if (adapter.isEmpty()) showMessageText(getString(R.string.__t_global_text_no_result_shows));
		else hideMessage();
	}

	@Override
	public void resetAndLoad(final LoadedContent adapter) {
		// With a load in flight, only the swipe animation is ended, so the spinner does not stay
		// on screen.
		if (!isLoading) {
			super.resetAndLoad(adapter);
			loadPage(true, true);
		} else this.refreshLayout.finishRefresh();
	}

	public final void showError(ErrorResponse errorResponse) {
		setLoadingVisible(false);
		refreshLayout.finishRefresh();

		// Page 1 with no rows shows a full error view with a retry button. Page 1 with rows shows
		// a dialog. Later pages mark the adapter's load as failed. Every case clears isLoading, so
		// a later scroll or refresh can load again.
		if (pageIndex == 1) {
			if (adapter.isEmpty()) {
				final ErrorViewFactory.ErrorViewBuilder builder = new ErrorViewFactory.ErrorViewBuilder();
				builder.message = errorResponse.message;
				builder.buttonText = getString(R.string.__t_global_text_tap_to_retry);
				builder.buttonListener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideMessage();
						loadPage(true, false);
					}
				};
				showMessage(builder.build());
			} else showMessageDialog(errorResponse.message);
		} else this.adapter.setLoadFailed();
		isLoading = false;
	}

	@Override
	public void onMainResponse(MainResponse response, Object... args) {
		setLoadingVisible(false);
		refreshLayout.finishRefresh();
		refreshLayout.setVisibility(View.VISIBLE);

		// Page 1 replaces the rows (onDataLoaded) and gets the empty check. Later pages are added
		// below them (onDataAppended).
		if (pageIndex == 1) {
			onDataLoaded(response);
			checkEmptyState();
		} else onDataAppended(response);

		// Example: after the page 1 response, pageIndex becomes 2, so the next loadPage(false,
		// ...) asks for page 2.
		pageIndex++;
		isLoading = false;
	}

	@Override
	public void onError(ErrorResponse errorResponse, Object... args) {
		showError(errorResponse);
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
		showError(errorResponse);
	}

	public abstract void setupViews();

	public void loadPage(boolean isFirstPage, boolean isRefresh) {
		if (isFirstPage) {
			this.pageIndex = 1;
			// A refresh already shows its swipe spinner, so the full loading indicator appears
			// only on a plain first load.
			if (!isRefresh) setLoadingVisible(true);
			presenter.reset();
		}
		isLoading = true;

		final MainRequest.MainRequestBuilder builder = new MainRequest.MainRequestBuilder();
		builder.page = this.pageIndex;
		builder.loginToken = presenter.getLoginToken();
		final MainRequest.MainRequestBuilder mainRequestBuilder = buildRequest(builder);
		final MainRequest mainRequest = mainRequestBuilder.build();

		presenter.sendMainRequest(mainRequest, requestTag);
	}

	public abstract MainRequest.MainRequestBuilder buildRequest(MainRequest.MainRequestBuilder builder);

	public abstract void onDataLoaded(MainResponse mainResponse);

	public abstract void onDataAppended(MainResponse mainResponse);
}
