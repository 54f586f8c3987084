/*
 * The outcome of a token validation: a pass flag, the request id and an error code.
 */
package internal.token.inf;

import java.io.Serializable;

public class TokenValidateResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This is a primitive boolean, so a response that is never filled in reads as false, meaning
	 * not validated.
	 */
	private boolean validateFlag;
	private String requestId;
	private String errorCode;

	public boolean isValidateFlag() {
		return validateFlag;
	}

	public void setValidateFlag(boolean validateFlag) {
		this.validateFlag = validateFlag;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
