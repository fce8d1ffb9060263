package app.product.view;

import android.content.Context;
import android.view.View;

import com.zalbevan.patient.R;

import j.a.a.c.a_2;
import j.a.a.c.b_2;
import j.a.a.c.c_2;

public final class ProductItemLayout extends ProductItemView implements a_2, b_2 {
    public boolean inflated = false;
    public final c_2 viewBinder = new c_2();

    public ProductItemLayout(Context context) {
        super(context);
        // Temporarily swap in this view's notifier so the registration below lands on it
        c_2 previousNotifier = c_2.b;
        c_2.b = viewBinder;
        c_2.a((b_2) this);
        c_2.b = previousNotifier;
    }

    @Override
    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to once; a second onFinishInflate would otherwise add the item
        // layout again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_product, this);
            viewBinder.a((a_2) this);
        }
        super.onFinishInflate();
    }

    /**
     * Fills the fields that bindItem uses; an id missing from item_product leaves its field null
     * and bindItem then fails.
     */
    @Override
    public void a(a_2 finder) {
        image = finder.a(R.id.image_view_product);
        title = finder.a(R.id.text_view_title);
        priceOriginal = finder.a(R.id.text_view_price_ori);
        price = finder.a(R.id.text_view_price);
    }
}
