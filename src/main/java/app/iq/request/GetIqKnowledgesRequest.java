/*
 * Request posted to get-iq-knowledges with page and page token as form fields, answered with
 * GetIQKnowledgesResponse.
 */
package app.iq.request;

import com.zalbevan.modules.torneza.response.GetIQKnowledgesResponse;

import app.core.SignedRequest;

import okhttp3.RequestBody;

import java.util.Map;

/**
 * Asks for one page of the knowledge articles, counting pages from 1.
 */
public class GetIqKnowledgesRequest extends SignedRequest<GetIQKnowledgesResponse> {

    public int page;
    public String pageToken;

    public GetIqKnowledgesRequest(int page, String pageToken) {
        this.page = page;
        this.pageToken = pageToken;
    }

    @Override
    public Map<String, RequestBody> buildParams2() {
        addParam("page", (Object) page);
        addParam("pagetoken", (Object) pageToken);
        return super.buildParams2();
    }
}
