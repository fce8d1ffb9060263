package app.network;

/**
 * A failed request: the message to show, the endpoint (tag) it was sent to and the raw answer.
 */
public class ErrorResponse {
    public String message;
    public String tag;
    public String responseBody;

    public ErrorResponse(String message, String tag, String responseBody) {
        this.message = message;
        this.tag = tag;
        this.responseBody = responseBody;
    }
}
