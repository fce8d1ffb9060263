/*
 * Provides the concrete verification screen. A builder stores the phone code and number as
 * arguments, and onCreate reads them along with the hint and color the base fragment uses.
 * onCreateView supplies the layout, and onViewCreated fires the notifier so that the binding
 * method looks up views, wires both buttons and the text watcher, and sends the first code
 * request. The lookup method reads from contentView, which onDestroyView clears together with
 * every bound field, so bindings hold only between those two callbacks.
 */
package app.profile.edit;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;
import com.zalbevan.patient.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifyTacFragment extends VerifyTacBaseFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    /**
     * Collects this fragment as a listener during onCreate and is fired once the content view
     * exists.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public VerifyTacFragment() {
        new HashMap<>();
    }

    public static Builder builder() {
        return new Builder();
    }

    public <T extends View> T a(int id) {
        View view = contentView;
        // Returns null before onCreateView has stored a view, or after onDestroyView has cleared
        // it.
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register with this fragment's own notifier during creation, then restore the previous one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
        Resources res = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        enterHint = res.getString(R.string.__t_auth_v2_tac_enter);
        whiteColor = ContextCompat.getColor(getActivity(), R.color.color_white);

        Bundle args = getArguments();

        // A key is read only when present; a missing key leaves the field at its previous value.
        if (args != null) {
            if (args.containsKey("ARG_PHONE_NUMBER_CODE")) {
                phoneCode = args.getString("ARG_PHONE_NUMBER_CODE");
            }

            if (args.containsKey("ARG_PHONE_NUMBER")) {
                phoneNumber = args.getString("ARG_PHONE_NUMBER");
            }
        }

        serviceLocator = AppServiceLocator.getInstance(getActivity());
        FragmentActivity activity = getActivity();
        presenter = new ServiceContainer<>(activity, this);
        init();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply the view; only when it returns null is the verification layout
        // inflated here.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_profile_verify_tac, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // The fields are nulled after super.onDestroyView, and the base class callbacks check
        // getView so that they do not use these fields afterwards.
        super.onDestroyView();
        contentView = null;
        toolbarLayout = null;
        appBarLayout = null;
        toolbar = null;
        loadingLayout = null;
        progressBar = null;
        materialProgressBar = null;
        messageLayout = null;
        messageIcon = null;
        messageTitle = null;
        messageAction = null;
        tacInput = null;
        resendButton = null;
        enterButton = null;
        progressBar2 = null;
        blockageLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, with contentView already set by onCreateView, so every
        // lookup in the binding method can find its view.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return a(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a(this);
    }

    /**
     * Runs once for each created view, so a recreated view wires its listeners again and sends a
     * new verification request.
     */
    public void a(VerifyTacFragment hasViews) {
        toolbarLayout = hasViews.a(R.id.linear_layout_toolbar);
        appBarLayout = hasViews.a(R.id.app_bar_layout);
        toolbar = hasViews.a(R.id.toolbar);
        loadingLayout = hasViews.a(R.id.relative_layout_progress_bar_container);
        progressBar = hasViews.a(R.id.progress_bar_loading);
        materialProgressBar = hasViews.a(R.id.progress_bar_horizontal);
        messageLayout = hasViews.a(R.id.linear_layout_exception_container);
        messageIcon = hasViews.a(R.id.image_view_exception_icon);
        messageTitle = hasViews.a(R.id.text_view_exception_message);
        messageAction = hasViews.a(R.id.text_view_exception_button);
        tacInput = hasViews.a(R.id.et_tac);
        resendButton = hasViews.a(R.id.text_view_resend_tac);
        enterButton = hasViews.a(R.id.text_view_enter_tac);
        progressBar2 = hasViews.a(R.id.progress_bar_button_loading);
        blockageLayout = hasViews.a(R.id.relative_layout_blockage);

        if (enterButton != null) {
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
        }

        if (resendButton != null) {
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onButtonClick(view);
                }
            });
        }

        // Needs phoneCode and phoneNumber from onCreate; for example, code 60 and number 123456789
        // give "+60123456789".
        fullPhoneNumber = "+" + phoneCode + phoneNumber;
        auth = FirebaseAuth.getInstance();

        // Tints the button spinner with the white color resolved in onCreate.
        progressBar2.getIndeterminateDrawable()
                .setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);

        // The watcher clicks enterButton, whose click listener was set above.
        tacInput.addTextChangedListener(new TacTextWatcher(this));

        if (getActivity() != null) {
            // The first request passes no resend token; the token from onCodeSent is used only by
            // the resend button.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    fullPhoneNumber,
                    60,
                    TimeUnit.SECONDS,
                    getActivity(),
                    verificationCallback);
        }

        setupToolbar();
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder extends FragmentBuilder<Builder, VerifyTacBaseFragment> {
        public Builder setPhoneCode(String phoneCode) {
            args.putString("ARG_PHONE_NUMBER_CODE", phoneCode);
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            args.putString("ARG_PHONE_NUMBER", phoneNumber);
            return this;
        }

        @Override
        public VerifyTacBaseFragment build() {
            VerifyTacFragment fragment = new VerifyTacFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
