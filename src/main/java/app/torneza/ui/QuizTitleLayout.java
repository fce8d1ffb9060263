/*
 * Row for one quiz title that loads the title's image into imageView through ImageLoader and shows
 * the title text. On tap it passes its position and title to the owning quiz list fragment.
 */
package app.torneza.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.torneza.adapter.QuizTitleAdapter;
import app.torneza.fragment.TorneZaQuizListBaseFragment;
import app.util.ImageLoader;

import com.zalbevan.modules.torneza.model.IQQuizTitle;
import com.base.widget.CustomFontTextView;

public class QuizTitleLayout extends LinearLayout
{
    public CustomFontTextView titleText;
    public ImageView imageView;
    public QuizTitleAdapter.QuizTitleListener listener;

    public QuizTitleLayout(Context context)
    {
        super(context);
    }

    public void bindTitle(final IQQuizTitle title, final int position)
    {
        // With a null title only the click handler is cleared; the text and image keep whatever
        // they showed before.
        if (title != null)
        {
            ImageLoader.load(this, title.getImage(), imageView);

            // Each bind sets a new handler, so the row always opens the title from its latest
            // bind.
            setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Read at click time. It must be an TorneZaQuizListBaseFragment or the cast
                    // throws.
                    if (listener != null)
                        ((TorneZaQuizListBaseFragment) listener).openQuizDetail(position, title);
                }
            });

            titleText.setText(title.getTitle());
        }
        else
            setOnClickListener(null);
    }
}
