/*
 * Hosts a screen with three tabs in a view pager. onCreate makes this fragment's
 * OnViewChangedNotifier current, registers the fragment with it, assigns the service locator and
 * presenter, and calls init before the superclass runs. onCreateView inflates
 * fragment_torneza_main unless the superclass already returned a view. onViewCreated then fires
 * the notifier, which calls onViewChanged and so a(TorneZaMainFragment); that method looks up
 * every view and wires the pager, tabs and toolbar. onDestroyView drops those references so the
 * next view creation binds fresh ones.
 */
package app.torneza.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevan.patient.R;

import java.util.HashMap;

import app.ui.AppServiceLocator;
import app.api.request.ServiceContainer;
import app.torneza.adapter.TabPagerAdapter;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TorneZaMainFragment extends TorneZaFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView, and every lookup through a(int) reads it. It is null before
     * onCreateView and after onDestroyView.
     */
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TorneZaMainFragment() {
        // The map is created but never kept.
        new HashMap<>();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Looks up a child of contentView, returning null rather than throwing while no view exists.
     */
    public <T extends View> T a(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is the current one until super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        // registerOnViewChangedListener adds this fragment to whichever notifier is current, so it
        // must follow this swap. The final restore lets the previously current notifier resume.
        OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        presenter = new ServiceContainer<>(getActivity(), this);
        // Runs after serviceLocator and presenter are assigned, so init can use both.
        init();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_torneza_main, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields stops the fragment from holding on to the destroyed view tree.
        // They stay null until the next onViewChanged binds them again.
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
        tabLayout = null;
        viewPager = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only once the view exists, because the lookups in
        // a(TorneZaMainFragment) read contentView.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return a(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        a(this);
    }

    public void a(TorneZaMainFragment hasViews) {
        toolbarLayout = hasViews.a(R.id.linear_layout_toolbar);
        appBarLayout = hasViews.a(R.id.app_bar_layout);
        toolbar = hasViews.a(R.id.toolbar);
        loadingLayout = hasViews.a(R.id.relative_layout_progress_bar_container);
        progressBar = hasViews.a(R.id.progress_bar_loading);
        materialProgressBar = hasViews.a(R.id.progress_bar_horizontal);
        messageLayout = hasViews.a(R.id.linear_layout_exception_container);
        messageIcon = hasViews.a(R.id.image_view_exception_icon);
        messageTitle = hasViews.a(R.id.text_view_exception_message);
        messageAction = hasViews.a(R.id.text_view_exception_button);
        tabLayout = hasViews.a(R.id.tab_layout);
        viewPager = hasViews.a(R.id.vp_pager);

        pagerAdapter = new TabPagerAdapter(titles, getChildFragmentManager());

        // Clearing first leaves exactly three titles, one per tab, even when the view is bound
        // again after being rebuilt.
        titles.clear();
        titles.add(getString(R.string.__t_iq_test_knowledge_tab_title));
        titles.add(getString(R.string.__t_iq_test_quiz_tab_title));
        titles.add(getString(R.string.__t_iq_test_ww_tab_title));

        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of two keeps both other pages alive from any position, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabSelectionListener(new TabSelectionListener(this));

        setupToolbar();
    }

    /**
     * Builds the concrete fragment and gives it the builder's args bundle as its arguments.
     */
    public static class Builder extends FragmentBuilder<Builder, TorneZaFragment> {
        public TorneZaFragment build() {
            TorneZaMainFragment fragment = new TorneZaMainFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
