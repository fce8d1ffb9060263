/*
 * Binds a ProductInfo to a product row: its image, its title, and either the plain price or a
 * discounted price shown beside the original. A null item resets the row to an empty placeholder.
 * The view fields are assigned by a subclass's view binding and must be set before bindItem runs.
 */
package app.product.view;

import android.content.Context;
import android.widget.ImageView;

import com.zalbevan.modules.marketplace.model.ProductInfo;
import com.base.widget.CustomFontTextView;

import app.util.ImageLoader;
import app.api.request.BaseItemView;
import app.api.request.ItemAdapter;

import java.text.DecimalFormat;
import java.util.Locale;

public class ProductItemView extends BaseItemView<ProductInfo> {
    public ImageView image;
    public CustomFontTextView title;
    public CustomFontTextView priceOriginal;
    public CustomFontTextView price;

    public ProductItemView(Context context) {
        super(context);
    }

    @Override
    public void bindItem(ProductInfo item, int position) {
        ProductInfo productInfo = (ProductInfo) item;
        if (productInfo != null) {
            ImageLoader.loadImage(getContext(), productInfo.getFirstProductImage(), image);
            title.setText(productInfo.getTitleDisplayFormat());
            // With a discount, priceOriginal shows the regular price and price shows the
            // discounted one; without one, priceOriginal is hidden.
            if (productInfo.isHasPriceDiscounted()) {
                priceOriginal.setVisibility(VISIBLE);
                priceOriginal.setText(productInfo.getPriceDisplayFormat());
                price.setText(productInfo.getPriceDiscountedDisplayFormat());
            } else {
                priceOriginal.setVisibility(GONE);
                price.setText(productInfo.getPriceDisplayFormat());
            }
            setOnClickListener(new ProductClickListener(this, position, productInfo));
        } else {
            ImageLoader.loadImage(getContext(), (String) null, image);
            title.setText("");
            // The placeholder formats 0.0 with #,##0, so the price reads "RM 0".
            DecimalFormat formatter = new DecimalFormat("#,##0");
            price.setText(String.format(Locale.ENGLISH, "%s %s", "RM", formatter.format(0.0)));
            priceOriginal.setVisibility(GONE);
            // Clearing the listener stops a reused row from opening the product it last showed.
            setOnClickListener(null);
        }
    }

    public static ItemAdapter.ItemListener getListener(ProductItemView view) {
        return view.listener;
    }
}
