/*
 * Shop recommendation card that inflates item_recommendation into itself and binds the image,
 * title and subtitle views. The constructor registers the card with its own notifier, swapping it
 * in only briefly. onFinishInflate then fires that notifier once the content exists, which leads
 * to a(ShopItemLayout) filling the fields.
 */
package shop.recommendation;

import android.content.Context;
import android.view.View;

import com.zalbevan.patient.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopItemLayout
    extends ShopItemView
    implements HasViews, OnViewChangedListener
{

    public boolean inflated = false;
    public final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    public ShopItemLayout(Context context) {
        super(context);
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewFinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    public <T extends View> T a(int resourceId) {
        return (T) findViewById(resourceId);
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag makes the content inflate only once, even if onFinishInflate runs
        // again. Until then the bound fields stay null.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_recommendation, this);
            viewFinder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return a(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a(this);
    }

    public void a(ShopItemLayout provider) {
        packageImage = provider.a(R.id.image_view_package);
        titleText = provider.a(R.id.text_view_title);
        subTitleText = provider.a(R.id.text_view_sub_title);
    }
}
