/*
 * Concrete detail screen. In onCreate it loads strings, colours and the booking argument, then it
 * inflates the booking detail layout. Once the view exists, it looks up every view by id, wires
 * clicks to onViewClick and binds the booking. View lookup runs through viewFinder: onCreate
 * registers this fragment on it, and onViewCreated notifies it, which calls onViewChanged and then
 * a(this). onDestroyView clears every view reference set there.
 */
package app.bloodtest.ui;

import org.parceler.Parcels;
import androidx.core.content.ContextCompat;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;
import com.zalbevan.modules.bloodtest.model.BloodTestInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BloodTestDetailFragment extends BloodTestDetailBaseFragment
        implements HasViews, OnViewChangedListener {

    // notifies this fragment when its views change
    public final OnViewChangedNotifier viewFinder;

    // main view of this fragment
    public View rootView;

    /**
     * viewFinder must exist before onCreate, which makes it the current notifier to register this
     * fragment on.
     */
    public BloodTestDetailFragment() {
        super();
        viewFinder = new OnViewChangedNotifier();
        new HashMap<>();
    }

    public static ArgsBuilder createArgsBuilder() {
        return new ArgsBuilder();
    }

    /**
     * Finds a view by id inside rootView. It returns null before onCreateView has run or after
     * onDestroyView, when rootView is null.
     */
    public <T extends View> T a(int id) {
        final View v = rootView;
        return (v == null) ? null : (T) v.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // hold the previously active notifier
        final OnViewChangedNotifier current = viewFinder;
        // replaceNotifier swaps the static current notifier and returns the previous one. Passing
        // null captures the previous notifier, and then viewFinder is made current so the
        // registration below lands on it. The captured notifier is put back at the end of
        // onCreate.
        final OnViewChangedNotifier original = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(current);

        // cache resources
        final Resources res = getActivity().getResources();
        // register this fragment for view change notifications
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // Status texts and colours used by bindBloodTestInfo; they are loaded here, before any
        // view is bound.
        int resId = R.string.__t_blood_test_status_pending_accept;
        pendingText = res.getString(resId);
        resId = R.string.__t_blood_test_status_accepted;
        acceptedText = res.getString(resId);
        resId = R.string.__t_blood_test_status_cancelled;
        cancelledText = res.getString(resId);
        resId = R.string.__t_blood_test_status_rejected;
        rejectedText = res.getString(resId);

        resId = R.string.__t_blood_test_accept;
        res.getString(resId);
        resId = R.string.__t_blood_test_cancel;
        cancelText = res.getString(resId);

        // refundPolicyText is both the argument of the cancel message and the substring searched
        // for in it.
        resId = R.string.__t_about_refund_policy;
        refundPolicyText = res.getString(resId);

        resId = R.color.color_white;
        whiteColor = ContextCompat.getColor(getActivity(), resId);
        resId = R.color.color_app_green;
        greenColor = ContextCompat.getColor(getActivity(), resId);
        resId = R.color.color_app_orange;
        orangeColor = ContextCompat.getColor(getActivity(), resId);
        resId = R.color.color_app_red;
        redColor = ContextCompat.getColor(getActivity(), resId);
        resId = R.color.color_app_blue;
        blueColor = ContextCompat.getColor(getActivity(), resId);

        // The booking arrives Parcels-wrapped under ARG_BLOOD_TEST_INFO; without it, bloodTestInfo
        // stays null and the screen shows dashes.
        Bundle args = getArguments();
        if (args != null && args.containsKey("ARG_BLOOD_TEST_INFO")) {
            bloodTestInfo = (BloodTestInfo) Parcels.unwrap(args.getParcelable("ARG_BLOOD_TEST_INFO"));
        }

        // presenter is created before init because init sets the presenter's listener to this
        // fragment.
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        presenter = new ServiceContainer<>(getActivity(), this);
        init();

        // execute onCreate of super type
        super.onCreate(savedInstanceState);

        // restore the previously active notifier
        OnViewChangedNotifier.replaceNotifier(original);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // parent type may create the view
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // inflate view manually if none supplied by parent type
        if (rootView == null) {
            // Fallback inflation with attachToRoot false, because the fragment's container
            // receives the returned view separately.
            rootView = inflater.inflate(R.layout.fragment_blood_test_booking_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing rootView makes a(id) return null, and each view field set in a(finder) is
        // cleared below, so the fragment holds no views after its hierarchy is gone.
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
        transactionIdView = null;
        bloodTestIdView = null;
        paymentTypeView = null;
        statusView = null;
        addressView = null;
        appointmentDateView = null;
        totalPeopleView = null;
        patientInfoView = null;
        personInChargeView = null;
        remarkView = null;
        actionButton = null;
        transactionIdLayout = null;
        personInChargeLayout = null;
        bottomContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies the listener registered in onCreate, so onViewChanged and a(this) run once the
        // view exists.
        viewFinder.notifyViewChanged(this);
    }

    /**
     * Builds the concrete fragment with the builder's args bundle; createArgsBuilder returns one
     * of these.
     */
    public static class ArgsBuilder extends FragmentBuilder<ArgsBuilder, BloodTestDetailBaseFragment> {
        @Override
        public BloodTestDetailBaseFragment build() {
            BloodTestDetailFragment fragment = new BloodTestDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }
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
     * Sets each view field through finder.a, so a null means the id is not in the layout, and each
     * cast must match the layout's widget type. Click listeners are set only on views that were
     * found, and all of them call onViewClick, which dispatches by id. bindBloodTestInfo and
     * setupToolbar run last because they use the fields just set.
     */
    public void a(BloodTestDetailFragment finder) {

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

        transactionIdView = (CustomFontTextView) finder.a(R.id.text_view_transaction_id);
        bloodTestIdView = (CustomFontTextView) finder.a(R.id.text_view_blood_test_id);
        paymentTypeView = (CustomFontTextView) finder.a(R.id.text_view_payment_type);
        statusView = (CustomFontTextView) finder.a(R.id.text_view_status);
        addressView = (CustomFontTextView) finder.a(R.id.text_view_address);
        appointmentDateView = (CustomFontTextView) finder.a(R.id.text_view_appointment_date);
        totalPeopleView = (CustomFontTextView) finder.a(R.id.text_view_total_people);
        patientInfoView = (CustomFontTextView) finder.a(R.id.text_view_patient_info);
        personInChargeView = (CustomFontTextView) finder.a(R.id.text_view_person_in_charge);
        remarkView = (CustomFontTextView) finder.a(R.id.text_view_remark);
        actionButton = (CustomFontTextView) finder.a(R.id.text_view_button_action);
        transactionIdLayout = (LinearLayout) finder.a(R.id.linear_layout_transaction_id);
        personInChargeLayout = (LinearLayout) finder.a(R.id.linear_layout_person_in_charge);
        bottomContainer = (LinearLayout) finder.a(R.id.linear_layout_bottom_container);

        // These three views are needed only for click wiring and are not kept in fields.
        final View transactionIdCopyIcon = finder.a(R.id.icon_text_view_transaction_id_copy);
        final View bloodTestIdCopyIcon = finder.a(R.id.icon_text_view_blood_test_id_copy);
        final View addressLayout = finder.a(R.id.relative_layout_address);

        if (transactionIdCopyIcon != null) {
            transactionIdCopyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }
            });
        }
        if (bloodTestIdCopyIcon != null) {
            bloodTestIdCopyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }
            });
        }
        if (addressLayout != null) {
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }
            });
        }
        // For the action button, onViewClick opens the cancel confirm dialog.
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }
            });
        }

        bindBloodTestInfo();
        setupToolbar();

    }

}
