/*
 * Product list screen built on the shared list fragment. It creates an adapter of product item
 * views, replaces or appends products from each main response and opens the detail screen when an
 * item is tapped. The request builder is passed through unchanged, and a refresh shows the
 * coming-soon message.
 */
package app.ui.marketplace;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.modules.marketplace.model.ProductInfo;
import com.zalbevan.patient.R;
import com.google.android.material.appbar.AppBarLayout;

import app.api.request.BaseListFragment;
import app.api.request.ItemAdapter;
import app.network.request.MainRequest;
import app.product.view.ProductItemView;

import org.parceler.Parcels;

public class ProductListFragment extends BaseListFragment<ProductInfo, ProductItemView> implements ItemAdapter.ItemListener {

  @Override
  public void onItemClick(int position, Object item) {
    ProductInfo productInfo = (ProductInfo) item;

    ProductDetailFragment.Builder builder = ProductDetailFragment.builder();
    // The product is wrapped as a parcel under ARG_PRODUCT_INFO, the key the detail fragment
    // unwraps in onCreate, and the detail screen is then opened with those args.
    builder.args().putParcelable("ARG_PRODUCT_INFO", Parcels.wrap(productInfo));

    Fragment fragment = new ProductDetailFragment();
    fragment.setArguments(builder.args());

    navigate(true, false, fragment);
  }

  @Override
  public void onDataAppended(MainResponse response) {
    adapter.addItems(response.getProducts());
  }

  @Override
  public void onDataRefresh() {
    showMessageText(getString(R.string.__t_general_coming_soon));
  }

  @Override
  public void setupViews() {
    requestTag = "get-products";

    // The adapter builds ProductItemView rows and reports taps back to this fragment through
    // onItemClick.
    adapter = new ItemAdapter<>(context, 6, ProductItemView.class, this);
  }

  @Override
  public void onDataLoaded(MainResponse response) {
    adapter.setItems(response.getProducts());
  }

  @Override
  public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
    setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
  }

  @Override
  public MainRequest.MainRequestBuilder buildRequest(MainRequest.MainRequestBuilder builder) {
    return builder;
  }
}
