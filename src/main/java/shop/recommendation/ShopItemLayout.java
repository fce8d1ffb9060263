package shop.recommendation;

import android.content.Context;
import android.view.View;

import com.zalbevan.patient.R;

public final class ShopItemLayout
    extends ShopItemView
    implements j.a.a.c.a_2, j.a.a.c.b_2
{

    public boolean inflated = false;
    public final j.a.a.c.c_2 viewFinder = new j.a.a.c.c_2();

    public ShopItemLayout(Context context) {
        super(context);
        // Saves the static binder and restores it after registering, so other views being built at
        // the same time keep theirs.
        j.a.a.c.c_2 previousBinder = j.a.a.c.c_2.b;
        j.a.a.c.c_2.b = viewFinder;
        j.a.a.c.c_2.a((j.a.a.c.b_2) this);
        j.a.a.c.c_2.b = previousBinder;
    }

    @Override
    public <T extends View> T a(int resourceId) {
        // Looks only inside this view's own hierarchy.
        return (T) findViewById(resourceId);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding run once even if onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_recommendation, this);
            // Binding must follow inflation, or the lookups find no views.
            viewFinder.a((j.a.a.c.a_2) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void a(j.a.a.c.a_2 provider) {
        packageImage = provider.a(R.id.image_view_package);
        titleText = provider.a(R.id.text_view_title);
        subTitleText = provider.a(R.id.text_view_sub_title);
    }
}
