// Stand-in for the outside fund-out schema library: the answer to a batch payment request.
package com.bill99.schema.fo.api;

public class MassoutApiResponse {
	private MassoutApiResponseType responseBody;

	public MassoutApiResponseType getResponseBody() {
		return responseBody;
	}

	public void setResponseBody(MassoutApiResponseType responseBody) {
		this.responseBody = responseBody;
	}
}
