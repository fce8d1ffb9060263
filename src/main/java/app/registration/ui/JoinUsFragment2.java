/*
 * Builds the join-us form screen on top of JoinUsFragment. onCreate loads resources, reads the
 * join type argument and creates the service objects, onCreateView supplies the layout, and
 * onViewCreated starts view binding. Binding runs through the OnViewChangedNotifier registered in
 * onCreate: firing it calls onViewChanged and so a(JoinUsFragment2), which looks up each widget,
 * attaches click handlers and shows either the merchant section or the certificate upload section.
 * onDestroyView drops those references again, so the widget fields can be used only between
 * onViewCreated and onDestroyView. Instances come from Builder, which hands its argument bundle to
 * the new fragment.
 */
package app.registration.ui;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.zalbevan.patient.R;
import com.zalbevan.widget.SegmentedRadioGroup;

import java.util.HashMap;

import app.api.request.ServiceContainer;
import app.util.helper.ImageCompressor;
import app.ui.AppServiceLocator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("unchecked")
public final class JoinUsFragment2 extends JoinUsFragment implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this fragment. onCreate makes it the current one while registering this
     * fragment as its listener, and onViewCreated fires it to bind the views.
     */
    public final OnViewChangedNotifier presenterHolder = new OnViewChangedNotifier();
    /**
     * Root of the inflated layout. a(int) searches only under it, so lookups return null before
     * onCreateView and after onDestroyView.
     */
    public View rootView;

    public JoinUsFragment2() {
        new HashMap<>();
    }

    /**
     * build returns a JoinUsFragment2 that carries the builder's args bundle, so callers must put
     * ARG_JOIN_US_TYPE into that bundle before building.
     */
    public static class Builder extends FragmentBuilder<Builder, JoinUsFragment> {
        @Override
        public JoinUsFragment build() {
            JoinUsFragment2 fragment = new JoinUsFragment2();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Finds a view by id under rootView and casts it to whatever type the assignment expects. A
     * wrong declared type fails with ClassCastException at the caller. The result is null when no
     * view is bound or the id is absent.
     */
    @java.lang.SuppressWarnings({
            "unchecked",
            "deprecation",
            "RedundantCast"
    })
    public <T extends View> T a(int rId) {
        if(rootView == null){
            return null;
        }else{
            return (T) rootView.findViewById(rId);
        }
    }

    @java.lang.Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // this fragment's notifier is the current one while it is being created
        OnViewChangedNotifier previousPresenterHolder = OnViewChangedNotifier.replaceNotifier(null);
        // replaceNotifier(null) returned the notifier that was current before, and it is restored
        // at the end of onCreate. Installing presenterHolder here means the next
        // registerOnViewChangedListener attaches this fragment to its own notifier and to no
        // other.
        OnViewChangedNotifier.replaceNotifier(presenterHolder);
        Resources res = getActivity().getResources();

        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // tintColor is needed later to colour the submit spinner during view binding, so it has to
        // be set here, before onViewCreated.
        submitLabel = res.getString(R.string.__t_report_fraud_submit);
        tintColor = ContextCompat.getColor(getActivity(), R.color.color_white);

        // If there are no arguments or the key is missing, userType keeps its earlier value.
        // SettingsFragment passes one of two type codes under this key.
        if (getArguments() != null) {
            if (getArguments().containsKey("ARG_JOIN_US_TYPE")) {
                userType = getArguments().getString("ARG_JOIN_US_TYPE");
            }
        }

        // These objects are assigned before init() runs, so init sees them already set.
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        presenter = new ServiceContainer<>(getActivity(), this);
        imageCompressor = new ImageCompressor(getActivity());

        init();

        // super.onCreate runs only after this fragment's own setup. Afterwards the earlier
        // notifier is put back, so presenterHolder is current only while onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousPresenterHolder);
    }

    @java.lang.Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        // A view returned by the superclass is used if there is one. Otherwise the join-us layout
        // is inflated with attachToRoot false, and the fragment manager adds it to the container.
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
        // Clearing every bound reference lets the destroyed view tree be released. The next
        // onViewCreated binds them all again.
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
        nameField = null;
        idNumberField = null;
        phoneField = null;
        emailField = null;
        addressField = null;
        merchantNameField = null;
        merchantAddressField = null;
        merchantContactField = null;
        genderMale = null;
        profileImageView = null;
        previewIconTextView = null;
        uploadProfilePicTextView = null;
        uploadDoctorCertTextView = null;
        uploadDoctorCertContainer = null;
        merchantInformationContainer = null;
        submitTextView = null;
        submitProgress = null;
        submitOverlay = null;
    }

    @java.lang.Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier calls onViewChanged on its registered listener, this fragment, which
        // performs all the view lookups.
        presenterHolder.notifyViewChanged(this);

    }

    /**
     * HasViews lookup. It delegates to a(int), so it follows the same rootView rules.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return a(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a(this);
    }

    /**
     * Binds the widgets from viewFinder, which is this fragment when called from onViewChanged,
     * and then configures them. A lookup with no matching view gives null. The click-listener
     * wiring checks for null, but the later configuration steps do not, so the layout must contain
     * those views.
     */
    public void a(JoinUsFragment2 viewFinder) {
        toolbarLayout = viewFinder.a(R.id.linear_layout_toolbar);
        appBarLayout = viewFinder.a(R.id.app_bar_layout);
        toolbar = viewFinder.a(R.id.toolbar);
        loadingLayout = viewFinder.a(R.id.relative_layout_progress_bar_container);
        progressBar = viewFinder.a(R.id.progress_bar_loading);
        materialProgressBar = viewFinder.a(R.id.progress_bar_horizontal);
        messageLayout = viewFinder.a(R.id.linear_layout_exception_container);
        messageIcon = viewFinder.a(R.id.image_view_exception_icon);
        messageTitle = viewFinder.a(R.id.text_view_exception_message);
        messageAction = viewFinder.a(R.id.text_view_exception_button);

        countryCodePicker = viewFinder.a(R.id.ccp);
        nameField = viewFinder.a(R.id.edit_text_name);
        idNumberField = viewFinder.a(R.id.edit_text_identity_card_no);
        phoneField = viewFinder.a(R.id.edit_text_phone_no);
        emailField = viewFinder.a(R.id.edit_text_email);
        addressField = viewFinder.a(R.id.edit_text_address);
        merchantNameField = viewFinder.a(R.id.edit_text_merchant_name);
        merchantAddressField = viewFinder.a(R.id.edit_text_merchant_address);
        merchantContactField = viewFinder.a(R.id.edit_text_merchant_contact_no);

        SegmentedRadioGroup radioGroup = viewFinder.a(R.id.radio_group_gender);
        genderMale = viewFinder.a(R.id.radio_button_male);
        RadioButton femaleRadioButton = viewFinder.a(R.id.radio_button_female);
        profileImageView = viewFinder.a(R.id.image_view_profile);
        previewIconTextView = viewFinder.a(R.id.icon_text_view_preview);
        uploadProfilePicTextView = viewFinder.a(R.id.text_view_upload_profile_pic);
        uploadDoctorCertTextView = viewFinder.a(R.id.text_view_upload_doctor_cert);
        uploadDoctorCertContainer = viewFinder.a(R.id.relative_layout_upload_doctor_cert);
        merchantInformationContainer = viewFinder.a(R.id.linear_layout_merchant_information);
        submitTextView = viewFinder.a(R.id.text_view_submit);
        submitProgress = viewFinder.a(R.id.progress_bar_button_loading);
        submitOverlay = viewFinder.a(R.id.relative_layout_blockage);

        // The five clickable views all go to onViewClick, which receives the clicked view.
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

        // Tints the button spinner with the colour loaded in onCreate. SRC_IN keeps the drawable's
        // shape but replaces its colours.
        submitProgress.getIndeterminateDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);

        // isMerchantType chooses between the two sections. Exactly one is VISIBLE; the other is
        // GONE, so it takes no layout space.
        if(isMerchantType()) {
            merchantInformationContainer.setVisibility(View.VISIBLE);
            uploadDoctorCertContainer.setVisibility(View.GONE);
        } else {
            merchantInformationContainer.setVisibility(View.GONE);
            uploadDoctorCertContainer.setVisibility(View.VISIBLE);
        }

        // Both phone fields get a numeric keyboard.
        phoneField.setInputType(InputType.TYPE_CLASS_NUMBER);
        merchantContactField.setInputType(InputType.TYPE_CLASS_NUMBER);

        // The personal and merchant address fields each get their own click listener class, and
        // both hold this fragment.
        addressField.setCustomEditTextClickListener(new PersonalAddressClickListener(this));
        merchantAddressField.setCustomEditTextClickListener(new MerchantAddressClickListener(this));

        // setup edit text
        setupEditText(nameField);
        // All eight inputs go through setupEditText, including the merchant fields even when their
        // section is hidden.
        setupEditText(idNumberField);
        setupEditText(phoneField);
        setupEditText(emailField);
        setupEditText(addressField);
        setupEditText(merchantNameField);
        setupEditText(merchantAddressField);
        setupEditText(merchantContactField);

        // The toolbar is set up after all views are bound, wired and configured.
        setupToolbar();
    }

}
