/*
 * Validates a token password by posting signed form fields to a configured URL and then checking
 * the signature on the reply. tokenValidator builds the form through getRequestData, which hashes
 * the formatter's request bytes into signContent. The reply is parsed into a map, hashed again
 * locally with the formatter's response layout, and compared with the reply's own signContent;
 * only when the two match does the reply's result field decide the validate flag. Settings come
 * from setters and the formatter is injected by Spring; the URL and formatter must be set before
 * the first call.
 */
package internal.token.impl;

import internal.common.Md5Utils;
import internal.token.inf.TokenService;
import internal.token.inf.TokenSignDataFormatter;
import internal.token.inf.TokenUtils;
import internal.token.inf.TokenValidateRequest;
import internal.token.inf.TokenValidateResponse;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;

@MdpService(serviceInterfaceClass = TokenService.class)
public class TokenServiceImpl implements TokenService {
	/**
	 * Socket read timeout in seconds, multiplied by 1000 when applied; the default 0 leaves reads
	 * without a timeout.
	 */
	private int waitRespTimeout;
	private boolean testModel = false;
	private String testPassword;

	private String tokenRequestUrl;
	private String version;
	private String charset;
	private String signType;

	private TokenSignDataFormatter tokenSignDataFormatter;

	public TokenValidateResponse tokenValidator(TokenValidateRequest request)
			throws AppBizException {
		System.out.println("tokenValidator,RequestId="+request.getRequestId());
		// The response starts as not validated and carries the caller's request id, so every
		// return path below keeps the id and stays false unless a branch sets it true.
		TokenValidateResponse tvResponse = new TokenValidateResponse();
		tvResponse.setValidateFlag(false);
		tvResponse.setRequestId(request.getRequestId());

		// when testModel=true, will always logon success if tokenPassword equals the configured testPassword (none by default)
		if(testModel && StringUtils.isNotEmpty(testPassword) && testPassword.equals(request.getTokenPassword())) {
			tvResponse.setErrorCode("100");
			tvResponse.setValidateFlag(true);
			System.out.println("Debug model, tokenValidator,RequestId="+request.getRequestId());
			return tvResponse;
		}
		
		
		// Checked before the try block, so no PostMethod exists yet and nothing needs releasing
		// when this throws.
		if (StringUtils.isBlank(this.tokenRequestUrl)) {
			throw new AppBizException("B.TOKEN.0001",
					"token request url is null");
		}
		PostMethod postMethod = new PostMethod(this.tokenRequestUrl);
		try {
			@SuppressWarnings("deprecation")
			NameValuePair[] reqData = getRequestData(request);
			postMethod.setRequestBody(reqData);
			HttpClient client = new HttpClient();
			// Seconds to milliseconds, e.g. 30 becomes 30000.
			client.getParams().setSoTimeout(this.waitRespTimeout * 1000);
			int status = client.executeMethod(postMethod);
			// Thrown as AppBizException, which the first catch below passes through unchanged.
			if (status != 200) {
				throw new AppBizException("B.TOKEN.0002", "response status="
						+ status);
			}
			String respStr = postMethod.getResponseBodyAsString();
			System.out.println("Resp="+respStr);
			Map<String, String> respMap = TokenUtils.convertStringToMap(respStr);

			// 1 ,verify the request.key with response.key
			// 2, token verify
			// 1.1 handle signcontent
			respMap.put("key", request.getKey());
			// Together with the put above, the local hash covers the reply fields plus the
			// request's own key, which replaces any key in the reply, but never the signature
			// being checked.
			String signContent = respMap.remove("signContent");
			// A missing or blank signature becomes an empty string so the comparison never sees
			// null; both sides are upper-cased so hex case differences do not matter.
			if (!StringUtils.isBlank(signContent)) {
				signContent = signContent.toUpperCase();
			} else
				signContent = "";
			byte[] signByte = this.tokenSignDataFormatter
					.formatResponsePara(respMap);
			String signContent2 = Md5Utils.hashAllFields(signByte).toUpperCase();
			if (MessageDigest.isEqual(signContent.getBytes("UTF-8"),
					signContent2.getBytes("UTF-8"))) {
				// Only a reply whose result is exactly "1" validates, and errorCode is copied from
				// the reply on both branches.
				if (respMap.get("result").equals("1"))
					tvResponse.setValidateFlag(true);
				else
					tvResponse.setValidateFlag(false);
				tvResponse.setErrorCode(respMap.get("errorCode"));
				return tvResponse;
			} else {
				// Signature mismatch: the flag stays false, yet the reply's errorCode is still
				// passed back.
				tvResponse.setValidateFlag(false);
				tvResponse.setErrorCode(respMap.get("errorCode"));
				return tvResponse;
			}
		} catch (AppBizException e) {
			throw e;
		} catch (Exception e) {
			// Other failures, such as I/O errors, a missing hash algorithm or an unsupported
			// encoding, are wrapped unchecked; the finally block releases the connection on every
			// path.
			throw new RuntimeException(e);
		} finally {
			postMethod.releaseConnection();
		}
	}

	/**
	 * The map given to the formatter holds key but not signType, while the posted pairs hold
	 * signType but not key, so key only affects signContent and signType is sent outside the hash.
	 * Which map entries enter the hash, and in what order, is set by the formatter's request name
	 * list.
	 */
	private NameValuePair[] getRequestData(TokenValidateRequest request)
			throws AppBizException, UnsupportedEncodingException {
		Map<String, String> reqParas = new HashMap<String, String>();
		reqParas.put("version", version);
		reqParas.put("charset", charset);
		reqParas.put("requestor", request.getRequestor());
		reqParas.put("requestId", request.getRequestId());
		reqParas.put("tokenDn", request.getTokenDn());
		reqParas.put("tokenPassword", request.getTokenPassword());
		reqParas.put("key", request.getKey());

		String signContent = null;
		byte[] signByte = this.tokenSignDataFormatter.formatRequestPara(reqParas);
		try {
			// A NoSuchAlgorithmException reaches tokenValidator as a RuntimeException, which its
			// generic catch wraps once more.
			signContent = Md5Utils.hashAllFields(signByte).toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}

		return new NameValuePair[] {
				new NameValuePair("version", version),
				new NameValuePair("charset", charset),
				new NameValuePair("requestor", request.getRequestor()),
				new NameValuePair("requestId", request.getRequestId()),
				new NameValuePair("tokenDn", request.getTokenDn()),
				new NameValuePair("tokenPassword", request.getTokenPassword()),
				new NameValuePair("signType", this.signType),
				new NameValuePair("signContent", signContent) };
	}

	public void setTokenRequestUrl(String tokenRequestUrl) {
		this.tokenRequestUrl = tokenRequestUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getTokenRequestUrl() {
		return tokenRequestUrl;
	}

	public TokenSignDataFormatter getTokenSignDataFormatter() {
		return tokenSignDataFormatter;
	}

	/**
	 * Spring injects the formatter bean by this qualifier name; both tokenValidator and
	 * getRequestData depend on it.
	 */
	@Autowired
	public void setTokenSignDataFormatter(
			@Qualifier("internla.intra.tokenSignDataFormatter") TokenSignDataFormatter tokenSignDataFormatter) {
		this.tokenSignDataFormatter = tokenSignDataFormatter;
	}

	public int getWaitRespTimeout() {
		return waitRespTimeout;
	}

	public void setWaitRespTimeout(int waitRespTimeout) {
		this.waitRespTimeout = waitRespTimeout;
	}

	/**
	 * Turns on the test-password shortcut in tokenValidator, which also needs a non-empty
	 * testPassword.
	 */
	public void setTestModel(boolean testModel) {
		this.testModel = testModel;
	}

	public boolean isTestModel() {
		return testModel;
	}

	public void setTestPassword(String testPassword) {
		this.testPassword = testPassword;
	}

	
}
