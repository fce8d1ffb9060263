/*
 * Binds the phone-login layout to PhoneLoginFragment's fields and wires up its clicks, country
 * picker and validity listener. onCreate installs this fragment's own view-change notifier before
 * setup, and onCreateView inflates the layout. onViewCreated then fires the notifier, which calls
 * onViewChanged and binds each view by id through rootView. onDestroyView drops every view
 * reference again, so lookups return null until the next view is created.
 */
package app.login.phone;

import android.app.Activity;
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
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.hbb20.CountryCodePicker;

import app.ui.AppServiceLocator;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginFragment extends PhoneLoginFragment implements HasViews, OnViewChangedListener {
    /**
     * Root of the current view hierarchy; it is null before onCreateView and after onDestroyView.
     */
    public View rootView;

    public final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();

    public LoginFragment() {
        new HashMap<>();
    }

    /**
     * Looks up a view under rootView and casts it to whatever type the caller assigns it to, for
     * example Toolbar for R.id.toolbar. Returns null when no view exists yet.
     */
    public <T extends View> T a(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public static LoginFragment.Builder newBuilder() {
        return new LoginFragment.Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // route view-change notifications to this fragment while it initialises
        OnViewChangedNotifier previousDelegate = OnViewChangedNotifier.replaceNotifier(null);
        // replaceNotifier(null) hands back the notifier that was current, so it can be restored at
        // the end. Registering this fragment on viewDelegate is what lets notifyViewChanged in
        // onViewCreated reach onViewChanged.
        OnViewChangedNotifier.replaceNotifier(viewDelegate);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // backgroundColor is later applied to the window's decor view when the views are bound.
        backgroundColor = ContextCompat.getColor(getActivity(), R.color.color_white);
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        presenter = new ServiceContainer<>(getActivity(), this);
        init();
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps fragments created later from registering on this
        // one's viewDelegate.
        OnViewChangedNotifier.replaceNotifier(previousDelegate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass view is used when it provides one; otherwise the login layout is inflated
        // without attaching it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_login_v2, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references lets the destroyed view hierarchy go, and a(id) returns null
        // until a new view is created.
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
        countryCodePicker = null;
        phoneNumberInput = null;
        loginButton = null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to wait until here because a(id) searches rootView, which onCreateView has
        // just set.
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

    /**
     * Each view found by id is stored in its matching field; a lookup that finds nothing leaves
     * the field null.
     */
    public void a(LoginFragment __finder) {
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
        this.countryCodePicker = (CountryCodePicker)__finder.a(R.id.ccp);
        this.phoneNumberInput = (AppCompatEditText)__finder.a(R.id.et_phone_number);
        this.loginButton = (CustomFontTextView)__finder.a(R.id.text_view_login);
        // The two language views are looked up only to receive click listeners and are not kept.
        View __view0 = (View)__finder.a(R.id.text_view_language_english);
        View __view1 = (View)__finder.a(R.id.text_view_language_chinese);
        // Each click listener is attached only when its view exists. All of them forward to
        // PhoneLoginFragment.onClick, which tells the views apart by id.
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    LoginFragment.this.onClick(view);
                  }
            });
        }
        if (__view0 != null) {
            __view0.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    LoginFragment.this.onClick(view);
                  }
            });
        }
        if (__view1 != null) {
            __view1.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    LoginFragment.this.onClick(view);
                  }
            });
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().getDecorView().setBackgroundColor(backgroundColor);
        }
        // Records the first launch as done in the preference store every time the login view is
        // bound.
        presenter.preferenceStore.put("KEY_IS_FIRST_LAUNCHED", false);
        countryCodePicker.setDefaultCountryUsingNameCode("my");
        // Reading the default code here means countryCode is set even if the user never changes
        // the country.
        countryCode = countryCodePicker.getDefaultCountryCode();
        countryCodePicker.setOnCountryChangeListener(new CountryChangeListener(this));
        // Linking the number input lets the picker judge the typed number against the selected
        // country, and that judgement drives PhoneValidityListener.
        countryCodePicker.registerCarrierNumberEditText(phoneNumberInput);
        countryCodePicker.setPhoneNumberValidityChangeListener(new PhoneValidityListener(this));
        setupToolbar();
    }

    /**
     * Produces a LoginFragment carrying the builder's collected arguments, typed as
     * PhoneLoginFragment.
     */
    public static class Builder extends FragmentBuilder<Builder, PhoneLoginFragment> {
        @Override
        public PhoneLoginFragment build() {
            LoginFragment fragment = new LoginFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
