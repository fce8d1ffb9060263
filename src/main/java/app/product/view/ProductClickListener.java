/*
 * Click handler for a product row. It keeps the position and product captured at bind time and
 * forwards them to the owning view's item listener, if one is set when the click happens.
 */
package app.product.view;

import android.view.View;

import com.zalbevan.modules.marketplace.model.ProductInfo;

public class ProductClickListener implements View.OnClickListener {
    public final ProductInfo product;
    public final int position;
    public final ProductItemView owner;

    public ProductClickListener(ProductItemView owner, int position, ProductInfo product) {
        this.owner = owner;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        if (ProductItemView.getListener(owner) != null) {
            owner.listener.onItemClick(position, product);
        }
    }
}
