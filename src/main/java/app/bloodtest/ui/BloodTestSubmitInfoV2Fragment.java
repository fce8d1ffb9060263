/*
 * Binds the booking form's views from fragment_blood_test_submit_info_v2 and sets up the state
 * that the base fragment relies on. onCreate loads strings, drawables, colors and the package
 * argument, then builds the presenter, and onCreateView inflates the layout. onViewCreated fires
 * viewFinder, which calls onViewChanged and so a(this), where views are looked up, click listeners
 * wired and the agreement sentence built. onDestroyView drops every bound view, and the next view
 * creation binds them again. Instances come from Factory, which passes the builder's arguments to
 * a new fragment.
 */
package app.bloodtest.ui;

import org.parceler.Parcels;
import androidx.core.content.ContextCompat;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.AppServiceLocator;
import app.api.request.ServiceContainer;
import app.bloodtest.callback.VoucherCallback;

import com.zalbevan.modules.bloodtest.model.BloodTestPackageInfo;
import com.zalbevan.patient.R;
import com.zalbevan.widget.customedittext3.CustomEditText3;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.widget.radiobutton.ToggleButtonGroupTableLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves as its own view finder: a(int) searches rootView, and internalFindViewById routes lookups
 * to it.
 */
public final class BloodTestSubmitInfoV2Fragment extends BloodTestSubmitInfoFragment
        implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    public BloodTestSubmitInfoV2Fragment() {
        new HashMap<>();
    }

    public static Factory builder() {
        return new Factory();
    }

    /**
     * Returns null before onCreateView has run and after onDestroyView, because rootView is null
     * at those times.
     */
    public <T extends View> T a(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }


    /**
     * Resources are read here, before any view exists, because a(this) needs the colors and
     * acknowledge texts when it builds the form.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        /* Make this fragment's notifier current while it is being created */
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewFinder);

        Resources resources = getActivity().getResources();
        // Adds this fragment to whichever notifier is current, which is viewFinder at this point;
        // this link is what lets notifyViewChanged in onViewCreated reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        acknowledgeText1 = resources.getString(R.string.__t_blood_test_book_now_acknowledge_1);
        acknowledgeText2 = resources.getString(R.string.__t_blood_test_book_now_acknowledge_2);

        applyText = resources.getString(R.string.__t_blood_test_apply);
        resetText = resources.getString(R.string.__t_blood_test_reset);

        mainBackground = ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_rounded_main_bg);
        redBackground = ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_rounded_red_2);

        whiteColor = ContextCompat.getColor(getActivity(), R.color.color_white);
        orangeColor = ContextCompat.getColor(getActivity(), R.color.color_app_orange);

        /* Inject argument data */
        Bundle data = getArguments();
        // Without this argument, bloodTestPackageInfo stays null, so the price shows 0.0 and the
        // package id sent is null.
        if (data != null && data.containsKey("ARG_BLOOD_TEST_PACKAGE_INFO")) {
            bloodTestPackageInfo = (BloodTestPackageInfo) Parcels.unwrap(
                    data.getParcelable("ARG_BLOOD_TEST_PACKAGE_INFO"));
        }
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        // The presenter is created before init, since init sets this fragment as
        // presenter.listener.
        presenter = new ServiceContainer<VoucherCallback>(getActivity(), this);
        init();
        super.onCreate(savedInstanceState);



        // Puts back the notifier that was current before this fragment was created.
        OnViewChangedNotifier.replaceNotifier(old);
    }

    /**
     * Keeps a view returned by the superclass and inflates the layout only when it returns null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_blood_test_submit_info_v2, container, false);
        }

        return rootView;
    }

    /**
     * Nulls every view bound in a(this) so that no view from the destroyed hierarchy stays
     * referenced; the next onViewCreated binds a fresh set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

        appointmentDateField = null;

        addressField = null;

        totalPeopleField = null;

        voucherCodeField = null;

        applyLayout = null;

        applyTextView = null;

        applyProgressBar = null;

        paymentMethodGroup = null;

        agreementCheckBox = null;

        agreementTextView = null;

        bookNowTextView = null;

        blockageLayout = null;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views through a(this).
        viewFinder.notifyViewChanged(this);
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
     * Looks up each view by id, and an id missing from the layout gives null. Click listeners are
     * attached only to views that were found. The setup after them uses applyProgressBar, the four
     * edit fields, paymentMethodGroup and agreementTextView directly, so those must exist in the
     * layout.
     */
    public void a(BloodTestSubmitInfoV2Fragment finder) {
        toolbarLayout = (LinearLayout) finder.a(R.id.linear_layout_toolbar);
        appBarLayout = (AppBarLayout) finder.a(R.id.app_bar_layout);
        toolbar = (Toolbar) finder.a(R.id.toolbar);
        loadingLayout = (RelativeLayout) finder.a(R.id.relative_layout_progress_bar_container);
        progressBar = (ProgressBar) finder.a(R.id.progress_bar_loading);
        materialProgressBar = (MaterialProgressBar) finder.a(R.id.progress_bar_horizontal);
        messageLayout = (LinearLayout) finder.a(R.id.linear_layout_exception_container);
        messageIcon = (ImageView) finder.a(R.id.image_view_exception_icon);
        messageTitle = (TextView) finder.a(R.id.text_view_exception_message);
        messageAction = (TextView) finder.a(R.id.text_view_exception_button);
        appointmentDateField = (CustomEditText3) finder.a(R.id.edit_text_appointment_date);
        addressField = (CustomEditText3) finder.a(R.id.edit_text_address);
        totalPeopleField = (CustomEditText3) finder.a(R.id.edit_text_total_people);
        voucherCodeField = (CustomEditText3) finder.a(R.id.edit_text_voucher_code);
        applyLayout = (RelativeLayout) finder.a(R.id.relative_layout_apply);
        applyTextView = (CustomFontTextView) finder.a(R.id.text_view_apply);
        applyProgressBar = (ProgressBar) finder.a(R.id.progress_bar_apply_loading);
        paymentMethodGroup = (ToggleButtonGroupTableLayout) finder.a(R.id.toggle_button_group_table_layout);
        agreementCheckBox = (CheckBox) finder.a(R.id.check_box_agreement);
        agreementTextView = (CustomFontTextView) finder.a(R.id.text_view_agreement);
        bookNowTextView = (CustomFontTextView) finder.a(R.id.text_view_book_now);
        blockageLayout = (RelativeLayout) finder.a(R.id.relative_layout_blockage);


        ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
        RadioButton button;
        button = (RadioButton) finder.a(R.id.radio_button_1);
        RadioButton button2;
        button2 = (RadioButton) finder.a(R.id.radio_button_2);
        RadioButton button3;
        button3 = (RadioButton) finder.a(R.id.radio_button_3);
        RadioButton button4;
        button4 = (RadioButton) finder.a(R.id.radio_button_4);
        View linearLayoutAgreement;
        linearLayoutAgreement = (View) finder.a(R.id.linear_layout_agreement);
        if (button != null) {
            radioButtons.add(button);
        }
        if (button2 != null) {
            radioButtons.add(button2);
        }
        if (button3 != null) {
            radioButtons.add(button3);
        }
        if (button4 != null) {
            radioButtons.add(button4);
        }
        // The apply button, the book-now button and the agreement row all go to the shared
        // onButtonClick, which switches on the view id.
        if (BloodTestSubmitInfoV2Fragment.this.applyTextView != null) {
            BloodTestSubmitInfoV2Fragment.this.applyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BloodTestSubmitInfoV2Fragment.this.onButtonClick(view);
                }
            });
        }
        if (BloodTestSubmitInfoV2Fragment.this.bookNowTextView != null) {
            BloodTestSubmitInfoV2Fragment.this.bookNowTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BloodTestSubmitInfoV2Fragment.this.onButtonClick(view);
                }
            });
        }
        if (linearLayoutAgreement != null) {
            linearLayoutAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BloodTestSubmitInfoV2Fragment.this.onButtonClick(view);
                }
            });
        }


        // Each view creation starts with no voucher, no gateway result and no visible validation
        // errors.
        paymentSucceeded = false;
        showValidationErrors = false;
        voucherApplied = false;

        // Starts at the current time; onDateSet and onTimeSet then overwrite its date and time.
        appointmentCalendar = Calendar.getInstance();
        applyProgressBar.getIndeterminateDrawable().setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);
        appointmentDateField.setCustomEditTextClickListener(new DatePickerOnClickListener(this));
        addressField.setCustomEditTextClickListener(new NavigateOnClickListener(this));
        paymentMethodGroup.setOnCheckedChangedListener(new FilterGroupListener(this));
        // Shows an initial price before any head count is typed.
        updateTotalPrice();
        totalPeopleField.setInputType(InputType.TYPE_CLASS_NUMBER);
        setupEditText(appointmentDateField);
        setupEditText(addressField);
        setupEditText(totalPeopleField);
        setupEditText(voucherCodeField);

        // The formatted sentence embeds both acknowledge texts, and their positions drive the
        // spans below.
        SpannableString text = new SpannableString(getString(
                R.string.__t_blood_test_book_now_acknowledge_formatted,
                acknowledgeText1, acknowledgeText2));

        int termStartIndex = text.toString().indexOf(acknowledgeText1),
                termEndIndex = termStartIndex + acknowledgeText1.length(),
                policyStartIndex = text.toString().indexOf(acknowledgeText2),
                policyEndIndex = policyStartIndex + acknowledgeText2.length();
        text.setSpan(new AgreementToggleSpan(), 0, termStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(termsSpan, termStartIndex, termEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AgreementToggleSpan(), termEndIndex, policyStartIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(privacySpan, policyStartIndex, policyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AgreementToggleSpan(), policyEndIndex, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the two link ranges are colored orange.
        text.setSpan(new ForegroundColorSpan(orangeColor), termStartIndex, termEndIndex, 0);
        text.setSpan(new ForegroundColorSpan(orangeColor), policyStartIndex, policyEndIndex, 0);
        // A transparent highlight keeps a tapped range from being tinted.
        agreementTextView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        agreementTextView.setText(text);
        // LinkMovementMethod is what delivers taps to the ClickableSpans in the text.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets book-now's starting enabled state from the current radio button and checkbox.
        updatePaymentMethod();
        setupToolbar();
    }

    /**
     * FragmentBuilder whose build method returns the V2 subclass, carrying the arguments collected
     * by the builder.
     */
    public static class Factory extends FragmentBuilder<Factory,
            BloodTestSubmitInfoFragment> {
        @Override
        public BloodTestSubmitInfoFragment build() {
            BloodTestSubmitInfoV2Fragment fragment = new BloodTestSubmitInfoV2Fragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
