/*
 * Holds three type strings: debit auth, debit purchase and internal batch pay.
 */
package internal.base;

public class InternalSafType {

	public final static String DEBIT_AUTH = "debit_auth";
    public final static String DEBIT_PURCHASE = "debit_purchase";
    public final static String INT_BATCH_PAY = "int_batch_pay";
}
