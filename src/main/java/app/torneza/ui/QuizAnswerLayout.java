/*
 * Row for one quiz answer that shows a letter label, the answer text and a checked state on a
 * card. On tap it makes this answer the only checked one in the owning quiz fragment. bindAnswer
 * needs the view fields already set, and a null answer removes the card's click handler.
 */
package app.torneza.ui;

import android.content.Context;
import android.widget.LinearLayout;

import app.torneza.adapter.QuizAnswerAdapter;
import app.torneza.fragment.TorneZaQuizDetailBaseFragment;

import com.zalbevan.modules.torneza.model.IQQuizAnswer;
import com.base.widget.CustomFontTextView;
import com.lib.widget.cardview.CheckableCardView;

public class QuizAnswerLayout extends LinearLayout
{
    public CheckableCardView cardView;
    public CustomFontTextView numberingText;
    public CustomFontTextView titleText;
    public QuizAnswerAdapter.QuizAnswerListener listener;
    public String letters = "abcdefghijklmnopqrstuvwxyz";

    public QuizAnswerLayout(Context context)
    {
        super(context);
    }

    public void bindAnswer(final IQQuizAnswer answer, final int position)
    {
        if (answer != null)
        {
            String letter = "";
            try
            {
                // Position maps to a letter by index, so 0 gives a and 2 gives c. A position
                // outside 0 to 25 throws, the exception is caught and the label stays empty.
                letter = String.valueOf(letters.charAt(position));
            } catch (IndexOutOfBoundsException e) {}
            numberingText.setText(letter);

            titleText.setText(answer.getAnswer());

            cardView.setChecked(answer.getChecked());

            cardView.setOnClickListener(v -> {
                // Clicks are ignored once the result is shown. The listener must be an
                // TorneZaQuizDetailBaseFragment or the cast throws.
                if (listener != null && !((TorneZaQuizDetailBaseFragment) listener).resultShown)
                {
                    TorneZaQuizDetailBaseFragment f = (TorneZaQuizDetailBaseFragment) listener;
                    // The loop count comes from the question's answer list, but items are read
                    // from the adapter, so both must hold the same answers in the same order.
                    for (int i = 0; i < f.question.getIqQuizAnswerArrayList().size(); i++)
                    {
                        if (i == position) ((IQQuizAnswer) f.answerAdapter.getItem(i)).setChecked(true);
                        else ((IQQuizAnswer) f.answerAdapter.getItem(i)).setChecked(false);
                    }
                    f.answerAdapter.notifyDataSetChanged();
                    f.viewResultButton.setEnabled(true);

                    // The chosen answer's result is looked up by its answer id in the question's
                    // result map.
                    f.result = (f.question != null) ? f.question.getIqResultMap().get(answer.getIq_answer_id()) : null;
                }
            });
        }
        else
            cardView.setOnClickListener(null);
    }
}
