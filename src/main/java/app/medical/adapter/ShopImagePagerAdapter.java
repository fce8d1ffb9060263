/*
 * Pages through a list of shop image URLs, one image per page. setImages installs a list and
 * refreshes the pager. Each page loads its image and, when it has a URL, opens an image preview
 * through the listener on tap, starting at that page's index.
 */
package app.medical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.zalbevan.patient.R;

import app.util.ImageLoader;
import app.util.StringUtils;
import image.preview.ImagePreviewFragment;
import app.facility.detail.JsonUtils;
import app.facility.detail.SybeTiaDetailBase;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ShopImagePagerAdapter extends PagerAdapter {
    /**
     * The caller's own list is held here, not a copy, so changes made to it elsewhere show up here
     * without a notifyDataSetChanged call.
     */
    public List<String> imageUrls;
    public Context context;
    public ShopImageListener listener;

    public ShopImagePagerAdapter(Context context, ShopImageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflating against the container without attaching gives the item the container's layout
        // params; addView below attaches it.
        View item = LayoutInflater.from(context).inflate(R.layout.item_medical_shop_image, container, false);
        String imageUrl = imageUrls.get(position);
        ImageView imageView = item.findViewById(R.id.image_view_shop_image);
        // An empty URL loads the null placeholder and sets no click listener, so that page cannot
        // open the preview.
        if (!StringUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImage(context, imageUrl, imageView);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener must be a SybeTiaDetailBase. The preview uses the
                        // shop's current image list, not the list this pager holds.
                        SybeTiaDetailBase detail = (SybeTiaDetailBase) listener;
                        SybeTiaInfo shopInfo = detail.sybeTia;
                        if (shopInfo != null) {
                            List<String> shopImages = shopInfo.getShopImages();
                            if (!StringUtils.isEmpty(shopImages)) {
                                ImagePreviewFragment.ImagePreviewFragmentBuilder builder = ImagePreviewFragment.builder();
                                // The page index becomes the preview's starting index into the
                                // shop's image list, so tapping page 3 opens the preview at shop
                                // image 3.
                                builder.args().putInt("ARG_IMAGE_POSITION", position);
                                builder.setImagesJson(JsonUtils.toJson(shopImages));
                                detail.navigate(true, false, builder.build());
                            }
                        }
                    }
                }
            });
        } else {
            ImageLoader.loadImage(context, (String) null, imageView);
        }
        container.addView(item);
        return item;
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE, so every page is rebuilt after notifyDataSetChanged.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setImages(List<String> imageUrls) {
        // Null or empty input is ignored: the pager keeps its previous images and is not
        // refreshed, so this method cannot clear the pager.
        if (!StringUtils.isEmpty(imageUrls)) {
            this.imageUrls = imageUrls;
            notifyDataSetChanged();
        }
    }

    public interface ShopImageListener {
    }
}
