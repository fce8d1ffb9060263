/*
 * Binds a QuizAnswerAdapter to a Context by storing it both in rootContext and in the inherited
 * context field.
 */
package app.torneza.adapter;

import android.content.Context;

public final class ContextQuizAnswerAdapter extends QuizAnswerAdapter {

    public Context rootContext;

    public ContextQuizAnswerAdapter(Context context, Object fragment) {
        this.rootContext = context;
        super.context = this.rootContext;
    }

}
