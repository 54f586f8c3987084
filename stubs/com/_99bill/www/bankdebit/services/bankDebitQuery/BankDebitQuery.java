// Stand-in for the payment gateway's bank-debit query web service: its port.
package com._99bill.www.bankdebit.services.bankDebitQuery;

import java.rmi.Remote;
import java.rmi.RemoteException;

import com.bill99.seashell.domain.dto.bankdebit.QueryBankDebitRequest;
import com.bill99.seashell.domain.dto.bankdebit.QueryBankDebitResponse;

public interface BankDebitQuery extends Remote {
	QueryBankDebitResponse bankDebitQuery(QueryBankDebitRequest request) throws RemoteException;
}
