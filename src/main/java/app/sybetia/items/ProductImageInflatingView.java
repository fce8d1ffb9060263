/*
 * Product image cell that inflates its own content. The constructor registers the view on its own
 * notifier. onFinishInflate inflates the product image layout once and fires that notifier, and
 * onViewChanged then looks up imageView so bindItem can load into it.
 */
package app.sybetia.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalbevan.patient.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class ProductImageInflatingView extends ProductImageItemView implements HasViews, OnViewChangedListener {

	public boolean initialized = false;
	public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	public ProductImageInflatingView(Context context) {
		super(context);
		// Register with this view's notifier
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
		OnViewChangedNotifier.replaceNotifier(viewBinder);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Puts the previous notifier back, so views created later do not register on this one.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public <T extends View> T a(int id) {
		return findViewById(id);
	}

	@Override public void onFinishInflate() {
		// The flag keeps a repeated onFinishInflate from inflating the layout into this view a
		// second time.
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.item_medical_shop_product_image, this);
			// Bind view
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

	public void a(ProductImageInflatingView finder) {
		// Returns null if the layout lacks this id, and bindItem then passes a null imageView to
		// the loader.
		imageView = (ImageView) finder.a(R.id.image_view_shop_product_image);
	}
}
