/*
 * Produces quiz title rows: createView builds a QuizTitleView with the adapter's listener, and
 * bindView passes each IQQuizTitle with its position to the row's bindTitle.
 */
package app.torneza.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zalbevan.modules.torneza.model.IQQuizTitle;

import app.torneza.ui.QuizTitleLayout;
import app.torneza.ui.QuizTitleView;

import core.list.LoadedContent;

public class QuizTitleAdapter extends LoadedContent {

    public QuizTitleListener listener;

    public interface QuizTitleListener {
        /**
         * Callback for opening one quiz; it receives the list position and the title item.
         */
        void openQuizDetail(int position, IQQuizTitle quizTitle);
    }

    @Override
    public void bindView(View parent, Object item, int position) {
        QuizTitleLayout titleLayout = (QuizTitleLayout) parent;
        titleLayout.bindTitle((IQQuizTitle) item, position);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        QuizTitleView itemView = new QuizTitleView(context);
        itemView.onFinishInflate();
        itemView.listener = listener;

        return itemView;
    }

}
