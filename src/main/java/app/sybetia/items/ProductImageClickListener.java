/*
 * Forwards a click on a product image cell to the owning view's item listener with the bound
 * position and image URL, and does nothing when no listener is set.
 */
package app.sybetia.items;

import android.view.View;

/**
 * Click listener for a product image item
 */
public class ProductImageClickListener implements View.OnClickListener {
	/**
	 * Data to process
	 */
	public final ProductImageItemView itemView;
	public final int position;
	public final String imageUrl;

	/**
	 * ProductImageClickListener
	 */
	public ProductImageClickListener(ProductImageItemView i, int p, String m) {
		itemView = i;
		position = p;
		imageUrl = m;
	}

	@Override public void onClick(View v) {
		// The listener is read when the click happens, so one assigned after binding is still
		// used.
		if (ProductImageItemView.getListener(itemView) != null) {
			itemView.listener.onItemClick(position, imageUrl);
		}
	}
}
