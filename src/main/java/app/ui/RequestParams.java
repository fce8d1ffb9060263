/*
 * Collects request fields in three forms: a plain map of trimmed string values, a map of
 * text/plain UTF-8 request bodies under the same keys, and a list of multipart file parts.
 * addParam fills the first two maps. addFile adds a part and records the file name in the plain
 * map under a marked key. buildParams hands the plain map to y.c as JSON and then returns it.
 */
package app.ui;

import android.webkit.URLUtil;

import app.util.StringUtils;

import b.w.y;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import java.nio.charset.StandardCharsets;

public class RequestParams {
    public Gson gson = new Gson();

    public Map<String, Object> params;
    public Map<String, RequestBody> bodies;
    public List<MultipartBody.Part> parts;

    public RequestParams() {
        params = new LinkedHashMap<>();
        bodies = new LinkedHashMap<>();
        parts = new ArrayList<>();
    }

    public void addParam(String key, Object value) {
        // Null keys or values are dropped; a repeated key overwrites the earlier value in both
        // maps.
        if (key == null || value == null) return;
        final String valueStr = value.toString().trim();
        params.put(key, valueStr);
        MediaType mediaType = MediaType.parse("text/plain; charset=UTF-8");
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            // The parsed type already names UTF-8, so a charset is found; the fallback adds an
            // explicit charset to a type that lacks one.
            charset = mediaType.charset((Charset) null);
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                mediaType = MediaType.parse(mediaType + "; charset=utf-8");
            }
        }
        bodies.put(key, RequestBody.create(mediaType, valueStr.getBytes(charset)));
    }

    public Map<String, Object> buildParams() {
        y.c("AppLogRequest", gson.toJson(params));
        // The returned map is the live field, so later adds change it.
        return params;
    }

    public void addFile(String key, String filePath) {
        // Empty paths and anything URLUtil accepts as a URL are skipped, so only local file paths
        // become parts.
        if (StringUtils.isEmpty(filePath) || URLUtil.isValidUrl(filePath))
            return;
        final File file = new File(filePath);
        if (key == null) return;
        final String fileName = file.getName();
        final MediaType mediaType = MediaType.parse("multipart/form-data");
        // The body reads the file when the request is written; the file is not read here.
        final RequestBody body = RequestBody.create(mediaType, file);
        parts.add(MultipartBody.Part.createFormData(key, fileName, body));
        String paramName = key + " " + "[multipart]";
        // Repeated keys get numbered entries, so no file name is overwritten. For example, three
        // files under photo are recorded as photo [multipart], photo [2] [multipart] and photo [3]
        // [multipart].
        int _index = 2;
        while (params.containsKey(paramName))
            paramName = key + " [" + (_index++) + "] [multipart]";
        params.put(paramName, fileName);
    }
}
