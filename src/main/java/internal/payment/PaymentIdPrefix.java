/*
 * String prefix constants for payment ids, named for settlement, refund, COD and service-settle
 * payments.
 */
package internal.payment;

public class PaymentIdPrefix {

	public static final String SETTLE_TO_MERCHANT = "10";
	public static final String REFUND_FROM_MERCHANT = "01";
	public static final String COD_TO_MERCHANT = "COD";
	public static final String SVC_SETTLE = "20";

}
