// Stand-in for the gateway's offline query DTO: the results, or a fail code.
package com.bill99.seashell.domain.dto.apiquery.gateway.offline;

import java.io.Serializable;

public class OfflineQueryResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String failCode;
	private OfflineQueryResultDto[] results;

	public String getFailCode() {
		return failCode;
	}

	public void setFailCode(String failCode) {
		this.failCode = failCode;
	}

	public OfflineQueryResultDto[] getResults() {
		return results;
	}

	public void setResults(OfflineQueryResultDto[] results) {
		this.results = results;
	}
}
