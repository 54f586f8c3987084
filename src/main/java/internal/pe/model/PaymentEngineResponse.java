/*
 * Serializable result of a posting call, made of a voucher code and an error code. The
 * implementation sets the error code to 120 for an empty batch and to RESP_SYS_ERROR when the call
 * fails.
 */
package internal.pe.model;

import java.io.Serializable;

public class PaymentEngineResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final String RESP_SYS_ERROR = "999";

	private String voucherCode;

	private String errorCode;

	public String getVoucherCode() {
		return voucherCode;
	}

	public void setVoucherCode(String voucherCode) {
		this.voucherCode = voucherCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

}
