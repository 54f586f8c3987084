/*
 * Holds the string error codes, grouped by area: system and bank batch, pay, token, member, debit
 * and offline. Most follow a letter, an area name and a four-digit number.
 * BANK_BATCH_RECEIVE_STATUS_FAIL is a bare four-character code instead.
 */
package internal.base;

public class AppExcCodes {
	/**
	 * PkiAsapUtils uses this code for each JiBX conversion failure that it rethrows as
	 * AppBizException, along with the original exception's message.
	 */
	public final static String SYS_ERROR = "R.INTERNAL.0000";
    public final static String BANK_BATCH_RESPONSE = "R.INTERNAL.0001";
    public final static String BANK_BATCH_UNZIP = "R.INTERNAL.0002";
    public final static String BANK_BATCH_VERIFY_ERROR = "R.INTERNAL.0003";
    public final static String GATEWAY_FORLIST_STATUS_ERROR = "B.INTERNAL.0004";
    public final static String NETWORK_ERROR = "B.INTERNAL.0005";
    public final static String BANK_BATCH_RECEIVE_STATUS_FAIL = "F001";
    
    public final static String NOT_FOUND_PAY_FOR_INNER_KEY = "B.PAY.0001";
    
    public final static String TOKEN_REQUEST_URL_ERROR = "B.TOKEN.0001";
    public final static String TOKEN_SERVICE_ERROR = "B.TOKEN.0002";
    public final static String TOKEN_SIGN_VALIDATOR_ERROR = "B.TOKEN.0003";
    
    public final static String MEMBER_CODE_NULL = "B.MEMBER.0001";
    public final static String MEMBER_QUERY_BALANCE_ERROR = "B.MEMBER.0002";
    
    public final static String DEBIT_MAC_NULL = "B.DEBIT.0001";
    public final static String DEBIT_TOKEN_NULL = "B.DEBIT.0002";
    public final static String DEBIT_PROTOCOL_NULL = "B.DEBIT.0003";
    public final static String DEBIT_PROTOCOL_STATUS_ERROR = "B.DEBIT.0004";
    public final static String DEBIT_MAC_VERIFY_ERROR = "B.DEBIT.0005";
    public final static String DEBIT_AUTH_ERROR = "B.DEBIT.0006";
    public final static String CANNOT_FOUND_FORWARD = "B.DEBIT.0007";
    public final static String DEBIT_VOID_AUTH_ERROR = "B.DEBIT.0008";
    public final static String DEBIT_INCORRECT_ORG_PARTY = "B.DEBIT.0009";
    public final static String DEBIT_QUERY_TXN_FAIL = "B.DEBIT.0010";
    public final static String CANNOT_FIND_DEBIT_TXNTYPE = "B.DEBIT.0010";
    
    /**
     * The offline codes do not follow one numbering sequence: this one is 0011 and the MAC verify
     * code below is 0005.
     */
    public final static String OFFLINE_RESPONSE_DATA_ERROR = "B.OFFLINE.0011";
    public final static String OFFLINE_MAC_VERIFY_ERROR = "B.OFFLINE.0005";
}
