/*
 * Shows one quiz question with its answers and, on request, the quiz result. onQuestionReceived
 * hides loading, puts the question text in questionsView and hands the question's answers to
 * answerAdapter. onClick, attached to the result button, reveals the result title and text and
 * hides the button. The subclass assigns quizTitle, answerAdapter and the views.
 */
package app.torneza.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.modules.torneza.model.IQQuizQuestion;
import com.zalbevan.modules.torneza.model.IQQuizResult;
import com.zalbevan.modules.torneza.model.IQQuizTitle;
import com.zalbevan.modules.torneza.response.IQQuizResponse;
import com.zalbevan.patient.R;
import com.base.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import app.api.request.BaseFragment;
import app.network.ErrorResponse;
import app.torneza.adapter.QuizAnswerAdapter;
import app.iq.callback.IqCallbackTwo;

public class TorneZaQuizDetailBaseFragment extends BaseFragment<IqCallbackTwo>
        implements IqCallbackTwo,
        QuizAnswerAdapter.QuizAnswerListener, View.OnClickListener {

    public IQQuizTitle quizTitle;

    public QuizAnswerAdapter answerAdapter;
    public CustomFontTextView questionsView;
    public RecyclerView answersRecycler;

    public IQQuizResult result;
    public CustomFontTextView resultTitleView;
    public CustomFontTextView finalResultView;
    public MaterialButton viewResultButton;

    public IQQuizQuestion question;

    /**
     * Set once onClick has revealed the result.
     */
    public boolean resultShown = false;

    @Override
    public void onError(ErrorResponse error) {
        setLoadingVisible(false);

        showMessageDialog(error.message);

        this.isReady = false;
    }

    @Override
    public void init() {
        super.init();

        presenter.listener = this;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until result is set, so a tap on the button before then is ignored.
        if (result != null) {
            resultShown = true;
            resultTitleView.setVisibility(View.VISIBLE);
            finalResultView.setText(result.getResult());
            // Clearing the listener stops the adapter from reporting further answer taps to this
            // fragment once the result is shown.
            answerAdapter.listener = null;
            finalResultView.setVisibility(View.VISIBLE);
            viewResultButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQuestionReceived(IQQuizResponse response) {
        setLoadingVisible(false);
        question = response.getIqQuestion();
        questionsView.setText(question.getQuestion());
        answerAdapter.setItems(question.getIqQuizAnswerArrayList());
    }

    @Override
    public void bindAppBar(AppBarLayout appBarLayout, Toolbar toolbar) {
        setToolbarLogo(ContextCompat.getDrawable(context, R.drawable.img_logo_top));
        setNavigationIcon(getBackIcon());
        // quizTitle must be set before the app bar is bound.
        setToolbarTitle(quizTitle.getTitle());
    }
}
