/*
 * Holds two process identifiers; DEBIT_PURCHASE here is "debit_pur", not "debit_purchase".
 */
package internal.base;

public class ProcessIds {
	public final static String AUTH_DEBIT = "authDebit";
	public final static String DEBIT_PURCHASE = "debit_pur";
}
