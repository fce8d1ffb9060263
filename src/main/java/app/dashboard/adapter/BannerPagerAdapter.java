/*
 * ViewPager adapter that builds one page per LandingBannersInfo. instantiateItem inflates the page
 * and loads its image, and when the banner has an image it routes a tap to
 * DashboardFragment.onBannerClick with the page position and banner. setBanners swaps in a new
 * list and notifies the pager, and getItemPosition makes the pager rebuild its pages on every such
 * change.
 */
package app.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zalbevan.modules.dashboard.model.LandingBannersInfo;
import com.zalbevan.patient.R;

import app.dashboard.fragment.DashboardFragment;
import app.util.ImageLoader;
import app.util.StringUtils;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    public Context context;
    public List<LandingBannersInfo> banners;
    public BannerClickListener bannerClickListener;

    public BannerPagerAdapter(Context context, BannerClickListener bannerClickListener) {
        this.context = context;
        this.bannerClickListener = bannerClickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every existing page is stale, so after
        // notifyDataSetChanged all pages are destroyed and rebuilt from the new list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Stays zero until setBanners has accepted a list.
        return banners != null ? banners.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_landing_banner_slider, container, false);

        final int finalPosition = position;
        // This needs banners to be set; position runs from 0 to getCount() - 1.
        final LandingBannersInfo banner = banners.get(position);
        ImageView imageViewBanner = (ImageView) itemView.findViewById(R.id.image_view_banner);

        // A null banner, or one without an image, gets a null image load and no click listener, so
        // tapping it does nothing.
        if (banner == null || StringUtils.isEmpty(banner.getBannerImage())) {
            ImageLoader.loadImage(context, (String) null, imageViewBanner);
        } else {
            ImageLoader.loadImage(context, banner.getBannerImage(), imageViewBanner);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is cast to DashboardFragment here, so whatever is passed to the
                    // constructor must be one.
                    if (bannerClickListener == null) {
                        return;
                    }

                    ((DashboardFragment) bannerClickListener).onBannerClick(finalPosition, banner);
                }
            });
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setBanners(List<LandingBannersInfo> banners) {
        // Null or empty lists are ignored, which leaves the current banners and pages in place.
        if (StringUtils.isEmptyList(banners)) {
            return;
        }

        this.banners = banners;
        notifyDataSetChanged();
    }

    public interface BannerClickListener {
    }
}
