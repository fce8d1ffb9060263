/*
 * Wallet top-up screen: the user enters an amount and taps confirm; the payment answer's iPay88
 * data starts IpayActivity, and its result is reported as a TopupWalletRequest whose answer
 * updates the stored user and returns to the previous screen with a success flag. The fragment is
 * both the presenter's listener and its TopUpCallback, so answers arrive in onPaymentResponse,
 * onWalletToppedUp and onError. isReady blocks repeat taps while a request or payment is in flight
 * and is cleared on success or error.
 */
package app.api.modules.wallet.topup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zalbevan.modules.payment.activity.IpayActivity;
import com.zalbevan.modules.payment.model.IPay88Data;
import com.zalbevan.modules.payment.response.MakePaymentResponse;
import com.zalbevan.modules.wallet.response.TopupWalletResponse;
import com.zalbevan.patient.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;

import app.amount.AmountInputHandler;
import app.api.request.BaseFragment;
import app.api.request.ServiceContainer;
import app.network.ErrorResponse;
import app.payment.request.MakePaymentRequest;
import app.ui.AppServiceLocator;
import b.w.y;

/**
 * Wallet top-up: opened when a payment finds the balance too low. The amount (10 to 500, checked
 * by the amount field's watcher) is paid through iPay88; the paid top-up is then reported, and the
 * previous screen shows the credit and the new balance.
 */
public class TopUpFragment extends BaseFragment<TopUpCallback> implements TopUpCallback {

    /**
     * Shared with AmountInputHandler so the handler reaches the amount field and the confirm
     * button.
     */
    public final AmountInputHandler.Host host = new AmountInputHandler.Host();

    public static TopUpFragmentBuilder builder() {
        return new TopUpFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before init() and super.onCreate(); the listener is set after init() so answers
        // go to this fragment.
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        presenter = new ServiceContainer<>(getActivity(), this);
        init();
        presenter.listener = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_topup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarLayout = view.findViewById(R.id.linear_layout_toolbar);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        toolbar = view.findViewById(R.id.toolbar);
        loadingLayout = view.findViewById(R.id.relative_layout_progress_bar_container);
        host.amountInput = view.findViewById(R.id.edit_text_amount);
        host.confirmButton = view.findViewById(R.id.text_view_submit);
        host.amountInput.setAfterEditTextChangedListener(new AmountInputHandler(host));
        // Starts disabled until the amount field's watcher enables it.
        host.confirmButton.setEnabled(false);
        host.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a request is pending; onWalletToppedUp and onError clear the
                // flag.
                if (isReady) return;
                isReady = true;
                setLoadingVisible(true);
                // The amount is read without the field's prefix, and the login token comes from
                // the stored signed-in state.
                presenter.makePayment(new MakePaymentRequest("TRXTP0010", null,
                        y.i(host.amountInput.getEditTextValueWithoutPrefix()), null, null, null, null, null,
                        0.0, 0.0, 0, null, null, null, null, null, 0.0, null, presenter.getLoginToken()));
            }
        });
        setupToolbar();
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_wallet_balance_history_v1_btn_topup));
    }

    @Override
    public void onPaymentResponse(MakePaymentResponse response) {
        Intent intent = new Intent(context, IpayActivity.class);
        intent.putExtra("ARG_IPAY", Parcels.wrap(response.getIPay88Data()));
        // Request code 40 must match the check in onActivityResult.
        startActivityForResult(intent, 40);
    }

    /**
     * Only a paid top-up (iPay status 1) is reported; anything else shows the payment error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other outcome shows the connection-failed error through onError, which also hides
        // the loader and clears isReady.
        super.onActivityResult(requestCode, resultCode, data);
        IPay88Data ipayData = data != null ? (IPay88Data) Parcels.unwrap(data.getParcelableExtra("ARG_IPAY")) : null;
        if (requestCode != 40 || resultCode != Activity.RESULT_OK || ipayData == null || data.getIntExtra("ARG_IPAY_STATUS", 0) != 1) {
            onError(new ErrorResponse(getString(R.string.__t_error_ipay_connection_failed), null, null));
            return;
        }
        // The pending-transaction id sent is the iPay reference number; the signature input is
        // reference number, amount, transaction id and auth code followed by a fixed string, in
        // that order.
        presenter.sendRequest(new TopupWalletRequest(ipayData.getRefNo(), ipayData.getTransId(), ipayData.getAuthCode(),
                y.l(ipayData.getRefNo() + ipayData.getAmount() + ipayData.getTransId() + ipayData.getAuthCode() + "<IPAY88_MERCHANT_KEY>"),
                presenter.getLoginToken()));
    }

    @Override
    public void onWalletToppedUp(TopupWalletResponse response) {
        setLoadingVisible(false);
        // The answer's user info, which holds the new balance, replaces the stored one before
        // going back.
        presenter.setUserInfo(response.getUserInfo());
        Bundle args = new Bundle();
        args.putBoolean("ARG_WALLET_TOPUP_SUCCESS", true);
        args.putParcelable("ARG_TRANSACTION_INFO", Parcels.wrap(response.getTransactionInfo()));
        // The previous screen reads the success flag and the wrapped transaction from these
        // arguments.
        navigateBack(args);
        isReady = false;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        setLoadingVisible(false);
        showMessageDialog(errorResponse.message);
        isReady = false;
    }

    /**
     * build only creates the fragment and attaches the collected arguments.
     */
    public static class TopUpFragmentBuilder extends FragmentBuilder<TopUpFragmentBuilder, TopUpFragment> {
        @Override
        public TopUpFragment build() {
            TopUpFragment fragment = new TopUpFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
