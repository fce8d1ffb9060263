/*
 * Binds the profile-edit screen's views, resources and helpers onto fields inherited from
 * ProfileEditFragment, using the AndroidAnnotations view-change notifier. onCreate fills the
 * resource and helper fields while this fragment's own notifier is current, then restores the
 * notifier that was current before. onCreateView supplies the root view, and onViewCreated fires
 * the notifier so onViewChanged can look up views by id, attach click listeners, set input types
 * and start loading user info. onDestroyView clears those view references, and they are bound
 * again the next time a view is created.
 */
package app.profile.edit;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import app.api.request.ServiceContainer;
import app.util.helper.ImageCompressor;
import app.ui.AppServiceLocator;

import com.zalbevan.patient.R;

import java.util.HashMap;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdateProfileFragment extends ProfileEditFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds the view from onCreateView; while it is null, before creation or after onDestroyView,
     * every id lookup returns null.
     */
    public View rootView;
    /**
     * Has this fragment registered as its listener during onCreate, and calls onViewChanged when
     * onViewCreated notifies it.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public UpdateProfileFragment() {
        // Allocates a map that is never stored.
        new HashMap<>();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Searches only under rootView and casts without a check, so a mismatched view type fails with
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T a(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is the current one while the fields are injected.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(null);
        // The notifier that was current before was saved on the line above, so it can be put back
        // once setup ends.
        OnViewChangedNotifier.replaceNotifier(injector);
        {
            // getActivity() is dereferenced directly, so this assumes the fragment is already
            // attached when onCreate runs.
            Resources resources = getActivity().getResources();
            // Registration goes to the notifier that is current now, which is injector, so
            // onViewChanged fires from injector rather than from any other notifier.
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            submitButtonText = resources.getString(R.string.__t_report_fraud_submit);
            defaultIconColor = ContextCompat.getColor(getActivity(), R.color.color_white);
            warningColor = ContextCompat.getColor(getActivity(), R.color.color_yellow_A700);
            successColor = ContextCompat.getColor(getActivity(), R.color.color_app_green);
            serviceLocator = AppServiceLocator.getInstance(getActivity());
            presenter = new ServiceContainer<>(getActivity(), this);
            imageCompressor = new ImageCompressor(getActivity());

            // init() runs before super.onCreate, so the resource and helper fields above are
            // already set when it runs.
            init();
            super.onCreate(savedInstanceState);
        }

        // Puts back the notifier saved at the start, so later registrations outside this fragment
        // do not land on injector.
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise the layout is inflated without
        // attaching, because the fragment manager attaches whatever view is returned.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_update_profile, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Dropping the references lets the old view hierarchy be collected while the fragment
        // instance stays alive; onViewChanged assigns them again for the next view.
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
        refreshIcon = null;
        countryCodePicker = null;
        nameEditText = null;
        identityNoEditText = null;
        phoneEditText = null;
        emailEditText = null;
        addressEditText = null;
        videoCallPriceEditText = null;
        merchantNameEditText = null;
        merchantAddressEditText = null;
        merchantContactEditText = null;
        genderRadioGroup = null;
        maleRadioButton = null;
        verificationRow = null;
        profileImageView = null;
        titleTextView = null;
        verificationLayout = null;
        verificationTextView = null;
        submitTextView = null;
        progressBar3 = null;
        progressLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs only after rootView is set, so the id lookups triggered through onViewChanged
        // search the new hierarchy.
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Uses the same rootView search as a(int), so it also returns null once the view is
        // destroyed.
        return a(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a(this);
    }

    /**
     * The lookups must come before the configuration further down, which dereferences fields such
     * as progressBar3 and phoneEditText without null checks.
     */
    public void a(UpdateProfileFragment finder) {
        toolbarLayout = finder.a(R.id.linear_layout_toolbar);
        appBarLayout = finder.a(R.id.app_bar_layout);
        toolbar = finder.a(R.id.toolbar);
        loadingLayout = finder.a(R.id.relative_layout_progress_bar_container);
        progressBar = finder.a(R.id.progress_bar_loading);
        materialProgressBar = finder.a(R.id.progress_bar_horizontal);
        messageLayout = finder.a(R.id.linear_layout_exception_container);
        messageIcon = finder.a(R.id.image_view_exception_icon);
        messageTitle = finder.a(R.id.text_view_exception_message);
        messageAction = finder.a(R.id.text_view_exception_button);
        refreshIcon = finder.a(R.id.icon_text_view_refresh);
        countryCodePicker = finder.a(R.id.ccp);
        nameEditText = finder.a(R.id.edit_text_name);
        identityNoEditText = finder.a(R.id.edit_text_identity_card_no);
        phoneEditText = finder.a(R.id.edit_text_phone_no);
        emailEditText = finder.a(R.id.edit_text_email);
        addressEditText = finder.a(R.id.edit_text_address);
        videoCallPriceEditText = finder.a(R.id.edit_text_video_call_price);
        merchantNameEditText = finder.a(R.id.edit_text_merchant_name);
        merchantAddressEditText = finder.a(R.id.edit_text_merchant_address);
        merchantContactEditText = finder.a(R.id.edit_text_merchant_contact_no);
        genderRadioGroup = finder.a(R.id.radio_group_gender);
        maleRadioButton = finder.a(R.id.radio_button_male);
        RadioButton femaleRadioButton = finder.a(R.id.radio_button_female);
        verificationRow = finder.a(R.id.table_row_video_call_price);
        profileImageView = finder.a(R.id.image_view_profile);
        titleTextView = finder.a(R.id.text_view_upload_profile_pic);
        verificationLayout = finder.a(R.id.linear_layout_merchant_information);
        verificationTextView = finder.a(R.id.text_view_bank_account);
        submitTextView = finder.a(R.id.text_view_submit);
        progressBar3 = finder.a(R.id.progress_bar_button_loading);
        progressLayout = finder.a(R.id.relative_layout_blockage);


        // Each of the five clickable views is guarded against being absent from the layout, and
        // every listener passes the clicked view to the shared onViewClicked.
        if (refreshIcon != null) {
            refreshIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateProfileFragment.this.onViewClicked(v);
                }
            });
        }
        if (profileImageView != null) {
            profileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateProfileFragment.this.onViewClicked(v);
                }
            });
        }
        if (titleTextView != null) {
            titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateProfileFragment.this.onViewClicked(v);
                }
            });
        }
        if (verificationTextView != null) {
            verificationTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateProfileFragment.this.onViewClicked(v);
                }
            });
        }
        if (submitTextView != null) {
            submitTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateProfileFragment.this.onViewClicked(v);
                }
            });
        }

        // These flags are reset each time a view is bound, so a recreated view starts with
        // validation off and no refresh in progress.
        validationEnabled = false;
        refreshing = false;
        // Depends on defaultIconColor from onCreate; SRC_IN keeps the spinner's shape and replaces
        // its color with that value.
        progressBar3.getIndeterminateDrawable().setColorFilter(defaultIconColor, PorterDuff.Mode.SRC_IN);

        // The phone, video-call price and merchant contact fields get a digits-only keyboard.
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        videoCallPriceEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        merchantContactEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Each address field gets its own click listener class, and each listener is given this
        // fragment.
        addressEditText.setCustomEditTextClickListener(new ExpandOptionClickListener(this));
        merchantAddressEditText.setCustomEditTextClickListener(new SkipOptionClickListener(this));

        // User info is requested and loaded before the nine edit texts are set up and before the
        // toolbar is configured.
        requestUserInfo();
        loadUserInfo();
        setupEditText(nameEditText);
        setupEditText(identityNoEditText);
        setupEditText(phoneEditText);
        setupEditText(emailEditText);
        setupEditText(addressEditText);
        setupEditText(videoCallPriceEditText);
        setupEditText(merchantNameEditText);
        setupEditText(merchantAddressEditText);
        setupEditText(merchantContactEditText);
        setupToolbar();
    }

    /**
     * FragmentBuilder collects arguments into args, and build() attaches them to a new
     * UpdateProfileFragment that is returned as ProfileEditFragment.
     */
    public static class Builder extends FragmentBuilder<Builder, ProfileEditFragment> {
        public Builder() {
        }

        public ProfileEditFragment build() {
            ProfileEditFragment fragment = new UpdateProfileFragment();
            // Arguments are set right after construction, before the fragment is handed to a
            // fragment manager.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
