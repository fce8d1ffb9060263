package app.core;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import app.ui.RequestParams;

import okhttp3.RequestBody;

/**
 * A request to the app's backend, answered with an R. Its fields go as form fields
 * (buildParams2); a text value that names a local file goes as a file part.
 */
public class SignedRequest<R> extends RequestParams {

    public void addParam(String key, String value) {
        if (value != null && new File(value).isFile()) addFile(key, value);
        else addParam(key, (Object) value);
    }

    /**
     * A secret (a PIN) goes out only as its SHA-256 digest in hex; null stays null.
     */
    public String encrypt(String text) {
        if (text == null) return null;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public Map<String, RequestBody> buildParams2() {
        buildParams();
        return bodies;
    }

    /**
     * The class given as R by the request class, e.g. GetUserInfoResponse for GetUserInfoRequest.
     */
    @SuppressWarnings("unchecked")
    public Class<R> getResponseClass() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) type = ((Class<?>) type).getGenericSuperclass();
        return (Class<R>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    /**
     * The endpoint the request is posted to: its class name without "Request", in lower case with
     * dashes, e.g. "get-user-info" for GetUserInfoRequest, "iq-quiz" for IQQuizRequest.
     */
    public String getEndpoint() {
        return getClass().getSimpleName().replaceAll("Request$", "")
                .replaceAll("([a-z0-9])([A-Z])", "$1-$2").replaceAll("([A-Z])([A-Z][a-z])", "$1-$2").toLowerCase();
    }
}
