/*
 * Click handler for one knowledge row that keeps the row's position and item and, on click, passes
 * both to the owning row's listener as a KnowledgeListFragment.
 */
package app.torneza.ui;

import android.view.View;

import app.torneza.fragment.KnowledgeListFragment;

import com.zalbevan.modules.torneza.model.IQKnowledge;

public class KnowledgeClickListener implements View.OnClickListener
{

    public final int position;
    public final IQKnowledge knowledge;
    public final KnowledgeItemLayout owner;

    public KnowledgeClickListener(KnowledgeItemLayout owner, int position, IQKnowledge knowledge)
    {
        this.owner = owner;
        this.position = position;
        this.knowledge = knowledge;
    }

    @Override
    public void onClick(View v)
    {
        // The listener is read at click time, so it may be set after this handler is built; the
        // cast throws for any other listener type.
        if (owner.listener != null)
            ((KnowledgeListFragment) owner.listener).openKnowledgeDetail(position, knowledge);
    }

}
