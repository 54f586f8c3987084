// Stand-in for the outside fund-out schema library: a batch payment request.
package com.bill99.schema.fo.api;

import com.bill99.schema.fo.commons.RequestHeader;

public class MassoutApiRequest {
	private RequestHeader requestHeader;
	private MassoutApiRequestType requestBody;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}

	public MassoutApiRequestType getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(MassoutApiRequestType requestBody) {
		this.requestBody = requestBody;
	}
}
