/*
 * Builds the report-fraud screen on top of ReportFraudBaseFragment. onCreate loads the button
 * label and spinner colour and creates the presenter, onCreateView supplies the layout, and
 * onViewCreated fires the notifier registered in onCreate. That notifier calls onViewChanged and
 * then a(ReportFraudFragment), which binds each widget, wires submit to onSubmitClicked and resets
 * the form state. onDestroyView clears those references, so the widget fields can be used only
 * between onViewCreated and onDestroyView. SettingsFragment creates instances and passes along the
 * argument bundle from Builder.
 */
package app.registration.ui;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalbevan.patient.R;

import java.util.HashMap;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("unchecked")
public final class ReportFraudFragment extends ReportFraudBaseFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this fragment. onCreate registers this fragment on it, and onViewCreated
     * fires it to bind the views.
     */
    public final OnViewChangedNotifier presenterHolder = new OnViewChangedNotifier();
    /**
     * Root of the inflated layout. It is null before onCreateView and after onDestroyView, and
     * then every lookup by a(int) returns null.
     */
    public View rootView;

    public ReportFraudFragment() {
        new HashMap<>();
    }

    /**
     * build returns a ReportFraudFragment carrying the builder's args bundle.
     */
    public static class Builder extends FragmentBuilder<Builder, ReportFraudBaseFragment> {
        @Override
        public ReportFraudBaseFragment build() {
            ReportFraudFragment fragment = new ReportFraudFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Finds a view by id under rootView and casts it to the type the assignment expects. A wrong
     * type fails with ClassCastException at the caller, and a missing view or root gives null.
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
        // Installs presenterHolder as the current notifier, so the registration below attaches
        // this fragment to it. The notifier that was current before is kept and restored at the
        // end of onCreate.
        OnViewChangedNotifier.replaceNotifier(presenterHolder);
        Resources res = getActivity().getResources();

        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // submitLabel is what showLoading(false) puts back on the button. tintColor colours the
        // spinner during view binding.
        submitLabel = res.getString(R.string.__t_report_fraud_submit);
        tintColor = ContextCompat.getColor(getActivity(), R.color.color_white);

        // presenter must be assigned before init(), because init sets presenter.listener.
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        presenter = new ServiceContainer<>(getActivity(), this);

        init();

        // super.onCreate runs after this fragment's own setup. Then the earlier notifier is
        // restored, so presenterHolder is current only for this call.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousPresenterHolder);
    }

    @java.lang.Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container,
                                          android.os.Bundle savedInstanceState) {
        // A view returned by the superclass is used if there is one. Otherwise the report layout
        // is inflated without attaching, and the fragment manager adds it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(rootView == null){
            rootView = inflater.inflate(
                    R.layout.fragment_report_fraud, container, false);
        }

        return rootView;
    }

    @java.lang.Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping each bound reference lets the old view tree be released. The next onViewCreated
        // rebinds them.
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

        titleEditText = null;
        messageEditText = null;
        submitTextView = null;
        submitProgressBar = null;
        blockageContainer = null;
    }

    @java.lang.Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, which binds all the widgets.
        presenterHolder.notifyViewChanged(this);
    }

    /**
     * HasViews lookup, delegating to a(int).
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
     * Binds the widgets from viewFinder, which is this fragment when called from onViewChanged.
     * Only the submit button is checked for null; the spinner and both fields are used directly,
     * so the layout must contain them.
     */
    public void a(ReportFraudFragment viewFinder) {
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
        titleEditText = viewFinder.a(R.id.edit_text_title);
        messageEditText = viewFinder.a(R.id.edit_text_message);
        submitTextView = viewFinder.a(R.id.text_view_submit);
        submitProgressBar = viewFinder.a(R.id.progress_bar_button_loading);
        blockageContainer = viewFinder.a(R.id.relative_layout_blockage);

        if(submitTextView != null) {
            submitTextView.setOnClickListener(new View.OnClickListener() {
                @java.lang.Override
                public void onClick(android.view.View v) {
                    // Every submit tap goes to onSubmitClicked, which also checks the view id and
                    // isReady.
                    onSubmitClicked(v);
                }
            });
        }

        // Each new view starts without live validation until the user taps submit again.
        submitted = false;
        // SRC_IN recolours the button spinner with tintColor and keeps its shape.
        submitProgressBar.getIndeterminateDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);

        // setup edit text
        setupEditText(titleEditText);
        // Both inputs share the base text listener, so edits in either one update the submit
        // button's enabled state.
        setupEditText(messageEditText);

        // fields setup last
        setupToolbar();
    }

}
