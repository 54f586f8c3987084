// Stand-in for the posting system's DTO: the voucher of a posting, or the code of its refusal.
package com.bill99.seashell.domain.dto.entry;

import java.io.Serializable;

public class PostingResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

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
