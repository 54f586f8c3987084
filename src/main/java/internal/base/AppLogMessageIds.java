/*
 * Holds log message identifiers of the form INTERNAL.nnn, numbered 001 to 015 in declaration
 * order. They label log entries by process step or error.
 */
package internal.base;

public class AppLogMessageIds {
	public final static String BANK_PAYMENT_PROCESS = "INTERNAL.001";
    public final static String OFFLINE_PAYMENT_BATCH_QUERY = "INTERNAL.002";
    public final static String BANK_PAYMENT_SINGLE_PROCESS = "INTERNAL.003";
    public final static String PMD_TR2 = "INTERNAL.004";
    public final static String PMD_TR3 = "INTERNAL.005";
    public final static String PMD_TR3_MERCHANT_NOT_FOUND = "INTERNAL.006";
    public static final String BANK_PAYMENT_BATCH_ERROR = "INTERNAL.007";
    public static final String BANK_PAYMENT_DETAIL_ERROR = "INTERNAL.008";
    public static final String SMS_CONNECT_MQ_ERROR = "INTERNAL.009";
	public final static String SAVE_REF_DATA_ERROR = "INTERNAL.010";
	/**
	 * This has the same name as the AppExcCodes constant but a separate value, so the two
	 * constants cannot be used in place of each other.
	 */
	public final static String DEBIT_QUERY_TXN_FAIL = "INTERNAL.011";
	public final static String DEBIT_AUTH_RECEIVE = "INTERNAL.012";
	public final static String DEBIT_AUTH_QUERY = "INTERNAL.013";
	public final static String DEBIT_TXN_PROCESS = "INTERNAL.014";
	public final static String PINGAN_DATA_ERROR = "INTERNAL.015";
    
}
