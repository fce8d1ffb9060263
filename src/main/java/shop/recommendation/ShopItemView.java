package shop.recommendation;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dashboard.adapter.SybeTiaAdapter;

import com.base.widget.CustomFontTextView;

/**
 * Base card holding the click listener and the three views that ShopItemLayout binds. The view
 * fields are null until that binding runs.
 */
public class ShopItemView extends LinearLayout {
    public SybeTiaAdapter.ShopClickListener listener;

    public ImageView packageImage;

    public CustomFontTextView titleText;

    public CustomFontTextView subTitleText;

    public ShopItemView(Context context) {
        super(context);
    }

}
