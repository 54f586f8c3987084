package internal.ma;

public class InternalMAConstants {

	private InternalMAConstants() {}
	
	public static final String MA_VERSION = "1.0";
	
	public static final String MA_ENCODE_UTF8 = "1";
	
	public static final String MA_ENCODE_GBK = "2";
	
	public static final String MA_ENCODE_GB2312 = "3";
	
	public static final String MA_BIZ_CODE = "CPS";
	
	/**
	 * RESP_SUCCESS is "00001" and RESP_FAILURE is "00000"; createAccount answers RESP_FAILURE for
	 * a null client result.
	 */
	public static final String RESP_SUCCESS = "00001";
	
	public static final String RESP_FAILURE = "00000";

}
