package app.bloodtest.view;

import android.content.Context;
import android.view.View;

import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implementation of {@link BloodTestReportView}
 * Rendered layout by {@link BloodTestReportItemView#onFinishInflate()}
 */
public final class BloodTestReportItemView extends BloodTestReportView implements HasViews, OnViewChangedListener {

    //desc. control inflate status
    public boolean inflated = false;

    //desc. injector of view components
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Constructor overload used to declare binder and container of this component
     *
     * @param context
     */
    public BloodTestReportItemView(Context context) {
        super(context);

        // This view's notifier is swapped in so this view registers on viewInjector, and the
        // previous notifier is put back afterwards.
        OnViewChangedNotifier holder = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(holder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The guard inflates item_blood_test_report and injects views only once; dateView stays
        // null until notifyViewChanged runs.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_blood_test_report, this);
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
        // The layout must hold text_view_date as a CustomFontTextView, or this cast fails.
        dateView = (CustomFontTextView) view.internalFindViewById(R.id.text_view_date);
    }
}
