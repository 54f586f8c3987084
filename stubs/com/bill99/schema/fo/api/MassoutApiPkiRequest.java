// Stand-in for the outside fund-out schema library: the sealed request sent to the PKI gateway.
package com.bill99.schema.fo.api;

import javax.xml.bind.annotation.XmlRootElement;

import com.bill99.schema.fo.commons.RequestHeader;

@XmlRootElement
public class MassoutApiPkiRequest {
	private RequestHeader requestHeader;
	private ApiPkiRequestType requestBody;

	public RequestHeader getRequestHeader() {
		return requestHeader;
	}

	public void setRequestHeader(RequestHeader requestHeader) {
		this.requestHeader = requestHeader;
	}

	public ApiPkiRequestType getRequestBody() {
		return requestBody;
	}

	public void setRequestBody(ApiPkiRequestType requestBody) {
		this.requestBody = requestBody;
	}
}
