/*
 * Two-character response codes: 00 for success, C0 while processing, B0 to B3 for the named
 * request and timeout outcomes, and S0 when the merchant is not found.
 */
package mas.channel.internal.client;

public class ResponseCodes
{
	public static final String SUCCESS				="00";
	
	public static final String PROCESSING			 ="C0"; 
	
	public static final String PARAMS_ILLEGAL				="B0";
	public static final String TXN_NOT_EXISTS				="B1";
	public static final String ORDER_DUPLICATE				="B2";
	
	public static final String WAIT_TIMEOUT		="B3";
	
	public static final String MERCHANT_NOT_FOUND			="S0";
	
}
