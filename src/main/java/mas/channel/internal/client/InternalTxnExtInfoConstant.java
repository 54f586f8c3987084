/*
 * String constants used as keys and values for transaction extra data: three dotted ivr-prefixed
 * keys, three short field names, a special-transaction flag and an id-type key.
 */
package mas.channel.internal.client;

public class InternalTxnExtInfoConstant {
	
	public static final String TUNNALDATA_KEY_ORDER_SECRET_NO = "ivr.order.num";
	
	public static final String TUNNALDATA_KEY_CELLPHONE = "ivr.cellphone.no";

	public static final String TUNNALDATA_KEY_TELEPHONE = "ivr.telno";

	public static final String IVR_ORDER_SECRET_NO = "osn";
	
	public static final String IVR_CELLPHONE = "cellphone";
	
	public static final String IVR_TELEPHONE = "telephone";
	
	public static final String IVR_SPECIAL_TXN_FLAG = "IVR";

	public static final String ID_TYPE = "idType";

}
