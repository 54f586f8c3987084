// Stand-in for the outside steel HTTP library: the status and body of an HTTP reply.
package steel.share.https;

public class HttpSendResult {

	private final int status;

	private final String responseBody;

	public HttpSendResult(int status, String responseBody) {
		this.status = status;
		this.responseBody = responseBody;
	}

	/** The HTTP status, or -1 when no reply came. */
	public int getStatus() {
		return status;
	}

	/** The body as UTF-8 text, null when there was none. */
	public String getResponseBody() {
		return responseBody;
	}
}
