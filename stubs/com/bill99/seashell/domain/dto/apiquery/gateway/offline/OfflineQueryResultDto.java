// Stand-in for the gateway's offline query DTO: one order's remit code.
package com.bill99.seashell.domain.dto.apiquery.gateway.offline;

import java.io.Serializable;

public class OfflineQueryResultDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private String merOrderId;
	private String remitCode;

	public String getMerOrderId() {
		return merOrderId;
	}

	public void setMerOrderId(String merOrderId) {
		this.merOrderId = merOrderId;
	}

	public String getRemitCode() {
		return remitCode;
	}

	public void setRemitCode(String remitCode) {
		this.remitCode = remitCode;
	}
}
