/*
 * Holds the one-character batch response status, "0" for success and "1" for failure. These are
 * distinct from the four-character codes in BankBatchErrorCodes.
 */
package internal.batchpay.common;

public class BankBatchResponseStatus {
	public final static String SUCCESS = "0";
	public final static String FAIL = "1";
}
