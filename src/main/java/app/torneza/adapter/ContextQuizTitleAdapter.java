/*
 * Binds a QuizTitleAdapter to a Context by storing it both in rootContext and in the inherited
 * context field.
 */
package app.torneza.adapter;

import android.content.Context;

public final class ContextQuizTitleAdapter extends QuizTitleAdapter {

    public Context rootContext;

    public ContextQuizTitleAdapter(Context context, Object fragment) {
        this.rootContext = context;
        super.context = this.rootContext;
    }

}
