/*
 * Listener that receives the quiz categories with their titles or an error.
 */
package app.iq.callback;

import com.zalbevan.modules.torneza.response.GetIQQuizResponse;

import app.core.ErrorListener;

public interface IqCallbackThree extends ErrorListener {

    void onQuizzesReceived(GetIQQuizResponse response);
}
