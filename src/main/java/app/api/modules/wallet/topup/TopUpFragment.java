package app.api.modules.wallet.topup;

import org.androidannotations.api.builder.FragmentBuilder;

import app.api.request.BaseFragment;
import app.core.ErrorListener;

/**
 * Wallet top-up: opened when a payment finds the balance too low.
 */
public class TopUpFragment extends BaseFragment<ErrorListener> {

    public static TopUpFragmentBuilder builder() {
        return new TopUpFragmentBuilder();
    }

    public static class TopUpFragmentBuilder extends FragmentBuilder<TopUpFragmentBuilder, TopUpFragment> {
        @Override
        public TopUpFragment build() {
            TopUpFragment fragment = new TopUpFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
