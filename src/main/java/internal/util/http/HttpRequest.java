/*
 * Describes a form POST for HttpClientServiceImpl: the target URL, form fields, headers and read
 * timeout.
 */
package internal.util.http;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
	private String url;
	/**
	 * Both maps are created here and have no setters; fill them through the maps the getters
	 * return.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	private Map<String, String> headers = new HashMap<String, String>();
	/** 读超时, 毫秒 */
	private int readTimeout;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
}
