/*
 * Shared state and behaviour for the product detail screen: the product being shown, the image
 * pager with its dot indicators, and the text views for title, prices, stock and description.
 * Subclasses bind the views and fill productInfo. This class switches the dots on page changes,
 * handles the back click and sets up the app bar with logo, back icon and title.
 */
package app.ui.marketplace;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zalbevan.modules.marketplace.model.ProductInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.widget.viewpager.UltimateViewPager;

import app.api.request.BaseFragment;
import app.ui.marketplace.adapter.ProductImagePagerAdapter;

import java.util.List;

public class ProductDetailBaseFragment extends BaseFragment implements ProductImagePagerAdapter.ProductImageCallback {
  public ProductInfo productInfo;

  public ProductImagePagerAdapter imageAdapter;

  public UltimateViewPager imagePager;
  public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {
      // Marks the dot at the selected position and resets all others, and does nothing until
      // indicatorViews exists. E.g. selecting page 2 of 3 sets dot 2 selected and dots 0 and 1
      // unselected. A position past the end of the list throws inside get; that is caught and
      // printed, and the dots stay unchanged.
      if (indicatorViews != null) {
        try {
          indicatorViews.get(position).setImageDrawable(selectedIndicator);

          for (int i = 0; i < indicatorViews.size(); i++) {
            if (i != position) {
              indicatorViews.get(i).setImageDrawable(unselectedIndicator);
            }
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
  };

  public LinearLayout indicatorContainer;
  public float indicatorMargin;
  public Drawable selectedIndicator;
  public Drawable unselectedIndicator;
  public List<ImageView> indicatorViews;

  public CustomFontTextView titleView;
  public CustomFontTextView priceView;
  public CustomFontTextView originalPriceView;
  public CustomFontTextView totalAvailableView;
  public CustomFontTextView descriptionView;

  public LinearLayout bottomContainer;

  /**
   * Handles clicks by view id; the back view navigates back with no result bundle.
   */
  public void onViewClick(View view) {
    if (view.getId() == R.id.text_view_back) {
      navigateBack((Bundle) null);
    }
  }

  @Override
  public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
    setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
    setNavigationIcon(getBackIcon());
    setToolbarTitle(getString(R.string.__t_product_information));
  }
}
