/*
 * Binds the package-detail screen's views and click handlers to PackageDetailFragment and fills
 * that class's inputs before setup runs. onCreate reads the contact strings and an image spacing
 * from resources and unwraps the package info passed under ARG_BLOOD_TEST_PACKAGE_INFO. It also
 * creates the service locator, presenter and menu adapter, all before init and the superclass run.
 * onCreateView keeps the root in contentView, and onViewCreated fires the fragment's own notifier.
 * onViewChanged then looks up every view, routes five clickable views to onViewClick and finally
 * calls setupPackageViews; onDestroyView nulls the bound views again.
 */
package app.bloodtest.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.request.ServiceContainer;
import app.bloodtest.adapter.BloodTestMenuContextAdapter;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.Map;

import app.ui.AppServiceLocator;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class BloodTestPackageIntroFragment extends PackageDetailFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Root view from onCreateView; it is null outside the span between onCreateView and
     * onDestroyView.
     */
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Per-class object store behind getBean and putBean; a later put for the same class replaces
     * the earlier value.
     */
    private final Map<Class<?>, Object> beans = new HashMap<>();

    public static IntroBuilder builder() {
        return new IntroBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView;
        // Returns null when there is no view yet or the id is absent; onViewChanged checks for
        // that before wiring the clickable views.
        return view == null ? null : view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        // Null for any class never stored.
        return (T) beans.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans.put(key, value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views bound for this fragment are reported to its own notifier while it is created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // getActivity() must already return the host here, because the resources are read from it.
        Resources resources = getActivity().getResources();
        // Registers on the notifier swapped in just above, not on whichever one was current
        // before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        contactEmail = resources.getString(R.string.__t_contact_us_email);
        contactPhone = resources.getString(R.string.__t_contact_us_tel);
        // getDimension yields the size in pixels as a float; setupPackageViews truncates it to an
        // int margin.
        imageSpacing = resources.getDimension(R.dimen._5sdp);
        Bundle arguments = getArguments();
        // Without arguments, or without this key, packageInfo stays null. setupPackageViews then
        // leaves the package views unfilled, and the menu request is sent with a null package id.
        if (arguments != null && arguments.containsKey("ARG_BLOOD_TEST_PACKAGE_INFO")) {
            // BloodTestPackagesFragment.onItemClick wraps the package with Parceler under this
            // same key.
            packageInfo = Parcels.unwrap(arguments.getParcelable("ARG_BLOOD_TEST_PACKAGE_INFO"));
        }
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        FragmentActivity activity = getActivity();
        // presenter must exist before init(), because PackageDetailFragment.init sets
        // presenter.listener.
        presenter = new ServiceContainer<>(activity, this);
        FragmentActivity adapterActivity = getActivity();
        // The adapter is created here but only attached to the list in setupPackageViews, once
        // recyclerView is bound.
        adapter = new BloodTestMenuContextAdapter(adapterActivity, this);
        init();
        super.onCreate(savedInstanceState);
        // Puts the previously current notifier back once the superclass has finished creating.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // Inflated only when the superclass returns no view; it is not attached to container,
            // because the fragment manager adds the root.
            contentView = inflater.inflate(R.layout.fragment_blood_test_package_intro, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference bound in onViewChanged, so the old hierarchy is not held
        // once the view is gone.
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
        packageImage = null;
        titleText = null;
        subTitleText = null;
        maleText = null;
        femaleText = null;
        priceText = null;
        originalPriceText = null;
        introducingText = null;
        includedProgrammesText = null;
        introImagesContainer = null;
        includedProgrammesContainer = null;
        recyclerView = null;
        menusProgressBar = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after contentView is assigned, so the lookups in onViewChanged find this view's
        // widgets.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linear_layout_toolbar);
        appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        loadingLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.relative_layout_progress_bar_container);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar_loading);
        materialProgressBar = (MaterialProgressBar) hasViews.internalFindViewById(R.id.progress_bar_horizontal);
        messageLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linear_layout_exception_container);
        messageIcon = (ImageView) hasViews.internalFindViewById(R.id.image_view_exception_icon);
        messageTitle = (TextView) hasViews.internalFindViewById(R.id.text_view_exception_message);
        messageAction = (TextView) hasViews.internalFindViewById(R.id.text_view_exception_button);
        packageImage = (ImageView) hasViews.internalFindViewById(R.id.image_view_package);
        titleText = (CustomFontTextView) hasViews.internalFindViewById(R.id.text_view_title);
        subTitleText = (CustomFontTextView) hasViews.internalFindViewById(R.id.text_view_sub_title);
        maleText = (CustomFontTextView) hasViews.internalFindViewById(R.id.text_view_gender_male);
        femaleText = (CustomFontTextView) hasViews.internalFindViewById(R.id.text_view_gender_female);
        priceText = (CustomFontTextView) hasViews.internalFindViewById(R.id.text_view_price);
        originalPriceText = (CustomFontTextView) hasViews.internalFindViewById(R.id.text_view_price_ori);
        introducingText = (CustomFontTextView) hasViews.internalFindViewById(R.id.text_view_introducing);
        includedProgrammesText = (CustomFontTextView) hasViews.internalFindViewById(R.id.text_view_included_programmes);
        introImagesContainer = (LinearLayout) hasViews.internalFindViewById(R.id.linear_layout_intro_images);
        includedProgrammesContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.relative_layout_included_programs);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view_listing);
        menusProgressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar_menus_loading);
        // These three views are only wired for clicks, so they stay local instead of becoming
        // fields.
        View callView = hasViews.internalFindViewById(R.id.image_view_call);
        View contactView = hasViews.internalFindViewById(R.id.image_view_contact);
        View bookNowView = hasViews.internalFindViewById(R.id.text_view_book_now);
        // Each listener just forwards to onViewClick, which picks the action by the clicked view's
        // id; a view missing from the layout is skipped rather than causing a failure.
        if (introducingText != null) {
            introducingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClick(v);
                }
            });
        }
        if (includedProgrammesText != null) {
            includedProgrammesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClick(v);
                }
            });
        }
        if (callView != null) {
            callView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClick(v);
                }
            });
        }
        if (contactView != null) {
            contactView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClick(v);
                }
            });
        }
        if (bookNowView != null) {
            bookNowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClick(v);
                }
            });
        }
        // Must come last, because it reads the fields bound above, including recyclerView, the
        // text views and introImagesContainer.
        setupPackageViews();
    }

    public static class IntroBuilder extends FragmentBuilder<IntroBuilder, PackageDetailFragment> {

        @Override
        public PackageDetailFragment build() {
            // Returns the concrete fragment under its superclass type with the builder's
            // arguments, which onCreate later reads.
            BloodTestPackageIntroFragment fragment = new BloodTestPackageIntroFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
