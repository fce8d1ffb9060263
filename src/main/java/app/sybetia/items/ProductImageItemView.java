/*
 * Binds an image URL item: a non-null URL is loaded into imageView and makes the whole cell
 * clickable, while a null URL clears the image and removes the click handler.
 */
package app.sybetia.items;

import android.content.Context;
import android.widget.ImageView;

import app.api.request.BaseItemView;
import app.api.request.ItemAdapter;

import app.util.ImageLoader;

public class ProductImageItemView extends BaseItemView<Object> {
	public ImageView imageView;

	public ProductImageItemView(Context context) {
		super(context);
	}

	@Override public void bindItem(Object object, int position) {
		// Any item that is not a String throws ClassCastException here.
		String imageUrl = (String) object;
		if (imageUrl != null) {
			// Image
			ImageLoader.load(getContext(), imageUrl, imageView);
			// Click listener
			setOnClickListener(new ProductImageClickListener(this, position, imageUrl));
		} else {
			// Image
			ImageLoader.load(getContext(), (String) null, imageView);
			// Click listener
			setOnClickListener(null);
		}
	}

	public static ItemAdapter.ItemListener getListener(ProductImageItemView view) {
		return view.listener;
	}

}
