/*
 * Builds the booking row in code and prepares everything the parent's bind logic reads. The
 * constructor loads the status texts and colours from resources into inherited fields. It also
 * registers this view as a listener on its own notifier. The first onFinishInflate inflates the
 * booking layout into this view and notifies that notifier, which runs onViewChanged to look up
 * the date, location and status views. Those three fields stay null until that has happened, so
 * bindItem must not run before it.
 */
package app.bloodtest.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implementation of {@link BloodTestBookingView}
 * Rendered layout by {@link BloodTestBookingItemView#onFinishInflate()}
 */
public final class BloodTestBookingItemView extends BloodTestBookingView implements HasViews, OnViewChangedListener {

    //desc. control inflate status
    public boolean inflated = false;

    //desc. injector of view components
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Constructor overload used to declare binder and container of this component
     *
     * @param context
     */
    public BloodTestBookingItemView(Context context) {
        super(context);

        // replaceNotifier installs viewInjector as the current notifier and returns the previous
        // one, so the registration below is attached to this view's own injector.
        OnViewChangedNotifier holder = OnViewChangedNotifier.replaceNotifier(viewInjector);
        Resources resources = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        pendingStatusText = resources.getString(R.string.__t_blood_test_status_pending_accept);
        resources.getString(R.string.__t_blood_test_status_accepted);
        cancelledStatusText = resources.getString(R.string.__t_blood_test_status_cancelled);
        rejectedStatusText = resources.getString(R.string.__t_blood_test_status_rejected);
        defaultBackgroundColor = ContextCompat.getColor(getContext(), R.color.color_white);
        alternateBackgroundColor = ContextCompat.getColor(getContext(), R.color.color_grey_0200);
        ContextCompat.getColor(getContext(), R.color.color_app_grey_dark);
        pendingTextColor = ContextCompat.getColor(getContext(), R.color.color_app_orange);
        errorTextColor = ContextCompat.getColor(getContext(), R.color.color_app_red);
        // Puts the previous notifier back; without this, listeners registered later by other views
        // would attach to this view's injector.
        OnViewChangedNotifier.replaceNotifier(holder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates, because a second inflate would add another copy of the
        // layout's children under this view.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_blood_test_booking, this);
            //desc. outlets inject views here
            viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Outlets inject views to this listener
     *
     * @param view
     */
    @Override
    public void onViewChanged(HasViews view) {
        // Called through notifyViewChanged(this), so each lookup searches this view's inflated
        // children. An id missing from the layout leaves its field null, and a view of another
        // type throws ClassCastException here.
        dateView = (CustomFontTextView) view.internalFindViewById(R.id.text_view_date);
        locationView = (CustomFontTextView) view.internalFindViewById(R.id.text_view_location);
        statusView = (CustomFontTextView) view.internalFindViewById(R.id.text_view_status);
    }
}
