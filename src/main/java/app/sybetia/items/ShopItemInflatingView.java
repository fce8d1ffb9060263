/*
 * Shop cell that inflates its own content. The constructor registers the view on its own notifier,
 * and onFinishInflate inflates the shop item layout once and fires that notifier. onViewChanged
 * then looks up the image and both text views that ShopItemView.bindItem fills.
 */
package app.sybetia.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class ShopItemInflatingView extends ShopItemView implements HasViews, OnViewChangedListener {

	public boolean initialized = false;
	public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	public ShopItemInflatingView(Context context) {
		super(context);
		// Register with this view's notifier
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
		OnViewChangedNotifier.replaceNotifier(viewBinder);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Puts the previous notifier back, so later views register elsewhere.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public <T extends View> T a(int id) {
		return findViewById(id);
	}

	@Override public void onFinishInflate() {
		// The flag keeps a repeated onFinishInflate from adding the layout to this view again.
		if (!initialized) {
			initialized = true;
			inflate(getContext(), R.layout.item_medical_shop, this);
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

	/**
	 * Each lookup returns null for a missing id, and bindItem would then fail when it sets text on
	 * that view.
	 */
	public void a(ShopItemInflatingView finder) {
		shopImageView = (ImageView) finder.a(R.id.image_view_shop);
		titleView = (CustomFontTextView) finder.a(R.id.text_view_title);
		subtitleView = (CustomFontTextView) finder.a(R.id.text_view_sub_title);
	}
}
