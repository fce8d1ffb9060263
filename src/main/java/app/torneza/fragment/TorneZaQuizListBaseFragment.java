/*
 * Lists quiz titles grouped by category. loadQuizzes marks a load as running and asks the
 * presenter for all quizzes. onQuizzesReceived rebuilds the category chips and checks the first
 * one, whose CategoryChipListener fills quizListAdapter with that category's titles. isLoading is
 * true from loadQuizzes until either reply, which makes a pull to refresh wait rather than start a
 * second load. A failure shows a full-screen retry message while the list is empty, and a dialog
 * otherwise.
 */
package app.torneza.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.modules.torneza.model.IQQuizCategory;
import com.zalbevan.modules.torneza.model.IQQuizTitle;
import com.zalbevan.modules.torneza.response.GetIQQuizResponse;
import com.zalbevan.patient.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.request.BaseFragment;
import app.error.ErrorViewFactory;
import app.network.ErrorResponse;
import core.list.LoadedContent;
import app.torneza.adapter.QuizTitleAdapter;
import app.iq.request.GetIqQuizRequest;
import app.iq.callback.IqCallbackThree;

import java.util.List;

import org.parceler.Parcels;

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

        // Stops the refresh indicator whether or not the failed load came from a pull to refresh.
        refreshLayout.finishRefresh();

        // An empty list has nothing else to show, so the error replaces it with a retry button
        // that hides the message and reloads with the loading view.
        if (quizListAdapter.isEmpty()) {
            ErrorViewFactory.ErrorViewBuilder errorViewBuilder = new ErrorViewFactory.ErrorViewBuilder();
            errorViewBuilder.message = error.message;
            errorViewBuilder.buttonText = getString(R.string.__t_global_text_tap_to_retry);
            errorViewBuilder.buttonListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMessage();
                    loadQuizzes(true, false);
                }
            };
            showMessage(errorViewBuilder.build());
        } else {
            showMessageDialog(error.message);
        }

        // Cleared so that a later pull to refresh starts a new load instead of only stopping the
        // indicator.
        this.isLoading = false;
    }

    @Override
    public void openQuizDetail(int position, IQQuizTitle quizTitle) {
        TorneZaQuizDetailFragment.Builder builder = TorneZaQuizDetailFragment.builder();
        // The key must match the one TorneZaQuizDetailFragment.onCreate reads. Only the builder's
        // bundle is used; the fragment is constructed directly.
        builder.args().putParcelable("ARG_IQ_QUIZ_QUESTION_TITLE", Parcels.wrap(quizTitle));
        Fragment fragment = new TorneZaQuizDetailFragment();
        fragment.setArguments(builder.args());
        navigate(true, false, fragment);
    }

    @Override
    public void resetAndLoad(LoadedContent loadedContent) {
        // A pull to refresh while no load runs resets the list and reloads it silently. During a
        // load it only stops the refresh indicator.
        if (!this.isLoading) {
            super.resetAndLoad(loadedContent);
            loadQuizzes(true, true);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * One chip per category, its id the category's index; the checked chip lists its titles.
     */
    @Override
    public void onQuizzesReceived(GetIQQuizResponse response) {
        setLoadingVisible(false);
        refreshLayout.finishRefresh();
        refreshLayout.setVisibility(View.VISIBLE);
        List<IQQuizCategory> categories = response.getIqCategories();
        // Removing the old chips first keeps a refreshed response from adding a second set.
        categoryChips.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            Chip chip = new Chip(context);
            // For three categories the ids are 0, 1 and 2, and checking id 1 makes
            // CategoryChipListener list the titles of categories.get(1).
            chip.setId(i);
            chip.setText(categories.get(i).getCategoryTitle());
            chip.setCheckable(true);
            categoryChips.addView(chip);
        }
        categoryChips.setOnCheckedChangeListener(new CategoryChipListener(this, categories));
        // ChipGroup.check fires the listener, so the first category's titles are shown at once.
        // With no categories nothing is checked, and the adapter is not touched here.
        if (!categories.isEmpty()) categoryChips.check(0);
        this.isLoading = false;
    }

    public final void loadQuizzes(boolean reset, boolean silent) {
        if (reset) {
            // Silent loads come from pull to refresh, which already shows its own indicator.
            if (!silent) {
                setLoadingVisible(true);
            }

            presenter.reset();
        }

        // Stays true until onQuizzesReceived or onError clears it.
        this.isLoading = true;

        presenter.getIqTests(new GetIqQuizRequest(presenter.getLoginToken()));
    }
}
