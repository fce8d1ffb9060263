package app.payment.web;

import android.content.Context;
import android.content.Intent;

import com.dorbetor.IPayIHActivity;

import java.io.Serializable;

public final class IntentFactory {
	
	/**
	 * Creates an Intent to launch the hosted payment checkout flow.
	 *
	 * @param paymentRequest the payment data object
	 * @param context the Activity Context from which the {@link IPayIHActivity} will be launched
	 * @param resultDelegate the {@link ResultDelegate} to handle the result produced by the hosted checkout flow
	 * @param requestCode the value passed as the payment method extra
	 * @return an Intent
	 */
	public final Intent createIntent(PaymentRequest paymentRequest, Context context, ResultDelegate resultDelegate, int requestCode) {
		// The cast throws ClassCastException unless resultDelegate implements Serializable.
		// requestCode travels only as the method extra, not as a request code.
		return new Intent(context, IPayIHActivity.class)
				.putExtra("com.dorbetor.android.IPAY_PAYMENT", paymentRequest)
				.putExtra("com.paypal.android.RESULT_DELEGATE", (Serializable) resultDelegate)
				.putExtra("com.dorbetor.android.IPAY_METHOD", requestCode);
	}
}
