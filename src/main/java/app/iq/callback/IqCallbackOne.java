/*
 * Listener that receives one page of knowledge articles or an error.
 */
package app.iq.callback;

import com.zalbevan.modules.torneza.response.GetIQKnowledgesResponse;

import app.core.ErrorListener;

public interface IqCallbackOne extends ErrorListener {

    void onKnowledgesReceived(GetIQKnowledgesResponse response);
}
