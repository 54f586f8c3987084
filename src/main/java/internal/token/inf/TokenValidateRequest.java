/*
 * Serializable carrier for one validation call; tokenValidator copies requestId into the response
 * and posts requestor, tokenDn and tokenPassword.
 */
package internal.token.inf;

import java.io.Serializable;

public class TokenValidateRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	private String requestId;
	private String requestor;
	private String tokenDn;
	private String tokenPassword;
	/**
	 * Used in both the request and the reply hashes in TokenServiceImpl, but never posted as a
	 * form field.
	 */
	private String key;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getTokenPassword() {
		return tokenPassword;
	}

	public void setTokenPassword(String tokenPassword) {
		this.tokenPassword = tokenPassword;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}

	public String getTokenDn() {
		return tokenDn;
	}

	public void setTokenDn(String tokenDn) {
		this.tokenDn = tokenDn;
	}
}
