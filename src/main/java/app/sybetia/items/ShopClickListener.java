/*
 * Forwards a click on a shop cell to the owning view's item listener with the bound position and
 * shop info, and does nothing when no listener is set.
 */
package app.sybetia.items;

import android.view.View;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo;

/**
 * Click listener for a shop item
 */
public class ShopClickListener implements View.OnClickListener {
	/**
	 * Data to process
	 */
	public final ShopItemView itemView;
	public final int position;
	public final SybeTiaInfo shopInfo;

	/**
	 * ShopClickListener
	 */
	public ShopClickListener(ShopItemView i, int p, SybeTiaInfo m) {
		itemView = i;
		position = p;
		shopInfo = m;
	}

	@Override public void onClick(View v) {
		// The listener is read when the click happens, so one assigned after binding is still
		// used.
		if (ShopItemView.getListener(itemView) != null) {
			itemView.listener.onItemClick(position, shopInfo);
		}
	}
}
