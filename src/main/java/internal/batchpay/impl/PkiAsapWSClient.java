/*
 * Sends a PKI request through the injected Spring WebServiceTemplate and returns the reply cast to
 * MassoutApiPkiResponse. Any failure is logged and rethrown as R.INTERNAL.0000, including a
 * transport error, an unexpected response type or a template that was never set.
 */
package internal.batchpay.impl;

import com.bill99.schema.fo.api.MassoutApiPkiRequest;
import com.bill99.schema.fo.api.MassoutApiPkiResponse;

import org.apache.log4j.Logger;
import org.springframework.ws.client.core.WebServiceTemplate;

import steel.base.AppBizException;

/**
 * PKI接口调用类
 */
public class PkiAsapWSClient {
	private static final Logger logger=Logger.getLogger(PkiAsapWSClient.class); 
	/**
	 * Must be injected through the setter before send is called.
	 */
	private WebServiceTemplate sealWebServiceTemplate;
	
	/**
	 * 通过WS请求BANK
	 */
	public MassoutApiPkiResponse send(MassoutApiPkiRequest request) throws AppBizException {
		try {
			// Casting the unmarshalled reply fails with ClassCastException if the endpoint returns
			// another type, and that failure is wrapped like any other.
			return (MassoutApiPkiResponse) sealWebServiceTemplate.marshalSendAndReceive(request);
		}catch(Exception ex) {
			logger.error(ex.getMessage(),ex);
			throw new AppBizException("R.INTERNAL.0000",ex.getMessage());
		}
	}
	
	public void setSealWebServiceTemplate(WebServiceTemplate sealWebServiceTemplate) {
		this.sealWebServiceTemplate = sealWebServiceTemplate;
	}

	public WebServiceTemplate getSealWebServiceTemplate() {
		return sealWebServiceTemplate;
	}
}
