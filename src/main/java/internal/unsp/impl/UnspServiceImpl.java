/*
 * Sends email through the notification web-service client after converting the request with
 * UnspServiceHelper; any exception, including one from an unset client, is rethrown wrapped in
 * AppBizException.
 */
package internal.unsp.impl;

import com.bill99.unsp.service.client.UnspWebServiceNotifyClient;

import internal.unsp.UnspService;
import internal.unsp.model.EmailRequest;

import steel.base.AppBizException;

public class UnspServiceImpl implements UnspService {
	private UnspWebServiceNotifyClient webServiceClient;

	@Override
	public void sendEmail(EmailRequest req) throws AppBizException {
		try {
			webServiceClient.notify(UnspServiceHelper.convert2UnspRequest(req));
		} catch (Exception ex) {
			throw new AppBizException(ex);
		}
	}

	public void setWebServiceClient(UnspWebServiceNotifyClient webServiceClient) {
		this.webServiceClient = webServiceClient;
	}
}
