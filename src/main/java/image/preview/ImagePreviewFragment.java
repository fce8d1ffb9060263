/*
 * Shows a swipeable, full-screen preview of images passed in as a JSON string, with a top section
 * that shows the current page count. The nested builder stores the start position and the JSON in
 * the fragment arguments. onCreate reads them back and hooks this fragment to its own
 * OnViewChangedNotifier. onViewCreated then fires that notifier, so view binding, pager setup and
 * animation loading all run once the layout exists. onDestroyView drops every view reference
 * again, so the next view creation binds from scratch.
 */
package image.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.zalbevan.patient.R;

import app.api.request.ServiceContainer;
import app.ui.AppServiceLocator;
import image.preview.adapter.ImagePagerAdapter;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fragment for image preview
 */
public final class ImagePreviewFragment
    extends ImagePreviewFragmentBase
    implements HasViews, OnViewChangedListener
{


    /**
     * Holds the view from onCreateView. It is null before that and after onDestroyView, and a(int)
     * returns null while it is.
     */
    public View rootView;

    public final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    public ImagePreviewFragment() {
        new HashMap<>();
    }

    /**
     * Looks up a child of rootView by id and returns null instead of throwing while no view
     * exists. The cast is unchecked, so the caller's expected type must match the layout.
     */
    public <T extends View> T a(int resourceId) {
        return rootView == null ? null : (T) rootView.findViewById(resourceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only for the length of onCreate. The previous one is
        // saved here and put back at the end, so registering this listener doesn't touch another
        // component's notifier.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewFinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The argument keys must match the ones the builder writes. A missing key leaves the field
        // at its default: initialPosition stays 0 and imagesJson stays null.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("ARG_IMAGE_POSITION")) {
                initialPosition = args.getInt("ARG_IMAGE_POSITION");
            }
            if (args.containsKey("ARG_IMAGES_IN_JSON")) {
                imagesJson = args.getString("ARG_IMAGES_IN_JSON");
            }
        }
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        FragmentActivity activity = getActivity();
        presenter = new ServiceContainer<>(activity, this);
        init();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View createdView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_image_preview when the parent class supplies no view.
        rootView = (createdView != null) ? createdView : inflater.inflate(R.layout.fragment_image_preview, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every bound view keeps the destroyed hierarchy from being held. The views are
        // bound again on the next onViewCreated.
        rootView = null;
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
        viewPager = null;
        topSection = null;
        pageCountText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, and so a(ImagePreviewFragment), only after the view hierarchy
        // exists, because binding needs rootView.
        viewFinder.notifyViewChanged(this);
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
     * Binds every view through the provider's lookup, then builds the pager from imagesJson. The
     * back icon is wired only if the layout contains it.
     */
    public void a(ImagePreviewFragment provider) {
        toolbarLayout = provider.a(R.id.linear_layout_toolbar);
        appBarLayout = provider.a(R.id.app_bar_layout);
        toolbar = provider.a(R.id.toolbar);
        loadingLayout = provider.a(R.id.relative_layout_progress_bar_container);
        progressBar = provider.a(R.id.progress_bar_loading);
        materialProgressBar = provider.a(R.id.progress_bar_horizontal);
        messageLayout = provider.a(R.id.linear_layout_exception_container);
        messageIcon = provider.a(R.id.image_view_exception_icon);
        messageTitle = provider.a(R.id.text_view_exception_message);
        messageAction = provider.a(R.id.text_view_exception_button);
        viewPager = provider.a(R.id.view_pager_image_preview);
        topSection = provider.a(R.id.relative_layout_top_section);
        pageCountText = provider.a(R.id.text_view_page_count);
        View view_icon_text_view_back = provider.a(R.id.icon_text_view_back);
        if (view_icon_text_view_back != null) {
            view_icon_text_view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImagePreviewFragment.this.onBackClicked(view);
                }
            });
        }
        // A negative position from the arguments is clamped to the first page.
        if (initialPosition < 0) {
            // Default to first page
            initialPosition = 0;
        }
        // Parses imagesJson as a list of paths. If this yields a null list, getCount reports zero
        // pages.
        List<String> imagePaths = gson.fromJson(this.imagesJson, new StringListTypeToken(this).getType());
        adapter = new ImagePagerAdapter(this.context, this);
        adapter.imagePaths = imagePaths;
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
        // The start page is set before the page listener is added, so onPageSelected doesn't
        // report it. The page count for the start page comes from the explicit updatePageCount
        // call below.
        viewPager.setCurrentItem(initialPosition);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // Top section view animations
        showAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_app_slide_down);
        // Both animations share one listener. The sectionShowing and sectionHiding flags tell it
        // which direction is running.
        showAnimation.setAnimationListener(animationListener);
        hideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_app_slide_up);
        hideAnimation.setAnimationListener(animationListener);
        // Shown page numbers are one-based: initialPosition 2 displays as page 3 of the adapter's
        // count.
        updatePageCount(initialPosition + 1);
        setupToolbar();
    }

    public static ImagePreviewFragmentBuilder builder() {
        return new ImagePreviewFragmentBuilder();
    }

    public static class ImagePreviewFragmentBuilder
        extends FragmentBuilder<ImagePreviewFragmentBuilder, ImagePreviewFragmentBase>
    {


        /**
         * Creates the concrete fragment and attaches the argument bundle that onCreate reads back.
         */
        public ImagePreviewFragmentBase build() {
            ImagePreviewFragment fragment = new ImagePreviewFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public ImagePreviewFragmentBuilder setImagePosition(int _imagePosition) {
            args.putInt("ARG_IMAGE_POSITION", _imagePosition);
            return this;
        }

        public ImagePreviewFragmentBuilder setImagesJson(String _imagesJson) {
            args.putString("ARG_IMAGES_IN_JSON", _imagesJson);
            return this;
        }

    }

}
