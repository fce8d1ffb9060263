package app.torneza.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.modules.torneza.model.IQQuizTitle;
import com.zalbevan.patient.R;
import com.google.android.material.chip.ChipGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.core.list.event.LoadedContent;
import app.core.message.ErrorViewFactory;
import app.core.network.ErrorResponse;
import app.mobile.base.BaseFragment;
import app.torneza.adapter.QuizTitleAdapter;
import app.iq.request.GetIqQuizRequest;
import app.iq.callback.IqCallbackThree;

/**
 * Lists quizzes; tapping a title opens TorneZaQuizDetailFragment.
 */
public class TorneZaQuizListBaseFragment extends BaseFragment<IqCallbackThree>
        implements IqCallbackThree, QuizTitleAdapter.QuizTitleListener {

    public QuizTitleAdapter quizListAdapter;

    public ChipGroup categoryChips;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView quizRecycler;

    @Override
    public void onError(ErrorResponse error) {
        setLoadingVisible(false);

        refreshLayout.b();

        // With nothing listed, the error replaces the list with a retry view. Otherwise a dialog
        // keeps the current items visible.
        if (quizListAdapter.isEmpty()) {
            ErrorViewFactory.ErrorViewBuilder errorViewBuilder = new ErrorViewFactory.ErrorViewBuilder();
            errorViewBuilder.message = error.message;
            errorViewBuilder.buttonText = getString(R.string.__t_global_text_tap_to_retry);
            errorViewBuilder.buttonListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry resets and then reloads with the loading indicator shown.
                    resetAndLoad();
                    loadQuizzes(true, false);
                }
            };
            showMessage(errorViewBuilder.build());
        } else {
            showMessageDialog(error.message);
        }

        // Cleared on every error so the next onSuccess is handled.
        this.isLoading = false;
    }

    @Override
    public void openQuizDetail(int position, IQQuizTitle quizTitle) {
        TorneZaQuizDetailFragment.Builder builder = TorneZaQuizDetailFragment.builder();
        // The key must match the one TorneZaQuizDetailFragment.onCreate reads. Only the builder's
        // bundle is used; the fragment is constructed directly.
        builder.a.putParcelable("ARG_IQ_QUIZ_QUESTION_TITLE", j.c.d_2.a(quizTitle));
        Fragment fragment = new TorneZaQuizDetailFragment();
        fragment.setArguments(builder.a);
        navigate(true, false, fragment);
    }

    @Override
    public void onSuccess(LoadedContent loadedContent) {
        // Content that arrives while no load runs is passed on and followed by a silent full
        // reload. Content that arrives mid-load is not passed on.
        if (!this.isLoading) {
            super.onSuccess(loadedContent);
            loadQuizzes(true, true);
        } else {
            refreshLayout.b();
        }
    }

    /**
     * reset clears presenter state first, and silent skips the loading indicator. isLoading is set
     * before the request goes out.
     */
    public final void loadQuizzes(boolean reset, boolean silent) {
        if (reset) {
            if (!silent) {
                setLoadingVisible(true);
            }

            presenter.reset();
        }

        this.isLoading = true;

        presenter.getIqTests(new GetIqQuizRequest(presenter.getLoginToken()));
    }
}
