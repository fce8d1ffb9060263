package app.network.listener;

import app.core.ErrorListener;
import app.network.response.LogoutResponse;

/**
 * <pre>
 * LogoutResponseListener.java
 * LogoutRequest response listener
 * </pre>
 */
public interface LogoutResponseListener extends ErrorListener {

  /**
   * Receives the logout result, which declares no fields to read.
   */
  void showDialog(LogoutResponse response);
}
