// Stand-in for the outside fund-out schema library: a batch query request.
package com.bill99.schema.fo.api;

import com.bill99.schema.fo.commons.RequestHeader;

public class MassoutApiQueryRequest {
	private RequestHeader requestHeader;
	private MassoutApiQueryRequestType requestBody;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}

	public MassoutApiQueryRequestType getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(MassoutApiQueryRequestType requestBody) {
		this.requestBody = requestBody;
	}
}
