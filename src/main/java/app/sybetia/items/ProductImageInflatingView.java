package app.sybetia.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalbevan.patient.R;

import j.a.a.c.c_2;

public final class ProductImageInflatingView extends ProductImageItemView implements j.a.a.c.a_2, j.a.a.c.b_2 {

	public boolean initialized = false;
	public final c_2 viewBinder = new c_2();

	public ProductImageInflatingView(Context context) {
		super(context);
		// Register with this view's notifier
		c_2 previousNotifier = c_2.b;
		// c_2.b is swapped only around the c_2.a call and restored at once, so this view's binder
		// is current just during construction.
		c_2.b = viewBinder;
		c_2.a((j.a.a.c.b_2) this);
		c_2.b = previousNotifier;
	}

	@Override public <T extends View> T a(int id) {
		return findViewById(id);
	}

	@Override public void onFinishInflate() {
		// The flag keeps the image layout from being inflated and bound twice if onFinishInflate
		// runs again.
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.item_medical_shop_product_image, this);
			// Bind view
			viewBinder.a((j.a.a.c.a_2) this);
		}

		super.onFinishInflate();
	}

	@Override public void a(j.a.a.c.a_2 finder) {
		imageView = (ImageView) finder.a(R.id.image_view_shop_product_image);
	}
}
