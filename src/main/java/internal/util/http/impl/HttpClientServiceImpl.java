/*
 * Sends HTTP requests through one shared commons-httpclient client. postXML, getXML and the
 * form-post executeMethod each build a method and pass it to send. send applies the read timeout,
 * executes the method, reads the body as a string, logs the method, URI and status, and always
 * releases the connection. Any exception is rethrown as AppRTException, while a non-2xx status is
 * returned like any other.
 */
package internal.util.http.impl;

import internal.util.http.HttpClientService;
import internal.util.http.HttpRequest;
import internal.util.http.HttpResponse;

import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.log4j.Logger;

import steel.base.AppRTException;

/**
 * 基于commons-httpclient的HTTP客户端
 */
public class HttpClientServiceImpl implements HttpClientService {
	private static final Logger logger = Logger.getLogger(HttpClientServiceImpl.class);

	/**
	 * The multi-threaded connection manager lets this single client serve concurrent calls from
	 * pooled connections.
	 */
	private HttpClient httpClient = new HttpClient(new MultiThreadedHttpConnectionManager());

	public String postXML(String url, String xml, String charset) {
		PostMethod post = new PostMethod(url);
		try {
			post.setRequestEntity(new StringRequestEntity(xml, "text/xml", charset));
		} catch (Exception e) {
			throw new AppRTException(e);
		}
		// A timeout of 0 means no read timeout; the status is dropped and only the body is
		// returned.
		return send(post, 0).getResponseBody();
	}

	public String getXML(String url, Map<String, String> queryString, String charset) {
		GetMethod get = new GetMethod(url);
		// This charset is used for the response when the response does not declare one.
		get.getParams().setContentCharset(charset);
		get.setQueryString(toPairs(queryString));
		return send(get, 0).getResponseBody();
	}

	public HttpResponse executeMethod(HttpRequest request) {
		HttpResponse response = new HttpResponse();
		executeMethod(request, response);
		return response;
	}

	/**
	 * 表单POST, 参数和请求头取自request
	 */
	public void executeMethod(HttpRequest httpRequest, HttpResponse httpResponse) {
		PostMethod post = new PostMethod(httpRequest.getUrl());
		post.getParams().setContentCharset("UTF-8");
		for (Map.Entry<String, String> h : httpRequest.getHeaders().entrySet()) {
			post.setRequestHeader(h.getKey(), h.getValue());
		}
		post.setRequestBody(toPairs(httpRequest.getParams()));
		// Copying the result into the caller's object lets the one-argument overload return the
		// same result.
		HttpResponse sent = send(post, httpRequest.getReadTimeout());
		httpResponse.setStatus(sent.getStatus());
		httpResponse.setResponseBody(sent.getResponseBody());
	}

	private NameValuePair[] toPairs(Map<String, String> params) {
		NameValuePair[] pairs = new NameValuePair[params.size()];
		int i = 0;
		for (Map.Entry<String, String> p : params.entrySet()) {
			pairs[i++] = new NameValuePair(p.getKey(), p.getValue());
		}
		return pairs;
	}

	private HttpResponse send(HttpMethod method, int readTimeout) {
		try {
			method.getParams().setSoTimeout(readTimeout);
			HttpResponse response = new HttpResponse();
			response.setStatus(httpClient.executeMethod(method));
			// The body must be read before releaseConnection runs in the finally block.
			response.setResponseBody(method.getResponseBodyAsString());
			logger.info("HTTP " + method.getName() + " " + method.getURI() + " -> " + response.getStatus());
			return response;
		} catch (Exception e) {
			throw new AppRTException(e);
		} finally {
			// This returns the connection to the pool even on failure, so the pool does not run
			// dry.
			method.releaseConnection();
		}
	}
}
