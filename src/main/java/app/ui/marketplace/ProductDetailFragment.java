/*
 * Product detail screen that reads the product passed in its arguments and binds the detail
 * layout. It fills an image pager with page dots, plus the title, price, stock and description
 * views. onCreate loads the indicator resources, unwraps productInfo from the ARG_PRODUCT_INFO
 * parcel and registers this fragment on its own binder. onCreateView keeps the parent's view or
 * inflates the detail layout. onViewCreated fires the binder so onViewChanged runs the finder,
 * which looks up views, wires clicks and renders the product. onDestroyView drops all view
 * references.
 */
package app.ui.marketplace;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zalbevan.modules.marketplace.model.ProductInfo;
import com.zalbevan.patient.R;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;
import app.ui.marketplace.adapter.ProductImagePagerAdapter;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductDetailFragment extends ProductDetailBaseFragment implements HasViews, OnViewChangedListener {
  public View contentView;
  public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public ProductDetailFragment() {
    new HashMap<>();
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T a(int id) {
    // Lookups return null while contentView is unset, that is before onCreateView or after
    // onDestroyView.
    return contentView == null ? null : (T) contentView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Saves the current notifier and installs this fragment's binder so the registration below
    // attaches to it; the saved notifier is restored after super.onCreate.
    OnViewChangedNotifier lastBinder = OnViewChangedNotifier.replaceNotifier(null);
    OnViewChangedNotifier.replaceNotifier(binder);
    Resources resources = getActivity().getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);

    // The margin and both dot drawables are loaded here, before the views are bound, because the
    // finder uses them to build the indicator.
    indicatorMargin = resources.getDimension(R.dimen._3sdp);
    selectedIndicator = ContextCompat.getDrawable(getActivity(), R.drawable.shape_indicator_image_selected);
    unselectedIndicator = ContextCompat.getDrawable(getActivity(), R.drawable.shape_indicator_image_non_selected);

    Bundle args = getArguments();

    // Without arguments or the key, productInfo stays null, and the finder later hides the bottom
    // container and skips all product rendering.
    if (args != null) {
      if (args.containsKey("ARG_PRODUCT_INFO")) {
        productInfo = (ProductInfo) Parcels.unwrap(args.getParcelable("ARG_PRODUCT_INFO"));
      }
    }

    serviceLocator = AppServiceLocator.getInstance(getActivity());
    presenter = new ServiceContainer<>(getActivity(), this);

    init();

    super.onCreate(savedInstanceState);

    OnViewChangedNotifier.replaceNotifier(lastBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = super.onCreateView(inflater, container, savedInstanceState);

    // The detail layout is inflated only when the superclass returns no view.
    if (contentView == null) {
      contentView = inflater.inflate(R.layout.fragment_product_detail, container, false);
    }

    return contentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing contentView makes later lookups return null, and the view fields are dropped so
    // they don't keep the destroyed hierarchy alive.
    contentView = null;
    toolbarLayout = null;
    appBarLayout = null;
    toolbar = null;
    loadingLayout = null;
    progressBar = null;
    materialProgressBar = null;
    messageLayout = null;
    messageIcon = null;
    messageTitle = null;
    messageAction = null;
    imagePager = null;
    indicatorContainer = null;
    titleView = null;
    priceView = null;
    originalPriceView = null;
    totalAvailableView = null;
    descriptionView = null;
    bottomContainer = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binder.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return a(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    a(this);
  }

  public void a(ProductDetailFragment finder) {
    toolbarLayout = finder.a(R.id.linear_layout_toolbar);
    appBarLayout = finder.a(R.id.app_bar_layout);
    toolbar = finder.a(R.id.toolbar);
    loadingLayout = finder.a(R.id.relative_layout_progress_bar_container);
    progressBar = finder.a(R.id.progress_bar_loading);
    materialProgressBar = finder.a(R.id.progress_bar_horizontal);
    messageLayout = finder.a(R.id.linear_layout_exception_container);
    messageIcon = finder.a(R.id.image_view_exception_icon);
    messageTitle = finder.a(R.id.text_view_exception_message);
    messageAction = finder.a(R.id.text_view_exception_button);
    imagePager = finder.a(R.id.view_pager_product_images);
    indicatorContainer = finder.a(R.id.linear_layout_product_images_indicator);

    titleView = finder.a(R.id.text_view_product_title);
    priceView = finder.a(R.id.text_view_price);
    originalPriceView = finder.a(R.id.text_view_original_price);
    totalAvailableView = finder.a(R.id.text_view_total_available);
    descriptionView = finder.a(R.id.text_view_description);

    bottomContainer = finder.a(R.id.linear_layout_bottom_container);

    View backView = finder.a(R.id.text_view_back);
    View addToCartView = finder.a(R.id.text_view_add_to_cart);

    // Back and add-to-cart both route to onViewClick; each is wired only if the layout contains
    // it.
    if (backView != null) {
      backView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onViewClick(v);
        }
      });
    }

    if (addToCartView != null) {
      addToCartView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onViewClick(v);
        }
      });
    }

    if (productInfo != null) {
      List<String> imageUrls = productInfo.getImages();
      imageAdapter = new ProductImagePagerAdapter(context, this);

      // The pager and dots are set up only when the product has images; with none, the pager gets
      // no adapter and the indicator container is left as it was.
      if (!StringUtils.isEmpty(imageUrls)) {
        imageAdapter.setImageUrls(imageUrls);

        imagePager.requestDisallowInterceptTouchEvent(true);
        imagePager.addOnPageChangeListener(pageChangeListener);
        imagePager.setAdapter(imageAdapter);

        // One dot is created per image, so count is the number of image URLs.
        int count = imageAdapter.getCount();

        // Refresh image indicator
        indicatorContainer.removeAllViews();
        // The container is emptied and the list recreated first, so binding again leaves no dots
        // from an earlier product.
        indicatorViews = new ArrayList<>();

        // Setup image indicator
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The float margin is truncated to whole pixels on both sides, e.g. 4.7 becomes 4; one
        // params object is shared by every dot.
        lParams.setMargins((int) indicatorMargin, 0, (int) indicatorMargin, 0);
        lParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

        for (int i = 0; i < count; i++) {
          ImageView imageView = new ImageView(context);
          imageView.setImageDrawable(unselectedIndicator);

          indicatorViews.add(imageView);
          indicatorContainer.addView(imageView, lParams);
        }

        // The first dot is marked selected by hand to match page 0.
        imagePager.setCurrentItem(0);

        if (!StringUtils.isEmpty(indicatorViews)) {
          indicatorViews.get(0).setImageDrawable(selectedIndicator);
        }

        // Dots show only when there is more than one image: 3 images show three dots, while a
        // single image hides the container.
        indicatorContainer.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
      }

      titleView.setText(productInfo.getTitleDisplayFormat());

      // With a discount, the original price goes to its own view and priceView gets the discounted
      // price; otherwise priceView gets the regular price and the original price view is hidden.
      if (productInfo.isHasPriceDiscounted()) {
        originalPriceView.setVisibility(View.VISIBLE);
        originalPriceView.setText(productInfo.getPriceDisplayFormat());

        priceView.setText(productInfo.getPriceDiscountedDisplayFormat());
      } else {
        originalPriceView.setVisibility(View.GONE);

        priceView.setText(productInfo.getPriceDisplayFormat());
      }

      totalAvailableView.setText(getString(R.string.__t_product_total_available, productInfo.getTotalAvailableDisplayFormat()));
      descriptionView.setText(productInfo.getDescriptionDisplayFormat());

      // The bottom container is visible only when a product is present.
      bottomContainer.setVisibility(View.VISIBLE);
    } else {
      bottomContainer.setVisibility(View.GONE);
    }

    // Toolbar setup runs after every view field is bound.
    setupToolbar();
  }

  public static class Builder extends FragmentBuilder<Builder, ProductDetailBaseFragment> {
    @Override
    public ProductDetailBaseFragment build() {
      // Returns a ProductDetailFragment under the base type, carrying the collected args.
      ProductDetailFragment fragment = new ProductDetailFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
