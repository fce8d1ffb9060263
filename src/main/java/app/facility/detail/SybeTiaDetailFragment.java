/*
 * Builds the shop detail screen from a shop object passed in the arguments. onCreate loads the
 * indicator margin and drawables, unwraps the shop, and installs this fragment's view notifier.
 * onViewCreated then triggers onViewChanged, which binds every view and wires the click targets to
 * onClick in SybeTiaDetailBase. It also fills the image pager, indicator dots, text fields and
 * product thumbnails. Without a shop, the bottom container is hidden and no content is filled in.
 * Click handling and dot updates live in the parent class; this class only supplies views and
 * data.
 */
package app.facility.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.modules.sybetia.model.SybeTiaInfo;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lib.widget.viewpager.UltimateViewPager;

import app.ui.AppServiceLocator;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.api.request.ItemAdapter;
import app.api.request.ServiceContainer;
import app.medical.adapter.ShopImagePagerAdapter;
import app.sybetia.items.ProductImageItemView;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SybeTiaDetailFragment extends SybeTiaDetailBase implements HasViews, OnViewChangedListener {

    /**
     * Root of the inflated layout. It is set in onCreateView and cleared in onDestroyView, so
     * a(int) returns null outside that window.
     */
    public View rootView;
    public final OnViewChangedNotifier viewLifecycle = new OnViewChangedNotifier();

    public SybeTiaDetailFragment() {
        new HashMap();
    }

    public static SybeTiaDetailFragmentBuilder newBuilder() {
        return new SybeTiaDetailFragmentBuilder();
    }

    /**
     * Looks up a view under rootView, or returns null before the view exists or after it is
     * destroyed.
     */
    public <T extends View> T a(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replaced notifier is kept and restored at the end, so this fragment's notifier is
        // current only while onCreate runs and this fragment registers.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(this.viewLifecycle);
        Resources res = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded before any view exists, because the binding in a builds the dots from this margin
        // and both drawables.
        indicatorMargin = res.getDimension(R.dimen._3sdp);
        selectedIndicatorDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_indicator_image_selected);
        unselectedIndicatorDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_indicator_image_non_selected);

        Bundle bundle = getArguments();
        // Without this argument sybeTia stays null and the bottom container is hidden.
        if (bundle != null && bundle.containsKey("ARG_MEDICAL_SHOP_INFO")) {
            // The argument holds a Parceler wrapper, unwrapped here back into the shop object.
            this.sybeTia = (SybeTiaInfo) Parcels.unwrap(bundle.getParcelable("ARG_MEDICAL_SHOP_INFO"));
        }

        this.serviceLocator = AppServiceLocator.getInstance(getActivity());
        this.presenter = new ServiceContainer<>(getActivity(), this);
        // Runs after the service locator and presenter are set.
        init();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent class's view when it returns one, otherwise inflates the shop detail
        // layout.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_medical_shop_detail, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the destroyed hierarchy is not held; a new set is bound on
        // the next onViewCreated.
        this.rootView = null;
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
        shopPager = null;
        indicatorContainer = null;
        shopTitleView = null;
        picNameView = null;
        contactView = null;
        locationView = null;
        businessHoursView = null;
        descriptionView = null;
        firstProductImageView = null;
        productImagesList = null;
        serviceInstructionsView = null;
        bottomContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which binds views and fills in the shop.
        this.viewLifecycle.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return a(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a(this);
    }

    /**
     * Runs on every view creation. It binds all views and then fills them from sybeTia, so a
     * recreated view shows the same content again.
     */
    public void a(SybeTiaDetailFragment source) {
        toolbarLayout = (LinearLayout) source.a(R.id.linear_layout_toolbar);
        appBarLayout = (AppBarLayout) source.a(R.id.app_bar_layout);
        toolbar = (Toolbar) source.a(R.id.toolbar);
        loadingLayout = (RelativeLayout) source.a(R.id.relative_layout_progress_bar_container);
        progressBar = (ProgressBar) source.a(R.id.progress_bar_loading);
        materialProgressBar = (MaterialProgressBar) source.a(R.id.progress_bar_horizontal);
        messageLayout = (LinearLayout) source.a(R.id.linear_layout_exception_container);
        messageIcon = (ImageView) source.a(R.id.image_view_exception_icon);
        messageTitle = (TextView) source.a(R.id.text_view_exception_message);
        messageAction = (TextView) source.a(R.id.text_view_exception_button);
        shopPager = (UltimateViewPager) source.a(R.id.view_pager_shop_images);
        indicatorContainer = (LinearLayout) source.a(R.id.linear_layout_shop_images_indicator);
        shopTitleView = (CustomFontTextView) source.a(R.id.text_view_shop_title);
        picNameView = (CustomFontTextView) source.a(R.id.text_view_pic_name_position);
        contactView = (CustomFontTextView) source.a(R.id.text_view_contact);
        locationView = (CustomFontTextView) source.a(R.id.text_view_location);
        businessHoursView = (CustomFontTextView) source.a(R.id.text_view_business_hrs);
        descriptionView = (CustomFontTextView) source.a(R.id.text_view_description);
        firstProductImageView = (ImageView) source.a(R.id.image_view_first_product_image);
        productImagesList = (RecyclerView) source.a(R.id.recycler_view_product_images);
        serviceInstructionsView = (CustomFontTextView) source.a(R.id.text_view_services_instructions);
        bottomContainer = (LinearLayout) source.a(R.id.linear_layout_bottom_container);

        // These three views are looked up only to attach listeners. Every listener forwards to
        // onClick, which tells the views apart by id.
        View call = source.a(R.id.image_view_call);
        View contact = source.a(R.id.image_view_contact);
        View getDirection = source.a(R.id.text_view_get_direction);

        // Each target gets a listener only when the layout contains it.
        if (call != null) {
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View obj) {
                    SybeTiaDetailFragment.this.onClick(obj);
                }
            });
        }
        if (contact != null) {
            contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View obj) {
                    SybeTiaDetailFragment.this.onClick(obj);
                }
            });
        }
        if (getDirection != null) {
            getDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View obj) {
                    SybeTiaDetailFragment.this.onClick(obj);
                }
            });
        }
        if (this.firstProductImageView != null) {
            firstProductImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View obj) {
                    SybeTiaDetailFragment.this.onClick(obj);
                }
            });
        }

        if (this.sybeTia != null) {
            List<String> shopImages = this.sybeTia.getShopImages();
            // The adapter gets this fragment as its image listener. It is created for any shop,
            // but attached to the pager only when there are shop images.
            this.imageAdapter = new ShopImagePagerAdapter(this.context, this);
            if (!StringUtils.isListEmpty(shopImages)) {
                this.imageAdapter.setImages(shopImages);
                // Asks the pager's parents not to intercept touch events, so swipes reach the
                // pager.
                this.shopPager.requestDisallowInterceptTouchEvent(true);
                // The base class's pageChangeListener moves the selected dot as pages change.
                this.shopPager.addOnPageChangeListener(this.pageChangeListener);
                this.shopPager.setAdapter(this.imageAdapter);
                // One dot for each page the adapter reports.
                final int indicatorCount = this.imageAdapter.getCount();
                // Old dots are removed and a new list is made, so a rebind does not add a second
                // row.
                this.indicatorContainer.removeAllViews();
                this.indicatorViews = new ArrayList();
                LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int margin = (int) this.indicatorMargin;
                // The same margin on both sides leaves twice the margin between neighbouring dots.
                indicatorParams.setMargins(margin, 0, margin, 0);
                indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                for (int indicatorIndex = 0; indicatorIndex < indicatorCount; indicatorIndex++) {
                    ImageView indicatorView = new ImageView(this.context);
                    indicatorView.setImageDrawable(this.unselectedIndicatorDrawable);
                    this.indicatorViews.add(indicatorView);
                    this.indicatorContainer.addView(indicatorView, indicatorParams);
                }
                // Shows the first page and marks its dot as selected.
                this.shopPager.setCurrentItem(0);
                if (!StringUtils.isListEmpty(this.indicatorViews)) {
                    this.indicatorViews.get(0).setImageDrawable(this.selectedIndicatorDrawable);
                }
                // Three images show three dots with the first selected; a single image hides the
                // row.
                this.indicatorContainer.setVisibility(indicatorCount > 1 ? View.VISIBLE : View.GONE);
            }
            this.shopTitleView.setText(sybeTia.getShopTitleDisplayFormat());
            this.picNameView.setText(sybeTia.getPicNameAndPositionDisplayFormat());
            this.contactView.setText(sybeTia.getPicContactDisplayFormat());
            this.locationView.setText(sybeTia.getShopLocationDisplayFormat());
            // Each text field takes its value from the shop's display-format getter; the
            // business-hours getter also needs the context.
            this.businessHoursView.setText(sybeTia.getBusinessHrsDisplayFormat(context));
            this.descriptionView.setText(sybeTia.getDescriptionDisplayFormat());
            this.serviceInstructionsView.setText(sybeTia.getServiceInstructionsDisplayFormat());
            String firstProductImage = sybeTia.getFirstProductImage();
            // The first product image goes into the large image view; the thumbnail list below
            // holds the rest.
            ImageLoader.load(this.context, firstProductImage, firstProductImageView);

            // Each thumbnail is a ProductImageItemView. Taps reach onItemClick in the base class
            // with the list position.
            this.productImageAdapter = new ItemAdapter<>(this.context,
                5, ProductImageItemView.class, this);
            List<String> productImages = sybeTia.getProductImagesWithoutFirst();
            this.productImageAdapter.setItems(productImages);
            // Same touch request as for the image pager, here for the thumbnail list.
            this.productImagesList.requestDisallowInterceptTouchEvent(true);
            setupList(productImageAdapter, productImagesList, null);
            this.bottomContainer.setVisibility(View.VISIBLE);
        } else {
            this.bottomContainer.setVisibility(View.GONE);
        }
        setupToolbar();
    }

    /**
     * Callers put the shop under ARG_MEDICAL_SHOP_INFO as a Parceler-wrapped parcelable; onCreate
     * unwraps it from there.
     */
    public static class SybeTiaDetailFragmentBuilder extends FragmentBuilder<SybeTiaDetailFragmentBuilder, SybeTiaDetailBase> {
        @Override
        public SybeTiaDetailBase build() {
            SybeTiaDetailFragment fragment = new SybeTiaDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
