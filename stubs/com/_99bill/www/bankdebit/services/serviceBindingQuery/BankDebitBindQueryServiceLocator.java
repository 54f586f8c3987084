// Stand-in for the payment gateway's debit binding query web service client (an Axis locator): the port
// answers in process from the gateway stand-in's store (BankDebitGateway).
package com._99bill.www.bankdebit.services.serviceBindingQuery;

import javax.xml.rpc.ServiceException;

import com._99bill.www.bankdebit.BankDebitGateway;

public class BankDebitBindQueryServiceLocator {
	private String address;

	public void setserviceBindingQueryEndpointAddress(String address) {
		this.address = address;
	}

	public BankDebitBindQuery getserviceBindingQuery() throws ServiceException {
		BankDebitGateway gateway = BankDebitGateway.at(address);
		return request -> gateway.bindQuery(request);
	}
}
