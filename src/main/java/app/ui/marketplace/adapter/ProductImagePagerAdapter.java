/*
 * Pager adapter that shows one product image per page and opens the image preview fragment when a
 * page is tapped. setImageUrls replaces the list only when it is non-empty and tells the pager to
 * rebuild. Each page is inflated on demand, loaded through ImageLoader and removed on destroy. The
 * listener also supplies the product and the navigation used for the preview.
 */
package app.ui.marketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zalbevan.patient.R;

import app.util.ImageLoader;
import app.util.StringUtils;

import app.ui.marketplace.ProductDetailBaseFragment;
import image.preview.ImagePreviewFragment;

import java.util.List;

public class ProductImagePagerAdapter extends PagerAdapter {
  public Context context;
  public ProductImageCallback listener;

  public List<String> imageUrls;

  public ProductImagePagerAdapter(Context context, ProductImageCallback listener) {
    this.context = context;
    this.listener = listener;
  }

  public void setImageUrls(List<String> imageUrls) {
    // A null or empty list is ignored, so the previous images stay and the pager is not notified.
    if (!StringUtils.isEmpty(imageUrls)) {
      this.imageUrls = imageUrls;

      notifyDataSetChanged();
    }
  }

  // Always recreate the pages when the data changes
  @Override
  public int getItemPosition(Object o) {
    return -2;
  }

  @Override
  public int getCount() {
    // There are zero pages until URLs have been set.
    return imageUrls != null ? imageUrls.size() : 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_product_detail_image, container, false);

    final String imageUrl = imageUrls.get(position);
    ImageView productImageView = itemLayout.findViewById(R.id.image_view_product_image);

    // Pages with an empty URL load a null image and get no click handler.
    if (!StringUtils.isEmpty(imageUrl)) {
      ImageLoader.load(context, imageUrl, productImageView);

      itemLayout.setOnClickListener(view -> {
        if (listener != null) {
          // The listener must be a ProductDetailBaseFragment for this cast to work. The preview
          // reads that fragment's product images, not this adapter's list, and serializes them to
          // JSON through its gson.
          ProductDetailBaseFragment fragment = (ProductDetailBaseFragment) listener;

          if (fragment.productInfo != null) {
            List<String> imageUrls = fragment.productInfo.getImages();

            if (!StringUtils.isEmpty(imageUrls)) {
              ImagePreviewFragment.ImagePreviewFragmentBuilder builder = ImagePreviewFragment.builder();
              // The tapped page becomes the preview's starting image, e.g. tapping page 2 opens
              // the preview at index 2.
              builder.setImagePosition(position);
              builder.setImagesJson(fragment.gson.toJson(imageUrls));

              fragment.navigate(true, false, builder.build());
            }
          }
        }
      });
    } else {
      ImageLoader.load(context, (String) null, productImageView);
    }

    container.addView(itemLayout);

    return itemLayout;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  public interface ProductImageCallback {

  }
}
