/*
 * Produces quiz answer rows: createView builds a QuizAnswerView carrying the current listener, and
 * bindView hands each IQQuizAnswer and its position to the row's bindAnswer. setListener only
 * affects rows created afterwards, since each row keeps the listener it was given in createView.
 */
package app.torneza.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zalbevan.modules.torneza.model.IQQuizAnswer;

import app.torneza.ui.QuizAnswerLayout;
import app.torneza.ui.QuizAnswerView;

import core.list.LoadedContent;

public class QuizAnswerAdapter extends LoadedContent {

    public QuizAnswerListener listener;

    public interface QuizAnswerListener {

    }

    @Override
    public void bindView(View parent, Object item, int position) {
        QuizAnswerLayout titleLayout = (QuizAnswerLayout) parent;
        titleLayout.bindAnswer((IQQuizAnswer) item, position);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        QuizAnswerView itemView = new QuizAnswerView(context);
        itemView.onFinishInflate();
        itemView.listener = listener;

        return itemView;
    }

    public void setListener(QuizAnswerListener listener) {
        this.listener = listener;
    }
}
