/*
 * Holds bank batch result codes: four zeros for success, and I-prefixed codes for an unknown error
 * and for empty response data.
 */
package internal.batchpay.common;

public class BankBatchErrorCodes {
	public final static String SUCCESS = "0000";
	
	public final static String UNKNOWS_ERROR = "I000";
	public final static String RESP_DATA_IS_NULL = "I001";
}
