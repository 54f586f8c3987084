// Stand-in for the outside steel HTTP library: form POST and query GET over HTTP(S) with commons-httpclient.
package steel.share.https;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.util.EncodingUtil;
import org.apache.log4j.Logger;

public class SimpleHttpsClient {

	private static final Logger logger = Logger.getLogger(SimpleHttpsClient.class);

	private static final String CHARSET = "UTF-8";

	public HttpSendResult postRequest(String url, Map<String, String> params, int timeoutMs) {
		PostMethod post = new PostMethod(url);
		post.getParams().setContentCharset(CHARSET);
		post.setRequestBody(pairs(params));
		return send(post, timeoutMs);
	}

	public HttpSendResult getRequest(String url, Map<String, String> params, int timeoutMs) {
		GetMethod get = new GetMethod(url);
		get.setQueryString(EncodingUtil.formUrlEncode(pairs(params), CHARSET));
		return send(get, timeoutMs);
	}

	private static NameValuePair[] pairs(Map<String, String> params) {
		NameValuePair[] pairs = new NameValuePair[params.size()];
		int i = 0;
		for (Map.Entry<String, String> p : params.entrySet()) {
			pairs[i++] = new NameValuePair(p.getKey(), p.getValue());
		}
		return pairs;
	}

	/** A failed connection is logged and gives status -1 with no body. */
	private static HttpSendResult send(HttpMethodBase method, int timeoutMs) {
		HttpClient client = new HttpClient(new SimpleHttpConnectionManager(true));
		client.getHttpConnectionManager().getParams().setConnectionTimeout(timeoutMs);
		client.getHttpConnectionManager().getParams().setSoTimeout(timeoutMs);
		try {
			int status = client.executeMethod(method);
			byte[] body = method.getResponseBody();
			return new HttpSendResult(status, body == null ? null : new String(body, CHARSET));
		} catch (IOException e) {
			logger.error("HTTP request failed: " + method.getName() + " " + method.getPath(), e);
			return new HttpSendResult(-1, null);
		} finally {
			method.releaseConnection();
		}
	}
}
