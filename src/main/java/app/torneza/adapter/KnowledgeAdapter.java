/*
 * Supplies list rows for knowledge items on top of LoadedContent: createView builds a
 * KnowledgeItemView and hands it the listener, and bindView fills a row from an IQKnowledge.
 * bindView casts each row it gets to KnowledgeItemLayout, so a row of any other type fails with
 * ClassCastException.
 */
package app.torneza.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zalbevan.modules.torneza.model.IQKnowledge;

import app.torneza.ui.KnowledgeClickListener;
import app.torneza.ui.KnowledgeItemLayout;
import app.torneza.ui.KnowledgeItemView;

import app.util.ImageLoader;
import core.list.LoadedContent;

public class KnowledgeAdapter extends LoadedContent {

    public KnowledgeListener listener;

    public interface KnowledgeListener {

    }

    @Override
    public void bindView(View parent, Object item, int position) {
        KnowledgeItemLayout iqKnowledgeLayout = (KnowledgeItemLayout) parent;
        IQKnowledge knowledge = (IQKnowledge) item;
        // A null item leaves the old texts in place but clears the click listener, so a row bound
        // earlier cannot act on its previous item.
        if (knowledge != null) {
            //bind the data
            iqKnowledgeLayout.titleText.setText(knowledge.getTitleDisplayFormat());
            iqKnowledgeLayout.descriptionText.setText(knowledge.getDescDisplayFormat());
            iqKnowledgeLayout.dateText.setText(knowledge.getIQKnowlegeDateDisplayFormat(iqKnowledgeLayout.getResources()));

            //loading image
            ImageLoader.load(iqKnowledgeLayout, knowledge.getImage(), iqKnowledgeLayout.iconView);

            // A new listener is built on each bind, so it carries this position and item rather
            // than those of an earlier bind.
            iqKnowledgeLayout.setOnClickListener(new KnowledgeClickListener(iqKnowledgeLayout, position, knowledge));
        } else {
            iqKnowledgeLayout.setOnClickListener(null);
        }
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        KnowledgeItemView itemView = new KnowledgeItemView(context);
        // The view is built in code, not inflated from XML, so the framework would not call
        // onFinishInflate on its own.
        itemView.onFinishInflate();
        // Each row copies the listener at creation, so setting listener later does not reach rows
        // already built.
        itemView.listener = listener;

        return itemView;
    }

}
