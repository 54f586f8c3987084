// Stand-in for the payment gateway's debit binding query web service: its port.
package com._99bill.www.bankdebit.services.serviceBindingQuery;

import java.rmi.Remote;
import java.rmi.RemoteException;

import com.bill99.seashell.domain.dto.bankdebitbind.QueryBankDebitBindRequest;
import com.bill99.seashell.domain.dto.bankdebitbind.QueryBankDebitBindResponse;

public interface BankDebitBindQuery extends Remote {
	QueryBankDebitBindResponse bankDebitBindQuery(QueryBankDebitBindRequest request) throws RemoteException;
}
