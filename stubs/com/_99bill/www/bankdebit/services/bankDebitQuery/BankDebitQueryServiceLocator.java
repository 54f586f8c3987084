// Stand-in for the payment gateway's bank-debit query web service client (an Axis locator): the port answers
// in process from the gateway stand-in's store (BankDebitGateway).
package com._99bill.www.bankdebit.services.bankDebitQuery;

import javax.xml.rpc.ServiceException;

import com._99bill.www.bankdebit.BankDebitGateway;

public class BankDebitQueryServiceLocator {
	private String address;

	public void setbankDebitQueryEndpointAddress(String address) {
		this.address = address;
	}

	public BankDebitQuery getbankDebitQuery() throws ServiceException {
		BankDebitGateway gateway = BankDebitGateway.at(address);
		return request -> gateway.query(request);
	}
}
