// Stand-in for the outside fund-out schema library: the sealed answer of the PKI gateway.
package com.bill99.schema.fo.api;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MassoutApiPkiResponse {
	private ApiPkiResponseType responseBody;

	public ApiPkiResponseType getResponseBody() {
		return responseBody;
	}

	public void setResponseBody(ApiPkiResponseType responseBody) {
		this.responseBody = responseBody;
	}
}
