// Stand-in for the gateway's offline query web service client locator: hands out the in-process service.
package com._99bill.www.apipay.services.apiOfflineQuery;

import javax.xml.rpc.ServiceException;

public class ApiOfflineQueryServiceLocator {
	public ApiOfflineQuery getapiOfflineQuery() throws ServiceException {
		return new ApiOfflineQuery();
	}
}
