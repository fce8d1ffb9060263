/*
 * Listener that receives one quiz title's question and answers.
 */
package app.iq.callback;

import com.zalbevan.modules.torneza.response.IQQuizResponse;

import app.core.ErrorListener;

public interface IqCallbackTwo extends ErrorListener {

    void onQuestionReceived(IQQuizResponse response);
}
