// Stand-in for the payment gateway's debit binding query web service client (an Axis locator): the port answers in
// process from the gateway stand-in's books (DebitGateway); an endpoint address that is no URL is refused.
package com._99bill.www.bankdebit.services.serviceBindingQuery;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import com.bill99.gateway.DebitGateway;

public class BankDebitBindQueryServiceLocator {
	private String address;

	public void setserviceBindingQueryEndpointAddress(String address) {
		this.address = address;
	}

	public BankDebitBindQuery getserviceBindingQuery() throws ServiceException {
		try {
			new URL(address);
		} catch (MalformedURLException e) {
			throw new ServiceException("Bad endpoint address: " + address, e);
		}
		return DebitGateway::bindQuery;
	}
}
