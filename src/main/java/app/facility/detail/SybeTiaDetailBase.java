/*
 * Shared behaviour for the shop detail screen. It holds view references that a subclass fills in,
 * a page listener that keeps the image indicator dots in step with the image pager, and the
 * toolbar setup. It also handles clicks for calling, messaging, directions and the product image
 * preview. The shop is read from sybeTia, and each click action does nothing while it is null.
 */
package app.facility.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.widget.viewpager.UltimateViewPager;

import app.util.StringUtils;
import app.api.request.BaseFragment;
import app.api.request.ItemAdapter;
import app.medical.adapter.ShopImagePagerAdapter;
import app.sybetia.items.ProductImageItemView;
import image.preview.ImagePreviewFragment;

import java.util.List;

public class SybeTiaDetailBase extends BaseFragment implements
    ShopImagePagerAdapter.ShopImageListener, ItemAdapter.ItemListener {

    public UltimateViewPager shopPager;
    public LinearLayout indicatorContainer;
    public CustomFontTextView shopTitleView;
    public CustomFontTextView picNameView;
    public CustomFontTextView contactView;
    public CustomFontTextView locationView;
    public CustomFontTextView businessHoursView;
    public CustomFontTextView descriptionView;
    public ImageView firstProductImageView;
    public RecyclerView productImagesList;
    public CustomFontTextView serviceInstructionsView;
    public LinearLayout bottomContainer;

    /**
     * Margin in pixels, applied to the left and right of every indicator dot once cast to int.
     */
    public float indicatorMargin;
    /**
     * One dot per shop image, in pager order; null until the subclass builds them.
     */
    public List<ImageView> indicatorViews;
    public Drawable selectedIndicatorDrawable;
    public Drawable unselectedIndicatorDrawable;
    public ShopImagePagerAdapter imageAdapter;
    public ItemAdapter<Object, ProductImageItemView> productImageAdapter;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float posOffset, int posOffPx) {
            // Do nothing
        }

        // Called when a page becomes selected
        @Override
        public void onPageSelected(int position) {
            // Marks the dot at the new position and resets all the others. A position with no dot
            // throws inside the try and is only logged.
            if (indicatorViews != null) {
                try {
                    indicatorViews.get(position).setImageDrawable(selectedIndicatorDrawable);
                    final int indicatorSize = indicatorViews.size();
                    for (int indicatorIndex = 0; indicatorIndex < indicatorSize; indicatorIndex++) {
                        if (indicatorIndex != position) {
                            indicatorViews.get(indicatorIndex).setImageDrawable(unselectedIndicatorDrawable);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Do nothing
        }
    };

    /**
     * Shop shown on this screen; null when the fragment was opened without shop data.
     */
    public SybeTiaInfo sybeTia;

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        Drawable tbLogoDrawable = ContextCompat.getDrawable(this.context, R.drawable.img_logo_top);
        setToolbarLogo(tbLogoDrawable);
        setNavigationIcon(getBackIcon());
        setToolbarTitle(getString(R.string.__t_medical_shop_detail));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view_call: {
                if (this.sybeTia != null) {
                    callPhone(this.sybeTia.getPicContact());
                }
                break;
            } case R.id.image_view_contact: {
                if (this.sybeTia != null) {
                    // Prefixes the stored contact with a plus sign, so 123 becomes +123, before
                    // handing it to openWhatsApp.
                    String contactNo = new StringBuilder("+").append(this.sybeTia.getPicContact()).toString();
                    openWhatsApp(contactNo);
                }
                break;
            } case R.id.text_view_get_direction: {
                if (this.sybeTia != null) {
                    openMap(this.sybeTia.getLatitude(), this.sybeTia.getLongitude(),
                        this.sybeTia.getShopLocation());
                }
                break;
            } case R.id.image_view_first_product_image: {
                // The large image shows the first product image, so the preview starts at index 0.
                showProductImages(0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the image preview over all product images, starting at imagePosition, with the list
     * passed as a JSON string. It does nothing without a shop or when there are no product images.
     */
    public final void showProductImages(int imagePosition) {
        if (this.sybeTia != null) {
            List<String> imagePaths = this.sybeTia.getProductImages();
            if (!StringUtils.isListEmpty(imagePaths)) {
                ImagePreviewFragment.ImagePreviewFragmentBuilder builder = ImagePreviewFragment.builder();
                builder.args().putInt("ARG_IMAGE_POSITION", imagePosition);
                String imagesJson = JsonUtils.toJson(imagePaths);
                builder.setImagesJson(imagesJson);
                navigate(true, false, builder.build());
            }
        }
    }

    @Override
    public void onItemClick(int position, Object item) {
        String productImage = (String) item;
        // The thumbnail list leaves out the first product image, so list position p is p + 1 in
        // the full list: tapping thumbnail 0 opens the preview at 1.
        showProductImages(position + 1);
    }
}
