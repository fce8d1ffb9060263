/*
 * API callback that ignores the presenter it is given. A success response is cast to
 * ResetIsVideoCallingResponse, and a response of any other type throws ClassCastException. Errors
 * are accepted and nothing is done with them.
 */
package app.api.request;

import com.zalbevan.modules.videocall.response.ResetIsVideoCallingResponse;

import app.base.callback.ApiCallback;
import app.network.ErrorResponse;

public class ResetVideoCallCallback implements ApiCallback {

	public ResetVideoCallCallback(ApiPresenter apiPresenter) {
	}

	@Override
	public void onSuccess(Object response) {
		ResetIsVideoCallingResponse resetIsVideoCallingResponse = (ResetIsVideoCallingResponse) response;
	}

	@Override
	public void onError(ErrorResponse errorResponse) {
	}
}
