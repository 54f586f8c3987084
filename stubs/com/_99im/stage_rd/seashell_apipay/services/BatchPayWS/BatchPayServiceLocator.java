// Stand-in for the batch-pay web service's client locator: hands out the in-process service.
package com._99im.stage_rd.seashell_apipay.services.BatchPayWS;

import javax.xml.rpc.ServiceException;

public class BatchPayServiceLocator {
	public BatchPay getBatchPayWS() throws ServiceException {
		return new BatchPay();
	}
}
