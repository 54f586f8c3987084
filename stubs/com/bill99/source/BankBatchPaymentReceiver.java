// Stand-in for the source system's receiver of batch-payment results (internal.paymentResponseQueue): logs and
// keeps what it receives.
package com.bill99.source;

import internal.batchpay.inf.BankBatchPaymentReceive;
import internal.batchpay.inf.BankBatchPaymentResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

public class BankBatchPaymentReceiver implements BankBatchPaymentReceive {
	private static final Logger logger = Logger.getLogger(BankBatchPaymentReceiver.class);
	private final List<BankBatchPaymentResponse> received = new CopyOnWriteArrayList<BankBatchPaymentResponse>();

	public void receiveResponse(BankBatchPaymentResponse response) {
		logger.info("Batch payment result: merchantId=" + response.getMerchantId() + ", paymentReferenceNo="
				+ response.getPaymentReferenceNo() + ", responseCode=" + response.getResponseCode() + ", details="
				+ response.getDetails().size());
		received.add(response);
	}

	public List<BankBatchPaymentResponse> getReceived() {
		return received;
	}
}
