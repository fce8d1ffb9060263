package app.bloodtest.view;

import android.content.Context;
import android.view.View;

import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BloodTestMenuItemView extends BloodTestMenuView implements HasViews, OnViewChangedListener {

    //desc. control inflate status
    public boolean inflated = false;

    //desc. injector of view components
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Constructor overload used to declare binder and container of this component
     *
     * @param context
     */
    public BloodTestMenuItemView(Context context) {
        super(context);

        // Same notifier swap as the other item views: this view registers on viewInjector, then
        // the previous notifier is restored.
        OnViewChangedNotifier holder = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // item_blood_test_menu is inflated only once; titleView stays null until notifyViewChanged
        // runs.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_blood_test_menu, this);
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
        // The layout must hold text_view_title as a CustomFontTextView, or this cast fails.
        titleView = (CustomFontTextView) view.internalFindViewById(R.id.text_view_title);
    }
}
