/*
 * Abstract row view that keeps an ItemAdapter listener and leaves bindItem to draw one item at a
 * given position.
 */
package app.api.request;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class BaseItemView<O> extends LinearLayout {
	public ItemAdapter.ItemListener listener;

	public BaseItemView(Context context) {
		super(context);
	}

	public void setListener(ItemAdapter.ItemListener listener) {
		this.listener = listener;
	}

	public abstract void bindItem(O item, int position);
}
