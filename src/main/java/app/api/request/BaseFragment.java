/*
 * Base for fragments that load data through an ApiPresenter and show results, messages and
 * dialogs. Dialogs, progress, error codes and permission rationale go to the hosting activity only
 * when it is a BaseActivity; with any other host those calls do nothing. init must run before the
 * presenter is used, and it needs presenter already assigned. pageIndex and isLoading are the
 * paging state that setupList, resetAndLoad and finishRefresh share with subclasses. Pending
 * requests are cancelled when the view or the fragment is destroyed.
 */
package app.api.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.modules.wallet.model.TransactionInfo;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.about.WebViewFragment;
import app.common.dialog.DialogConfig;
import app.network.ErrorResponse;
import app.util.StringUtils;
import core.list.LoadedContent;
import app.core.ErrorListener;

import java.util.Stack;

import org.parceler.Parcels;

public abstract class BaseFragment<V extends ErrorListener> extends app.ui.BaseFragment {
	/**
	 * Cleared by init; nothing in this class sets it back to true.
	 */
	public boolean isReady;
	public ApiPresenter<V> presenter;
	public AlertDialog customDialog;
	/**
	 * While true, scrolling does not ask the adapter to load more, so two page loads do not
	 * overlap.
	 */
	public boolean isLoading;
	/**
	 * Page number of the next request; resetAndLoad sets it back to 1.
	 */
	public int pageIndex;

	@Override
	public void bindAppBar(AppBarLayout layout, Toolbar toolbar) {
		// The logo is set only when toolbarLayout exists and contains the logo view; the layout
		// and toolbar arguments are not read.
		final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.img_logo_top);

		if (toolbarLayout != null) {
			final ImageView imageView = toolbarLayout.findViewById(app.base.R.id.image_view_toolbar_logo);
			if (imageView != null) imageView.setImageDrawable(drawable);
		}
	}

	@Override
	public void onRestoreState(Bundle args) {
		super.onRestoreState(args);
		// Only the first flag that is set gives a dialog. The top-up case also needs a parcel that
		// unwraps to a non-null TransactionInfo, whose credit and balance texts fill the message.
		if (args.getBoolean("ARG_WALLET_TOPUP_SUCCESS") && args.getParcelable("ARG_TRANSACTION_INFO") != null) {
			final TransactionInfo transactionInfo = (TransactionInfo) Parcels.unwrap(args.getParcelable("ARG_TRANSACTION_INFO"));
			if (transactionInfo != null) {
				showCustomDialog(getString(R.string.__t_topup_wallet_successful_message, transactionInfo.getCreditAmountDisplayFormat(),
						transactionInfo.getBalanceAmountDisplayFormat()));
			}
		} else if (args.getBoolean("ARG_SETUP_PIN_SUCCESS")) {
			showCustomDialog(getString(R.string.__t_setup_pin_success));
		} else if (args.getBoolean("ARG_SETUP_BANK_ACC_SUCCESS")) {
			showCustomDialog(getString(R.string.__t_profile_bank_info_setup_success));
		} else if (args.getBoolean("ARG_BLOOD_TEST_PAYMENT_SUCCESS")) {
			showCustomDialog(getString(R.string.__t_blood_test_payment_success));
		} else if (args.getBoolean("ARG_REPORT_FRAUD_SENT")) {
			showCustomDialog(getString(R.string.__t_report_fraud_message_sent));
		} else if (args.getBoolean("ARG_JOIN_MEDICAL_TEAM_SUBMITTED")) {
			showCustomDialog(getString(R.string.__t_join_us_medical_team_form_sent));
		} else if (args.getBoolean("ARG_JOIN_MEDICAL_MERCHANDISE_SUBMITTED")) {
			showCustomDialog(getString(R.string.__t_join_us_medical_merchandise_form_sent));
		} else if (args.getBoolean("ARG_BLOOD_TEST_SUBMITTED")) {
			showCustomDialog(getString(R.string.__t_blood_test_request_submitted_successfully));
		}
	}

	/**
	 * Empty hook for subclasses to override.
	 */
	public void onPermissionResult(boolean allGranted, String[] permissions) {

	}

	@Override
	public void onPermissionsDenied(String[] permissions) {
		super.onPermissionsDenied(permissions);
		// With a host that is not a BaseActivity, only the superclass handling runs.
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).showPermissionRationale(permissions);
		}
	}

	public void openWhatsApp(String number) {
		String packageName = "com.whatsapp";
		final String url = "https://api.whatsapp.com/send?phone=" + number;
		try {
			// getPackageInfo throws when the package is not installed, which sends control to the
			// store fallback; the catch also covers a failed startActivity.
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch (Exception e) {
			// WhatsApp is not installed: open its store listing instead
			try {
				// The market scheme needs a store app; when none can handle it, the store's web
				// page opens instead.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
				startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
				startActivity(intent);
			}
		}
	}

	public void showMessageDialog(String message) {
		// When the fragment is not visible, the message is dropped. The OK button calls
		// openHostPage, which asks the host to hide its dialog.
		if (isVisible()) {
			final DialogConfig.AlertDialogBuilder builder = new DialogConfig.AlertDialogBuilder();
			builder.message = message;
			builder.positiveText = getString(R.string.__t_global_text_ok);
			builder.positiveListener = new FragmentClickListener(this);
			showDialog(builder.build());
		}
	}

	public void showCustomDialog(String message) {
		// While a dialog is showing, later messages are dropped, so at most one of these dialogs
		// is on screen.
		if (customDialog != null && customDialog.isShowing()) return;
		final View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);

		customDialog = new AlertDialog.Builder(context, R.style.CustomAlertDialogTheme).create();
		// A transparent window lets the shape drawn by the inflated layout show through.
		if (customDialog.getWindow() != null)
			customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		customDialog.setView(layoutView);

		final LinearLayout linearLayoutTop = layoutView.findViewById(R.id.linear_layout_dialog_top);
		final TextView textViewMessage = layoutView.findViewById(R.id.text_view_message);
		final TextView textViewPositiveButton = layoutView.findViewById(R.id.text_view_button_positive);

		// The top section is always hidden; with an empty message, the layout's own text stays.
		linearLayoutTop.setVisibility(View.GONE);
		if (!StringUtils.isEmpty(message)) textViewMessage.setText(message);

		textViewPositiveButton.setVisibility(View.VISIBLE);
		textViewPositiveButton.setText(getString(R.string.__t_global_text_ok));
		textViewPositiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialog.dismiss();
			}
		});

		customDialog.show();
	}

	/**
	 * The context fetched here is used later by the dialogs and intents, so those calls need init
	 * to have run.
	 */
	public void init() {
		isReady = false;
		this.context = getContext();
		this.gson = serviceLocator.getGson();
		this.presenter.init();
	}

	/**
	 * Only asks a BaseActivity host to apply its locale.
	 */
	public void closeHostPage() {
		if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).applyLocale();
	}

	/**
	 * Only asks a BaseActivity host to hide its dialog.
	 */
	public void openHostPage() {
		if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).hideDialog();
	}

	public Drawable getBackIcon() {
		// Gives null when the host is not an app.ui.BaseActivity.
		return getActivity() instanceof app.ui.BaseActivity ? ((app.ui.BaseActivity) getActivity()).createDrawable(R.layout.view_menu_back) : null;
	}

	public void openRefundPolicy() {
		final WebViewFragment.WebViewFragmentBuilder builder = WebViewFragment.newBuilder();
		builder.withTitle(getString(R.string.__t_about_refund_policy));
		// The page address goes to WebViewFragment under ARG_WEB_VIEW_URL.
		builder.args().putString("ARG_WEB_VIEW_URL", "https://clinic.example/refund-policy");
		navigate(true, false, builder.build());
	}

	public void openTermsOfService() {
		final WebViewFragment.WebViewFragmentBuilder builder = WebViewFragment.newBuilder();
		builder.withTitle(getString(R.string.__t_about_tnc));
		builder.args().putString("ARG_WEB_VIEW_URL", "https://clinic.example/terms-of-service");
		navigate(true, false, builder.build());
	}

	public boolean isHostActive() {
		// True only when a BaseActivity host has its progress indicator visible.
		return getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).progressVisible;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Requests are cancelled here as well, because onDestroyView does not run when no view was
		// created.
		presenter.cancelRequests();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The view can be destroyed while the fragment lives on, so responses must not arrive at a
		// view that is gone.
		presenter.cancelRequests();
	}

	public void refreshChildFragments() {
		// With a host that is not an app.ui.BaseActivity, the stack is null and the method
		// returns.
		final Stack<Fragment> fragmentStack = getActivity() instanceof app.ui.BaseActivity
				? ((app.ui.BaseActivity) getActivity()).getFragmentStack() : null;
		if (StringUtils.isEmpty(fragmentStack)) return;
		// Walks the stack from bottom to top and calls onDataRefresh on every BaseFragment, this
		// one included.
		for (int i = 0, size = fragmentStack.size(); i < size; i++) {
			final Fragment fragment = fragmentStack.get(i);
			if (fragment instanceof BaseFragment) ((BaseFragment) fragment).onDataRefresh();
		}
	}

	public void onDataRefresh() {

	}

	public void callPhone(String phoneNumber) {
		final Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phoneNumber));

		final Activity activity = getActivity();
		// Nothing happens without an activity or an app that can dial. ACTION_DIAL only opens the
		// dialer with the number filled in; it does not place the call.
		if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null) {
			startActivity(intent);
		}
	}

	public void onErrorCode(int code, ErrorResponse errorResponse) {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).onErrorCode(code, errorResponse);
		}
	}

	public void showDialog(DialogConfig dialogConfig) {
		if (getActivity() instanceof BaseActivity)
			((BaseActivity) getActivity()).showDialog(dialogConfig);
	}

	public <A extends LoadedContent> void setupList(final A adapter, final RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
		recyclerView.setAdapter(adapter);
		recyclerView.setFocusable(false);
		// Fixed size lets the RecyclerView skip measuring itself again when the adapter's contents
		// change.
		recyclerView.setHasFixedSize(true);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (!isLoading) {
					// The check is posted so it runs after the current scroll callback, and only
					// while no load is in progress.
					recyclerView.post(new Runnable() {
						@Override
						public void run() {
							adapter.checkLoadMore(recyclerView.getLayoutManager());
						}
					});
				}
			}
		});

		// A pull-to-refresh goes through resetAndLoad, which subclasses may override to also send
		// the request.
		if (refreshLayout != null) refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				resetAndLoad(adapter);
			}
		});
	}

	public <A extends LoadedContent> void resetAndLoad(final A adapter) {
		// Clears the rows and the adapter's finished, refreshing and load-more flags and starts
		// again at page 1. isLoading stays true until the response handler clears it.
		pageIndex = 1;
		isLoading = true;
		adapter.clearItems();
		adapter.isFinished = false;
		adapter.isRefreshing = false;
		adapter.isLoadingMore = false;

		presenter.reset();
	}

	public <A extends LoadedContent> void finishRefresh(final A adapter, SmartRefreshLayout refreshLayout) {
		// Unlike resetAndLoad, this keeps the current rows and pageIndex, marks the adapter
		// refreshing and stops the swipe animation.
		isLoading = true;
		adapter.isRefreshing = true;
		adapter.notifyChanged();
		if (refreshLayout != null) refreshLayout.finishRefresh();
		presenter.reset();
	}

	public void setHostLoading(boolean active) {
		if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).setProgressVisible(active);
	}

	public void openMap(double latitude, double longitude, String label) {
		// With an empty label, no map opens. For example, 1.5, 103.8 and "Clinic" give
		// geo:1.5,103.8?q=Clinic, with the label encoded.
		if (StringUtils.isEmpty(label)) return;
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(label)));
		final Activity activity = getActivity();
		// Without an activity or a map app, the intent is not sent.
		if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null) startActivity(intent);
	}
}
