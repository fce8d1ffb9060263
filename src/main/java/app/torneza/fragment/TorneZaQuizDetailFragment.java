/*
 * Concrete detail screen for one quiz title passed in the arguments. onCreate makes its notifier
 * current, unwraps the title, creates the presenter and a ContextQuizAnswerAdapter, and calls
 * init, which routes presenter replies to this fragment. Once the view from
 * fragment_torneza_quiz_detail exists, the notifier calls onViewChanged and so
 * a(TorneZaQuizDetailFragment). That method binds the views, shows loading, attaches the adapter
 * and the result button, and requests the questions for the title. The reply arrives in
 * onQuestionReceived or onError. onDestroyView clears the view references so a rebuilt view binds
 * fresh ones.
 */
package app.torneza.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevan.modules.torneza.model.IQQuizTitle;
import com.zalbevan.patient.R;

import java.util.HashMap;

import app.ui.AppServiceLocator;
import app.api.request.ServiceContainer;
import app.torneza.adapter.ContextQuizAnswerAdapter;
import app.mobile.modules.torneza.request.IQQuizRequest;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

/**
 * Expects its quiz title under ARG_IQ_QUIZ_QUESTION_TITLE, the key that
 * TorneZaQuizListBaseFragment.openQuizDetail writes.
 */
public final class TorneZaQuizDetailFragment extends TorneZaQuizDetailBaseFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Null before onCreateView and after onDestroyView, and a(int) returns null during that time.
     */
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public TorneZaQuizDetailFragment() {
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
        // Registration goes to whichever notifier is current, so it must follow the swap to
        // viewNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        // The title is required, because both the question request in a(TorneZaQuizDetailFragment)
        // and bindAppBar read quizTitle.
        if (arguments != null && arguments.containsKey("ARG_IQ_QUIZ_QUESTION_TITLE")) {
            quizTitle = (IQQuizTitle) Parcels.unwrap(arguments.getParcelable("ARG_IQ_QUIZ_QUESTION_TITLE"));
        }
        serviceLocator = AppServiceLocator.getInstance(getActivity());
        presenter = new ServiceContainer<>(getActivity(), this);
        // Created with the fragment rather than with the view, so the same adapter serves each
        // rebuilt view.
        answerAdapter = new ContextQuizAnswerAdapter(getActivity(), this);
        // init must run after presenter is assigned, since it sets presenter.listener.
        init();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_torneza_quiz_detail, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view tree; onViewChanged binds these fields again for the next
        // view.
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
        questionsView = null;
        answersRecycler = null;
        resultTitleView = null;
        finalResultView = null;
        viewResultButton = null;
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

    public void a(TorneZaQuizDetailFragment hasViews) {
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
        questionsView = hasViews.a(R.id.tv_questions);
        answersRecycler = hasViews.a(R.id.rv_answer);
        resultTitleView = hasViews.a(R.id.tv_result_title);
        finalResultView = hasViews.a(R.id.tv_final_result);
        viewResultButton = hasViews.a(R.id.btn_view_result);

        // Loading stays visible until onQuestionReceived or onError hides it.
        setLoadingVisible(true);

        // Set on every binding, after onClick in the base class may have cleared the adapter's
        // listener field.
        answerAdapter.setListener(this);
        setupList(answerAdapter, answersRecycler, null);

        viewResultButton.setOnClickListener(this);

        // Requests the questions by the title's id with the login token. This runs on every view
        // binding, so a rebuilt view fetches the question again.
        presenter.getTorneZaQuestions(new IQQuizRequest(quizTitle.getIqTitleId(), presenter.getLoginToken()));

        setupToolbar();
    }

    /**
     * Builds the concrete fragment with the builder's args, so callers must put the title under
     * ARG_IQ_QUIZ_QUESTION_TITLE.
     */
    public static class Builder extends FragmentBuilder<Builder, TorneZaQuizDetailBaseFragment> {
        public TorneZaQuizDetailBaseFragment build() {
            TorneZaQuizDetailFragment fragment = new TorneZaQuizDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
