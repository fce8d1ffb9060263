/*
 * Click handler for one shop card that opens the detail for that item's position and info through
 * the card's listener.
 */
package shop.recommendation;

import android.view.View;

import app.dashboard.adapter.SybeTiaAdapter;
import app.dashboard.fragment.DashboardFragment;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo;

public class ShopItemClickListener implements View.OnClickListener {
    public final ShopItemView card;
    public final int position;
    public final SybeTiaInfo info;

    public ShopItemClickListener(ShopItemView card, int position, SybeTiaInfo info) {
        this.card = card;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so it may be set after this handler is created. It
        // must be a DashboardFragment because of the cast below.
        SybeTiaAdapter.ShopClickListener listener = card.listener;
        if (listener != null) {
            ((DashboardFragment) listener).openSybeTiaDetail(position, info);
        }
    }
}
