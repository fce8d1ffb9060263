/*
 * Completes ProductItemView by inflating item_product into itself and binding its four view
 * fields. The constructor registers this view with its own notifier. The first onFinishInflate
 * inflates the layout and fires that notifier. Its onViewChanged then looks up the image, title
 * and price views, which bindItem needs before it runs.
 */
package app.product.view;

import android.content.Context;
import android.view.View;

import com.zalbevan.patient.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class ProductItemLayout extends ProductItemView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public ProductItemLayout(Context context) {
        super(context);
        // Temporarily swap in this view's notifier so the registration below lands on it
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Putting back the previous notifier keeps other views' registrations off this view's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen once, even if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_product, this);
            viewBinder.notifyViewChanged(this);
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

    public void a(ProductItemLayout finder) {
        image = finder.a(R.id.image_view_product);
        title = finder.a(R.id.text_view_title);
        priceOriginal = finder.a(R.id.text_view_price_ori);
        price = finder.a(R.id.text_view_price);
    }
}
