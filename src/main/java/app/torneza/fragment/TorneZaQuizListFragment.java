/*
 * Concrete quiz list screen. onCreate makes its notifier current, creates the presenter and a
 * ContextQuizTitleAdapter, and calls init before the superclass runs. When the view from
 * fragment_torneza_quiz exists, the notifier calls onViewChanged and so
 * a(TorneZaQuizListFragment). That method binds the chip group, refresh layout and recycler,
 * routes presenter and adapter callbacks here, clears stale titles, sets up the list and starts a
 * load with the loading view. onDestroyView clears the view references so the next view binds
 * fresh ones.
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
import app.torneza.adapter.ContextQuizTitleAdapter;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TorneZaQuizListFragment extends TorneZaQuizListBaseFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Null before onCreateView and after onDestroyView, and a(int) returns null during that time.
     */
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TorneZaQuizListFragment() {
        // The map is created but never kept.
        new HashMap<>();
    }

    public static Builder builder() {
        return new Builder();
    }

    public <T extends View> T a(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is the current one until super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Must follow the swap to viewNotifier, because registration goes to the current notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        presenter = new ServiceContainer<>(getActivity(), this);
        // The adapter belongs to the fragment rather than to the view, so its items outlive view
        // destruction until a(TorneZaQuizListFragment) clears them.
        quizListAdapter = new ContextQuizTitleAdapter(getActivity(), this);
        init();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_torneza_quiz, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references into the destroyed view tree; the next onViewChanged binds them again.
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
        categoryChips = null;
        refreshLayout = null;
        quizRecycler = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    public void a(TorneZaQuizListFragment hasViews) {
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
        categoryChips = hasViews.a(R.id.chip_group);
        refreshLayout = hasViews.a(R.id.refresh_layout_listing);
        quizRecycler = hasViews.a(R.id.rv_quiz);

        // Routes the presenter's replies to onQuizzesReceived and onError in this fragment.
        this.presenter.listener = this;
        // Kept hidden until onQuizzesReceived shows it. After a failed first load it stays hidden
        // behind the error message.
        this.refreshLayout.setVisibility(View.GONE);

        quizListAdapter.listener = this;

        // Titles left from an earlier view are dropped so that isEmpty is true again. This makes a
        // failed load show the full-screen retry instead of a dialog.
        if (!quizListAdapter.isEmpty()) {
            quizListAdapter.items.clear();
            quizListAdapter.notifyDataSetChanged();
        }

        setupList(quizListAdapter, quizRecycler, refreshLayout);

        // A reset, non-silent load: the presenter is reset and the loading view is shown until the
        // first reply arrives.
        loadQuizzes(true, false);

        setupToolbar();
    }

    /**
     * Builds the concrete fragment and gives it the builder's args as its arguments.
     */
    public static class Builder extends FragmentBuilder<Builder, TorneZaQuizListBaseFragment> {
        public TorneZaQuizListBaseFragment build() {
            TorneZaQuizListFragment fragment = new TorneZaQuizListFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
