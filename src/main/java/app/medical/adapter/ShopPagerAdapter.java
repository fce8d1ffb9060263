/*
 * Shows shops as swipeable cards, each with the shop's first image, its title and its service
 * instructions. setShops copies the list and refreshes the pager. Because every page reports
 * POSITION_NONE, all cards are rebuilt from the new list. Tapping a card asks the listener to open
 * that shop's details.
 */
package app.medical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.zalbevan.patient.R;

import app.util.ImageLoader;
import app.util.StringUtils;
import app.facility.detail.SybeTiaMapBaseFragment;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopPagerAdapter extends PagerAdapter {
    /**
     * Null until setShops gets a non-empty list; while it is null, getCount returns 0, so
     * instantiateItem never reads it.
     */
    public List<SybeTiaInfo> shops;
    public Context context;
    public ShopSelectListener listener;

    public ShopPagerAdapter(Context context, ShopSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_medical_location_info, null);
        ImageView imageView = view.findViewById(R.id.image_view_location_info);
        TextView tvTitle = view.findViewById(R.id.text_view_title);
        TextView tvSubTitle = view.findViewById(R.id.text_view_sub_title);

        final SybeTiaInfo shop = shops.get(position);
        // A null shop keeps the layout defaults, yet the click below still passes null to
        // openShopDetails.
        if (shop != null) {
            String url = shop.getFirstShopImage();
            // Empty or valid URLs go to loadImage; any other string is loaded as a local path, the
            // same way the location cards do it.
            if (StringUtils.isEmpty(url) || URLUtil.isValidUrl(url)) {
                ImageLoader.loadImage(context, url, imageView);
            } else {
                ImageLoader.loadImageFromPath(context, url, imageView);
            }
            tvTitle.setText(shop.getShopTitleDisplayFormat());
            tvSubTitle.setText(shop.getServiceInstructionsDisplayFormat());
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be a SybeTiaMapBaseFragment, or the cast throws on click.
                if (listener != null) {
                    ((SybeTiaMapBaseFragment) listener).openShopDetails(shop);
                }
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE, so each card is rebuilt after notifyDataSetChanged.
        return -2;
    }


    @Override
    public int getCount() {
        return shops != null ? shops.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface ShopSelectListener {
    }

    public void setShops(List<SybeTiaInfo> shops) {
        // Non-empty input is copied. Null or empty input clears the held copy, or leaves it null,
        // so the pager shows zero cards after the refresh.
        if (StringUtils.isEmpty(shops)) {
            if (this.shops != null) {
                this.shops.clear();
            }
        } else {
            this.shops = new ArrayList<>(shops);
        }
        notifyDataSetChanged();
    }
}
