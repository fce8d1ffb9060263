/*
 * Binds a KnowledgeAdapter to a Context by storing it both in rootContext and in the inherited
 * context field.
 */
package app.torneza.adapter;

import android.content.Context;

public final class ContextKnowledgeAdapter extends KnowledgeAdapter {

    public Context rootContext;

    public ContextKnowledgeAdapter(Context context, Object fragment) {
        this.rootContext = context;
        super.context = this.rootContext;
    }
}
