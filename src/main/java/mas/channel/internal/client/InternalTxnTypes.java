/*
 * Three-letter string codes, one for each internal transaction type named by its constant.
 */
package mas.channel.internal.client;

public class InternalTxnTypes
{

	public static final String	PURCHASE		= "PUR";

	public static final String	INSTALLMENT		= "INP";

	public static final String	PRE_AUTH		= "PRE";

	public static final String	CONFIRM			= "CFM";

	public static final String	VOID_TXN		= "VTX";

	public static final String	REV_TXN			= "RTX";

	public static final String	REFUND			= "RFD";

}
