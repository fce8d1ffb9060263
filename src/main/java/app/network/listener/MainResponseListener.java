/*
 * Callback contract for the main listing request: implementers get either the parsed response or
 * an error, each with optional extra arguments.
 */
package app.network.listener;

import com.zalbevan.modules.main.response.MainResponse;

import app.core.ErrorListener;

import app.network.ErrorResponse;

/**
 * <pre>
 * MainResponseListener.java
 * MainRequest response listener
 * </pre>
 */
public interface MainResponseListener extends ErrorListener {
  void onMainResponse(MainResponse response, Object... extras);

  void onError(ErrorResponse response, Object... extras);
}
