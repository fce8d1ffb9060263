/*
 * Sends MainRequest calls through ServiceContainer with a listener that records every answer and
 * error, then waits on those lists. Twelve notifications are created for one user. A request with
 * that user's token asks for page 2 and expects two of them back, so the pages hold ten each. A
 * request built without a token must come back as an error whose message and tag are checked.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.zalbevan.modules.main.response.MainResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.network.ErrorResponse;
import app.network.listener.MainResponseListener;
import app.network.request.MainRequest;
import backend.BackendServer;
import backend.HomeApi;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class ApiPresenterTest {
    /**
     * Filled from the callbacks below; the waits poll these lists until something arrives.
     */
    final List<MainResponse> answers = new ArrayList<>();
    final List<ErrorResponse> errors = new ArrayList<>();

    final MainResponseListener listener = new MainResponseListener() {
        @Override
        public void onMainResponse(MainResponse response, Object... extras) {
            answers.add(response);
        }

        @Override
        public void onError(ErrorResponse response, Object... extras) {
            errors.add(response);
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            errors.add(errorResponse);
        }

        // onErrorCode records nothing, so the test sees errors only through the onError lists.
        @Override
        public void onErrorCode(int errorCode, ErrorResponse errorResponse) {
        }
    };

    @Test
    public void aListRequestReachesTheStandInAndThePageAskedComesBackParsed() {
        BackendServer backend = Backend.start();
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "USR-LIST");
        backend.users.put("USR-LIST", user);
        for (int i = 0; i < 12; i++) HomeApi.notify(backend, "USR-LIST", "NTFTP0020", "NTFST0010");
        ServiceContainer<MainResponseListener> presenter = new ServiceContainer<>(RuntimeEnvironment.getApplication(), listener);
        presenter.listener = listener;

        MainRequest.MainRequestBuilder builder = new MainRequest.MainRequestBuilder();
        builder.page = 2;
        builder.loginToken = backend.newToken("USR-LIST");
        // The tag "get-notifications" names the call, and the error case below expects the same
        // tag back on its ErrorResponse.
        presenter.sendMainRequest(builder.build(), "get-notifications");
        Backend.waitUntil(() -> !answers.isEmpty());
        assertEquals(2, answers.get(0).getNotifications().size());

        // No login token this time, so the reply is an error rather than a page.
        presenter.sendMainRequest(new MainRequest.MainRequestBuilder().build(), "get-notifications");
        Backend.waitUntil(() -> !errors.isEmpty());
        assertEquals("Please sign in again", errors.get(0).message);
        assertEquals("get-notifications", errors.get(0).tag);
    }
}
