package app.registration.ui;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;

import com.zalbevan.patient.R;
import com.zalbevan.widget.SegmentedRadioGroup;

import java.util.HashMap;

import app.api.request.ServiceContainer;
import app.core.util.ProfileImageLoader;
import app.ui.AppServiceLocator;

/**
 * Fragment for the join-us form. userType comes from the "ARG_JOIN_US_TYPE" argument, and
 * isMerchantType() decides which form section is shown.
 */
@SuppressWarnings("unchecked")
public final class JoinUsFragment2 extends AbstractJoinUsFragment implements j.a.a.a.a_2, j.a.a.c.a_2, j.a.a.c.b_2 {

    public final j.a.a.c.c_2 presenterHolder = new j.a.a.c.c_2();
    public View rootView;

    public JoinUsFragment2() {
        new HashMap<>();
    }

    public static class Builder extends j.a.a.b.c_2<Builder, AbstractJoinUsFragment> {

    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({
            "unchecked",
            "deprecation",
            "RedundantCast"
    })
    public <T extends View> T a(int rId) {
        // Returns null before onCreateView and after onDestroyView, because no root view exists
        // then.
        if(rootView == null){
            return null;
        }else{
            return (T) rootView.findViewById(rId);
        }
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // this fragment's notifier is the current one while it is being created
        j.a.a.c.c_2 previousPresenterHolder = j.a.a.c.c_2.b;
        // The static slot is swapped for this fragment's holder during creation and restored at
        // the end. Skipping the restore would leave it pointing at this fragment after onCreate.
        j.a.a.c.c_2.b = presenterHolder;
        Resources res = getActivity().getResources();

        // This call is made while the static slot still holds this fragment's holder.
        j.a.a.c.c_2.a((j.a.a.c.b_2) this);

        submitLabel = res.getString(R.string.__t_report_fraud_submit);
        tintColor = b.i.f.a_2.a(getActivity(), R.color.color_white);

        // With no arguments, or no ARG_JOIN_US_TYPE key, userType keeps its existing value.
        if (getArguments() != null) {
            if (getArguments().containsKey("ARG_JOIN_US_TYPE")) {
                userType = getArguments().getString("ARG_JOIN_US_TYPE");
            }
        }

        serviceLocator = AppServiceLocator.getInstance(getActivity());
        // The presenter must exist before init(), which assigns presenter.listener.
        presenter = new ServiceContainer<>(getActivity(), this);
        imageCompressor = ProfileImageLoader.create(getActivity(), this);

        init();

        // The previous holder is restored only after super.onCreate, so the whole superclass
        // creation also runs with this fragment's holder in place.
        super.onCreate(savedInstanceState);
        j.a.a.c.c_2.b = previousPresenterHolder;
    }

    @java.lang.Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        // The superclass view takes precedence. fragment_join_us is inflated only when the
        // superclass returns none.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView == null){
            rootView = inflater.inflate(
                    R.layout.fragment_join_us, container, false);
        }

        return rootView;
    }

    @java.lang.Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every view reference keeps the fragment from holding views after its view is
        // destroyed. The next a(viewFinder) call binds them again.
        rootView = null;

        toolbarLayout = null;
        appBarLayout = null;
        toolbar = null;
        progressBarContainer = null;
        loadingProgressBar = null;
        horizontalProgressBar = null;
        exceptionContainer = null;
        exceptionIcon = null;
        exceptionMessage = null;
        exceptionButton = null;

        countryCodePicker = null;
        nameEditText = null;
        identityCardNoEditText = null;
        phoneNoEditText = null;
        emailEditText = null;
        addressEditText = null;
        merchantNameEditText = null;
        merchantAddressEditText = null;
        merchantContactNoEditText = null;
        maleRadioButton = null;
        profileImageView = null;
        previewIconTextView = null;
        uploadProfilePicTextView = null;
        uploadDoctorCertTextView = null;
        uploadDoctorCertContainer = null;
        merchantInformationContainer = null;
        submitTextView = null;
        submitProgressBar = null;
        blockageContainer = null;
    }

    @java.lang.Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has set rootView, so lookups through a(int) find the views.
        presenterHolder.a((j.a.a.c.a_2) this);

    }

    /**
     * Binds all views through the finder, then wires listeners and visibility. Each click listener
     * is null-guarded, but the later steps use their views directly, so the layout must contain
     * them.
     */
    @java.lang.Override
    public void a(j.a.a.c.a_2 viewFinder) {
        toolbarLayout = viewFinder.a(R.id.linear_layout_toolbar);
        appBarLayout = viewFinder.a(R.id.app_bar_layout);
        toolbar = viewFinder.a(R.id.toolbar);
        progressBarContainer = viewFinder.a(R.id.relative_layout_progress_bar_container);
        loadingProgressBar = viewFinder.a(R.id.progress_bar_loading);
        horizontalProgressBar = viewFinder.a(R.id.progress_bar_horizontal);
        exceptionContainer = viewFinder.a(R.id.linear_layout_exception_container);
        exceptionIcon = viewFinder.a(R.id.image_view_exception_icon);
        exceptionMessage = viewFinder.a(R.id.text_view_exception_message);
        exceptionButton = viewFinder.a(R.id.text_view_exception_button);

        countryCodePicker = viewFinder.a(R.id.ccp);
        nameEditText = viewFinder.a(R.id.edit_text_name);
        identityCardNoEditText = viewFinder.a(R.id.edit_text_identity_card_no);
        phoneNoEditText = viewFinder.a(R.id.edit_text_phone_no);
        emailEditText = viewFinder.a(R.id.edit_text_email);
        addressEditText = viewFinder.a(R.id.edit_text_address);
        merchantNameEditText = viewFinder.a(R.id.edit_text_merchant_name);
        merchantAddressEditText = viewFinder.a(R.id.edit_text_merchant_address);
        merchantContactNoEditText = viewFinder.a(R.id.edit_text_merchant_contact_no);

        SegmentedRadioGroup radioGroup = viewFinder.a(R.id.radio_group_gender);
        maleRadioButton = viewFinder.a(R.id.radio_button_male);
        RadioButton femaleRadioButton = viewFinder.a(R.id.radio_button_female);
        profileImageView = viewFinder.a(R.id.image_view_profile);
        previewIconTextView = viewFinder.a(R.id.icon_text_view_preview);
        uploadProfilePicTextView = viewFinder.a(R.id.text_view_upload_profile_pic);
        uploadDoctorCertTextView = viewFinder.a(R.id.text_view_upload_doctor_cert);
        uploadDoctorCertContainer = viewFinder.a(R.id.relative_layout_upload_doctor_cert);
        merchantInformationContainer = viewFinder.a(R.id.linear_layout_merchant_information);
        submitTextView = viewFinder.a(R.id.text_view_submit);
        submitProgressBar = viewFinder.a(R.id.progress_bar_button_loading);
        blockageContainer = viewFinder.a(R.id.relative_layout_blockage);

        if(profileImageView != null) {
            profileImageView.setOnClickListener(new View.OnClickListener() {
                @java.lang.Override
                public void onClick(android.view.View v) {
                    onViewClick(v);
                }
            });
        }

        if(previewIconTextView != null) {
            previewIconTextView.setOnClickListener(new View.OnClickListener() {
                @java.lang.Override
                public void onClick(android.view.View v) {
                    onViewClick(v);
                }
            });
        }

        if(uploadProfilePicTextView != null) {
            uploadProfilePicTextView.setOnClickListener(new View.OnClickListener() {
                @java.lang.Override
                public void onClick(android.view.View v) {
                    onViewClick(v);
                }
            });
        }

        if(uploadDoctorCertTextView != null) {
            uploadDoctorCertTextView.setOnClickListener(new View.OnClickListener() {
                @java.lang.Override
                public void onClick(android.view.View v) {
                    onViewClick(v);
                }
            });
        }

        if(submitTextView != null) {
            submitTextView.setOnClickListener(new View.OnClickListener() {
                @java.lang.Override
                public void onClick(android.view.View v) {
                    onViewClick(v);
                }
            });
        }

        // SRC_IN recolours only the spinner's drawn pixels with tintColor, the white loaded in
        // onCreate.
        submitProgressBar.getIndeterminateDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);

        // Exactly one section is visible: merchant details for a merchant type, or the doctor
        // certificate upload for any other type.
        if(isMerchantType()) {
            merchantInformationContainer.setVisibility(View.VISIBLE);
            uploadDoctorCertContainer.setVisibility(View.GONE);
        } else {
            merchantInformationContainer.setVisibility(View.GONE);
            uploadDoctorCertContainer.setVisibility(View.VISIBLE);
        }

        // This replaces any input type set in the layout, so both fields open a digits-only
        // keyboard.
        phoneNoEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        merchantContactNoEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Each address field gets its own click listener so the personal and merchant addresses
        // are handled separately.
        addressEditText.setCustomEditTextClickListener(new PersonalAddressClickListener(this));
        merchantAddressEditText.setCustomEditTextClickListener(new MerchantAddressClickListener(this));

        // setup edit text
        setupEditText(nameEditText);
        // setupEditText sets the IME action to Done, attaches the shared change listener and
        // resets each field's state.
        setupEditText(identityCardNoEditText);
        setupEditText(phoneNoEditText);
        setupEditText(emailEditText);
        setupEditText(addressEditText);
        setupEditText(merchantNameEditText);
        setupEditText(merchantAddressEditText);
        setupEditText(merchantContactNoEditText);

        // setupFields runs after all views are bound, wired and configured.
        setupFields();
    }

}
