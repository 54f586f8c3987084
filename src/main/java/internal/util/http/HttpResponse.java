/*
 * The status code and body text of one HTTP exchange, filled by HttpClientServiceImpl.
 */
package internal.util.http;

public class HttpResponse {
	/**
	 * The status defaults to 0 until a response sets it.
	 */
	private int status;
	private String responseBody;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getResponseBody() {
		return responseBody;
	}

	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}
}
