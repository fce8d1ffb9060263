/*
 * List adapter over LoadedContent that shows SybeTiaInfo items as shop rows. createView builds
 * each row in code and gives it the shared shopClickListener. bindView fills the image, title and
 * subtitle from one item and attaches a ShopItemClickListener for that item and position. setShops
 * swaps in a new list and notifies the list.
 */
package app.dashboard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo;

import shop.recommendation.ShopItemClickListener;
import shop.recommendation.ShopItemLayout;
import shop.recommendation.ShopItemView;
import core.list.LoadedContent;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds SybeTiaInfo items to ShopItemView rows created in code.
 */
public class SybeTiaAdapter extends LoadedContent {

    /**
     * This is copied into each row when createView builds it, so setting it later does not reach
     * rows that already exist.
     */
    public ShopClickListener shopClickListener;

    @Override
    public void bindView(View convertView, Object itemObject, int position) {
        ShopItemView shopItemView = (ShopItemView) convertView;
        final SybeTiaInfo shop = (SybeTiaInfo) itemObject;

        // A null item clears the image, both texts and the click listener, so a reused row shows
        // nothing left over from its previous item.
        if (shop == null) {
            ImageLoader.loadImage(shopItemView.getContext(), (String) null, shopItemView.packageImage);
            shopItemView.titleText.setText("");
            shopItemView.subTitleText.setText("");
            shopItemView.setOnClickListener(null);
            return;
        }

        ImageLoader.loadImage(shopItemView.getContext(), shop.getFirstShopImage(), shopItemView.packageImage);
        shopItemView.titleText.setText(shop.getShopTitleDisplayFormat());
        shopItemView.subTitleText.setText(shop.getServiceInstructionsDisplayFormat());

        // Add click listener
        shopItemView.setOnClickListener(new ShopItemClickListener(shopItemView, position, shop));
    }

    public void setShops(List<SybeTiaInfo> shops) {
        // A null list is ignored and the old items stay. An empty list is passed on like any other
        // list.
        if (shops != null) {
            setItems(shops);
            notifyDataSetChanged();
        }
    }

    @Override
    public View createView(ViewGroup parent, int position) {

        Context context = this.context;
        ShopItemLayout shopItemLayout = new ShopItemLayout(context);
        // This is called by hand because the row is built in code rather than inflated, so the
        // framework never calls onFinishInflate on it.
        shopItemLayout.onFinishInflate();
        shopItemLayout.listener = shopClickListener;
        return shopItemLayout;
    }

    public interface ShopClickListener {
    }
}
