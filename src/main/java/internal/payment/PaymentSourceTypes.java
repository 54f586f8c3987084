/*
 * Holds two fixed string constants naming payment source types.
 */
package internal.payment;

public class PaymentSourceTypes {
		public final static String PAYMENT_SOURCE_TYPE_VPOS="Inner-NA1"; 
		public final static String PAYMENT_SOURCE_TYPE_SVC="Inner-NA2";
		
}
