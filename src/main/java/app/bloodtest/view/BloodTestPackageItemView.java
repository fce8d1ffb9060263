/*
 * Sets up the package row in the same way as the other item views. The constructor registers this
 * view on its own notifier. The first onFinishInflate inflates the package layout and triggers
 * onViewChanged, which fills the seven view fields that BloodTestPackageView.bindItem writes to.
 * Those fields are null until that has run.
 */
package app.bloodtest.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BloodTestPackageItemView extends BloodTestPackageView implements HasViews, OnViewChangedListener {

    //desc. control inflate status
    public boolean inflated = false;

    //desc. injector of view components
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Constructor overload used to declare binder and container of this component
     *
     * @param context
     */
    public BloodTestPackageItemView(Context context) {
        super(context);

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
        // Only the first call inflates; repeating it would attach a second copy of the layout.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_blood_test_package_v2, this);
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
        // Each lookup searches the inflated children. An id missing from
        // item_blood_test_package_v2 leaves its field null, and a view of another type throws
        // ClassCastException.
        imageView = (ImageView) view.internalFindViewById(R.id.image_view_package);
        titleView = (CustomFontTextView) view.internalFindViewById(R.id.text_view_title);
        subTitleView = (CustomFontTextView) view.internalFindViewById(R.id.text_view_sub_title);
        maleView = (CustomFontTextView) view.internalFindViewById(R.id.text_view_gender_male);
        femaleView = (CustomFontTextView) view.internalFindViewById(R.id.text_view_gender_female);
        priceView = (CustomFontTextView) view.internalFindViewById(R.id.text_view_price);
        oriPriceView = (CustomFontTextView) view.internalFindViewById(R.id.text_view_price_ori);
    }
}
