/*
 * Holds the string constant COD for the sourceSystemId fields used by the payment beans.
 */
package internal.payment.inf;

public class PaymentSourceSystemIds {
	/**
	 * COD 系统
	 */
	public static final String COD_SYSTEM = "COD";
}
