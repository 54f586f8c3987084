// Stand-in for the payment gateway's bank-debit query web service client (an Axis locator): the port answers in
// process from the gateway stand-in's books (DebitGateway); an endpoint address that is no URL is refused.
package com._99bill.www.bankdebit.services.bankDebitQuery;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import com.bill99.gateway.DebitGateway;

public class BankDebitQueryServiceLocator {
	private String address;

	public void setbankDebitQueryEndpointAddress(String address) {
		this.address = address;
	}

	public BankDebitQuery getbankDebitQuery() throws ServiceException {
		try {
			new URL(address);
		} catch (MalformedURLException e) {
			throw new ServiceException("Bad endpoint address: " + address, e);
		}
		return DebitGateway::query;
	}
}
