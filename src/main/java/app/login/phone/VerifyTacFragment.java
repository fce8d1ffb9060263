/*
 * Binds the code-verification layout to VerifyTacBaseFragment's fields and starts phone
 * verification once the views exist. onCreate reads the label, the colour and the phone arguments,
 * then installs its own view-change notifier, and onCreateView inflates the layout. onViewCreated
 * fires the notifier, and its onViewChanged callback binds views by id, wires the two buttons and
 * the text watcher, and calls verifyPhoneNumber. onDestroyView clears every view reference, and
 * the base class's callbacks check for a missing view before touching any.
 */
package app.login.phone;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.api.request.ServiceContainer;
import app.login.contract.LoginRequestContract;
import com.zalbevan.modules.profile.model.FacebookInfo;
import com.zalbevan.modules.profile.model.GoogleInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import app.ui.AppServiceLocator;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.parceler.Parcels;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifyTacFragment extends VerifyTacBaseFragment implements HasViews, OnViewChangedListener {
    /**
     * Root of the current view hierarchy; it is null before onCreateView and after onDestroyView,
     * and a(id) then returns null.
     */
    public View rootView;

    public final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();

    public VerifyTacFragment() {
        new HashMap<>();
    }

    /**
     * Finds a view under rootView, cast to the type the caller expects.
     */
    public <T extends View> T a(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static VerifyTacFragment.Builder newBuilder() {
        return new VerifyTacFragment.Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // route view-change notifications to this fragment while it initialises
        OnViewChangedNotifier previousDelegate = OnViewChangedNotifier.replaceNotifier(null);
        // The notifier that was in place is saved and restored at the end. Registering on
        // viewDelegate lets onViewCreated's notifyViewChanged reach onViewChanged.
        OnViewChangedNotifier.replaceNotifier(viewDelegate);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        final Resources resources = getActivity().getResources();
        // setLoading uses this label to restore the enter button's text.
        enterTacLabel = resources.getString(R.string.__t_auth_v2_tac_enter);
        // Used to tint the button spinner when the views are bound.
        backgroundColor = ContextCompat.getColor(getActivity(), R.color.color_white);
        Bundle args = getArguments();
        // Phone code and number arrive from PhoneLoginFragment's login click; a missing key leaves
        // its field null.
        if (args != null) {
            if (args.containsKey("ARG_PHONE_NUMBER_CODE")) {
              phoneCode = args.getString("ARG_PHONE_NUMBER_CODE");
            }
            if (args.containsKey("ARG_PHONE_NUMBER")) {
              phoneNumber = args.getString("ARG_PHONE_NUMBER");
            }
            if (args.containsKey("ARG_FACEBOOK_INFO")) {
              FacebookInfo facebookInfo = (FacebookInfo) Parcels.unwrap(args.getParcelable("ARG_FACEBOOK_INFO"));
            }
            if (args.containsKey("ARG_GOOGLE_INFO")) {
              GoogleInfo googleInfo = (GoogleInfo) Parcels.unwrap(args.getParcelable("ARG_GOOGLE_INFO"));
            }
        }
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        // presenter must exist before init, because the base class's init sets presenter.listener.
        presenter = new ServiceContainer<LoginRequestContract>(getActivity(), this);
        init();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousDelegate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the verify-code layout when the superclass provides no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_login_verify_tac_v2, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets the old hierarchy go; callbacks that arrive later see
        // getView() as null and return.
        rootView = null;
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
        resendTacButton = null;
        enterTacButton = null;
        buttonProgressBar = null;
        blockageLayout = null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDelegate.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return a(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a(this);
    }

    public void a(VerifyTacFragment __finder) {
        this.toolbarLayout = (LinearLayout)__finder.a(R.id.linear_layout_toolbar);
        this.appBarLayout = (AppBarLayout)__finder.a(R.id.app_bar_layout);
        this.toolbar = (Toolbar)__finder.a(R.id.toolbar);
        this.loadingLayout = (RelativeLayout)__finder.a(R.id.relative_layout_progress_bar_container);
        this.progressBar = (ProgressBar)__finder.a(R.id.progress_bar_loading);
        this.materialProgressBar = (MaterialProgressBar)__finder.a(R.id.progress_bar_horizontal);
        this.messageLayout = (LinearLayout)__finder.a(R.id.linear_layout_exception_container);
        this.messageIcon = (ImageView)__finder.a(R.id.image_view_exception_icon);
        this.messageTitle = (TextView)__finder.a(R.id.text_view_exception_message);
        this.messageAction = (TextView)__finder.a(R.id.text_view_exception_button);
        this.tacInput = (AppCompatEditText)__finder.a(R.id.et_tac);
        this.resendTacButton = (CustomFontTextView)__finder.a(R.id.text_view_resend_tac);
        this.enterTacButton = (CustomFontTextView)__finder.a(R.id.text_view_enter_tac);
        this.buttonProgressBar = (ProgressBar)__finder.a(R.id.progress_bar_button_loading);
        this.blockageLayout = (RelativeLayout)__finder.a(R.id.relative_layout_blockage);
        // Both buttons forward to VerifyTacBaseFragment.onClick, which tells them apart by id. A
        // listener is attached only when its view was found.
        if (enterTacButton != null) {
            enterTacButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    VerifyTacFragment.this.onClick(view);
                  }
            });
        }
        if (resendTacButton != null) {
            resendTacButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    VerifyTacFragment.this.onClick(view);
                  }
            });
        }
        // For example, phoneCode "12" and phoneNumber "3456789" give "+123456789".
        fullPhoneNumber = "+" + phoneCode + phoneNumber;
        firebaseAuth = FirebaseAuth.getInstance();
        // SRC_IN paints the spinner's shape in backgroundColor.
        buttonProgressBar.getIndeterminateDrawable().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
        // From here on, a six-character code clicks the enter button by itself.
        tacInput.addTextChangedListener(new TacTextWatcher(this));
        // Verification starts every time the views are bound, so a recreated view requests a new
        // code. This call passes no resend token and uses a 60-second timeout.
        if (getActivity() != null) {
            PhoneAuthProvider.getInstance().verifyPhoneNumber(fullPhoneNumber,
                60,
                TimeUnit.SECONDS,
                getActivity(),
                verificationCallbacks);
        }
        setupToolbar();
    }

    /**
     * Produces a VerifyTacFragment carrying the builder's arguments, typed as
     * VerifyTacBaseFragment.
     */
    public static class Builder extends FragmentBuilder<Builder, VerifyTacBaseFragment> {
        @Override
        public VerifyTacBaseFragment build() {
            VerifyTacFragment fragment = new VerifyTacFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
