/*
 * Binds a shop info item into an image and two text views. A non-null item loads the shop's first
 * image, shows its title and location text, and routes clicks through ShopClickListener. A null
 * item clears every field and the click handler, so a recycled cell shows nothing stale.
 */
package app.sybetia.items;

import android.content.Context;
import android.widget.ImageView;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.base.widget.CustomFontTextView;

import app.api.request.BaseItemView;
import app.api.request.ItemAdapter;

import app.util.ImageLoader;

public class ShopItemView extends BaseItemView {
	public ImageView shopImageView;
	public CustomFontTextView titleView;
	public CustomFontTextView subtitleView;

	public ShopItemView(Context context) {
		super(context);
	}

	/**
	 * object must be a SybeTiaInfo or null, and any other type throws ClassCastException.
	 */
	@Override public void bindItem(Object object, int position) {
		SybeTiaInfo shopInfo = (SybeTiaInfo) object;
		if (shopInfo != null) {
			// Image
			ImageLoader.load(getContext(), shopInfo.getFirstShopImage(), shopImageView);
			// Texts
			titleView.setText(shopInfo.getShopTitleDisplayFormat());
			// Both texts come from display-format getters on the item, not from raw fields.
			subtitleView.setText(shopInfo.getShopLocationDisplayFormat());
			// Click listener
			setOnClickListener(new ShopClickListener(this, position, shopInfo));
		} else {
			// Image
			ImageLoader.load(getContext(), (String) null, shopImageView);
			// Texts
			titleView.setText("");
			subtitleView.setText("");
			// Click listener
			setOnClickListener(null);
		}
	}

	/**
	 * Static accessor that ShopClickListener uses to check for a listener before it forwards a
	 * click.
	 */
	public static ItemAdapter.ItemListener getListener(ShopItemView view) {
		return view.listener;
	}

}
