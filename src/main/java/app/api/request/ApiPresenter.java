package app.api.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalbevan.modules.main.response.MainResponse;
import com.zalbevan.modules.profile.model.UserInfo;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ServiceFactory;
import app.base.callback.ApiCallback;
import app.core.ErrorListener;
import app.core.SignedRequest;
import app.network.ErrorResponse;
import app.network.listener.MainResponseListener;
import app.network.request.MainRequest;
import app.ui.AppServiceLocator;
import app.ui.PreferenceStore;
import app.ui.ServiceLocator;
import app.util.StringUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a screen's requests and hands the answers to its listener on the main thread, and keeps the
 * signed-in state in the preference store. A request's fields are posted as a multipart form to its
 * endpoint; the JSON answer is parsed into the request's response class and given to the listener
 * method that takes that class, or, failed, to onError as an ErrorResponse.
 */
public class ApiPresenter<V extends ErrorListener> {
    public Context context;
    public V listener;
    public ServiceFactory serviceFactory;
    public ServiceLocator serviceLocator;
    public PreferenceStore preferenceStore;
    public String pageToken;
    public final List<Call> calls = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * context must be set first; parts a constructor already made are kept.
     */
    public void init() {
        if (serviceFactory == null) serviceFactory = new ServiceFactory(context, null);
        if (serviceLocator == null) serviceLocator = AppServiceLocator.getInstance(context);
        if (preferenceStore == null) preferenceStore = new PreferenceStore(context, null);
    }

    /**
     * Starts paging over: the next page token is forgotten.
     */
    public void reset() {
        pageToken = null;
    }

    public void destroy() {
        cancelRequests();
        listener = null;
    }

    public void cancelRequests() {
        for (Call call : new ArrayList<>(calls)) call.cancel();
        calls.clear();
    }

    public void cancelPendingRequests() {
        cancelRequests();
    }

    // region Signed-in state

    public String getLoginToken() {
        return preferenceStore.get("KEY_LOGIN_TOKEN");
    }

    public void setLoginToken(String loginToken) {
        preferenceStore.put("KEY_LOGIN_TOKEN", loginToken);
    }

    public boolean isUserLogin() {
        return !StringUtils.isEmpty(getLoginToken());
    }

    /**
     * The device's push token as last sent to the backend.
     */
    public String getRefreshToken() {
        return preferenceStore.get("KEY_REFRESH_TOKEN");
    }

    /**
     * A push token the device got that the backend may not know yet.
     */
    public String getNewRefreshToken() {
        return preferenceStore.get("KEY_NEW_REFRESH_TOKEN");
    }

    public void setNewRefreshToken(String token) {
        preferenceStore.put("KEY_NEW_REFRESH_TOKEN", token);
    }

    public UserInfo getUserInfo() {
        return preferenceStore.get("KEY_USER_INFO");
    }

    public void setUserInfo(UserInfo userInfo) {
        preferenceStore.put("KEY_USER_INFO", userInfo);
    }

    public boolean isProfileComplete() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && userInfo.isProfileSetup();
    }

    public boolean hasPeriodSet() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && userInfo.gethasPeriodSet();
    }

    public int getNotificationBooking() {
        Integer count = preferenceStore.get("KEY_NOTIFICATION_BOOKING");
        return count != null ? count : 0;
    }

    /**
     * The language part of the stored code: "en" for en_us (the default), "zh" for zh_cn.
     */
    public String getLanguageCode() {
        String code = preferenceStore.get("KEY_LANGUAGE_CODE");
        return (StringUtils.isEmpty(code) ? "en_us" : code).split("_")[0];
    }

    public String getLanguage() {
        return getLanguageCode();
    }

    /**
     * The next page token of the last list answer that had one.
     */
    public String getPageToken() {
        return pageToken;
    }
    // endregion

    // region Requests

    public void sendRequest(SignedRequest<?> request) {
        sendRequest(request.getEndpoint(), request, new ListenerCallback());
    }

    public void execute(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void fetchUserInfo(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void sendRequest(String endpoint, SignedRequest<?> request, ApiCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, RequestBody> field : request.buildParams2().entrySet())
            body.addFormDataPart(field.getKey(), null, field.getValue());
        for (MultipartBody.Part part : request.parts) body.addPart(part);
        // A request whose fields are all empty goes as an empty form (a multipart body needs a part).
        RequestBody form = request.parts.isEmpty() && request.bodies.isEmpty() ? new FormBody.Builder().build() : body.build();
        send(endpoint, new Request.Builder().url(serviceFactory.baseUrl + endpoint).post(form).build(),
                request.getResponseClass(), callback);
    }

    public void verifyLogin(SignedRequest<?> request) {
        sendRequest(request);
    }

    /**
     * Logging out is a device-token update with is_logout set (the screens' error handling names
     * that endpoint).
     */
    public void sendLogoutRequest(SignedRequest<?> request) {
        sendRequest("update-device-token", request, new ListenerCallback());
    }

    /**
     * Sends the device's new push token; once the backend has it, it is the stored one.
     */
    public void updateDeviceToken(SignedRequest<?> request, final String token) {
        sendRequest("update-device-token", request, new ListenerCallback() {
            @Override
            public void onSuccess(Object response) {
                preferenceStore.put("KEY_REFRESH_TOKEN", token);
                super.onSuccess(response);
            }
        });
    }

    public void fetchLandingItems(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void getBloodTestMenus(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void verifyVoucherCode(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void makePayment(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void makePaymentV2(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void submitBloodTest(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void getOnlineDoctors(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void submitVideoCall(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void updateVideoCall(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void getIqTests(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void getTorneZaQuestions(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void updateLastPeriod(SignedRequest<?> request) {
        sendRequest(request);
    }

    public void submitReport(SignedRequest<?> request) {
        sendRequest(request);
    }

    /**
     * A list request to the backend; the answer goes to onMainResponse.
     */
    public void sendMainRequest(MainRequest request, String tag) {
        sendRequest(tag, request, new MainCallback());
    }

    /**
     * A request to the Google web APIs (e.g. "geocode/json"): its map fields as the query.
     */
    public void sendMainRequestWithPrefix(MainRequest request, String endpoint) {
        sendRequest(request, endpoint);
    }

    /**
     * A list request whose extras come back with the answer; Google API requests go to the Google
     * base URL.
     */
    public void sendRequest(MainRequest request, String endpoint, Object... extras) {
        if (!request.isGoogleApi) {
            sendRequest(endpoint, request, new MainCallback(extras));
            return;
        }
        HttpUrl.Builder url = HttpUrl.get(serviceFactory.googleBaseUrl + endpoint).newBuilder();
        for (Map.Entry<String, Object> field : request.buildParams().entrySet())
            url.addQueryParameter(field.getKey(), String.valueOf(field.getValue()));
        send(endpoint, new Request.Builder().url(url.build()).get().build(), MainResponse.class, new MainCallback(extras));
    }

    public void send(final String endpoint, Request request, final Class<?> responseClass, final ApiCallback callback) {
        final Call call = serviceFactory.client.newCall(request);
        calls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) deliver(call, null, new ErrorResponse(e.getMessage(), endpoint, null), callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() != null ? response.body().string() : "";
                final Gson gson = new Gson();
                try {
                    if (response.isSuccessful()) {
                        deliver(call, gson.fromJson(body, responseClass), null, callback);
                        return;
                    }
                    JsonObject error = gson.fromJson(body, JsonObject.class);
                    final ErrorResponse errorResponse = new ErrorResponse(error.get("message").getAsString(), endpoint, body);
                    if (error.has("error_code")) {
                        deliverCode(call, error.get("error_code").getAsInt(), errorResponse);
                        return;
                    }
                    deliver(call, null, errorResponse, callback);
                } catch (RuntimeException e) {
                    deliver(call, null, new ErrorResponse(response.message(), endpoint, body), callback);
                }
            }
        });
    }

    public void deliver(final Call call, final Object response, final ErrorResponse error, final ApiCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!calls.remove(call) || call.isCanceled()) return;
                if (error != null) callback.onError(error);
                else callback.onSuccess(response);
            }
        });
    }

    /**
     * An answer with the backend's error code (e.g. 3, balance too low) goes to onErrorCode.
     */
    public void deliverCode(final Call call, final int errorCode, final ErrorResponse error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (calls.remove(call) && !call.isCanceled() && listener != null) listener.onErrorCode(errorCode, error);
            }
        });
    }

    /**
     * Gives the answer to the listener's method that takes the answer's class: the success call of
     * the screen's listener interface.
     */
    public class ListenerCallback implements ApiCallback {
        @Override
        public void onSuccess(Object response) {
            if (listener == null || response == null) return;
            for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass()) {
                for (Class<?> listenerType : type.getInterfaces()) {
                    for (Method method : listenerType.getMethods()) {
                        if (method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(response)) {
                            try {
                                method.invoke(listener, response);
                            } catch (InvocationTargetException e) {
                                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e);
                            } catch (IllegalAccessException e) {
                                throw new IllegalStateException(e);
                            }
                            return;
                        }
                    }
                }
            }
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            if (listener != null) listener.onError(errorResponse);
        }
    }

    public class MainCallback implements ApiCallback {
        public final Object[] extras;

        public MainCallback(Object... extras) {
            this.extras = extras;
        }

        @Override
        public void onSuccess(Object response) {
            MainResponse mainResponse = (MainResponse) response;
            if (mainResponse.getNextPageToken() != null) pageToken = mainResponse.getNextPageToken();
            if (listener instanceof MainResponseListener)
                ((MainResponseListener) listener).onMainResponse(mainResponse, extras);
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            if (listener instanceof MainResponseListener)
                ((MainResponseListener) listener).onError(errorResponse, extras);
            else if (listener != null) listener.onError(errorResponse);
        }
    }
    // endregion
}
