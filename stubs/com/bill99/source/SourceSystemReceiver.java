// Stand-in for the source systems' receivers of payment answers (bank payment replies and offline remit
// advices): logs and keeps each message received, so that a caller can read it.
package com.bill99.source;

import internal.payment.inf.BankPaymentResponse;
import internal.payment.inf.OfflineRemitAdviseChannelReceive;
import internal.payment.inf.OfflineRemitResponse;
import internal.payment.inf.PaymentChannelReceiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

public class SourceSystemReceiver implements PaymentChannelReceiver, OfflineRemitAdviseChannelReceive {

	private static final Logger logger = Logger.getLogger(SourceSystemReceiver.class);

	private final List<Object> received = new CopyOnWriteArrayList<Object>();

	public void receiveResponse(BankPaymentResponse response) {
		logger.info("bank payment answer: source " + response.getSourceSystemId() + ", code " + response.getResponseCode()
				+ ", " + response.getDetails().size() + " details");
		received.add(response);
	}

	public void receiveResponse(OfflineRemitResponse response) {
		logger.info("offline remit advice: order " + response.getOrderId() + ", " + response.getRemitResponseCode() + " "
				+ response.getErrorCode());
		received.add(response);
	}

	public List<Object> getReceived() {
		return received;
	}
}
