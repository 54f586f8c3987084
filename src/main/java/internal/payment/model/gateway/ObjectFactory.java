/*
 * JAXB registry that lets a binding context create PaymentGatewayResponse instances through its
 * factory method.
 */
package internal.payment.model.gateway;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	/**
	 * Create a new PaymentGatewayResponse
	 */
	public PaymentGatewayResponse createPaymentGatewayResponse() {
		return new PaymentGatewayResponse();
	}
}
