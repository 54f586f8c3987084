/*
 * Constant string keys for authorization, purchase, refund, the authorization MAC and the
 * authorization callback page.
 */
package internal.debit;

public class DebitProtocolTunnelTagNames
{
	// 开通发送到托管行的
	public static final String AUTH_KEY = "authKey";

	// 托管行和银行消费的银行page
	public static final String PURCHASE_KEY = "purchaseKey";

	// 退款发送请求的银行
	public static final String REFUND_KEY = "refundKey";

	// 开通时返回的签名串
	public static final String AUTH_MAC = "authMac";

	// 开通的回调路径
	public static final String AUTH_RECEIVE_PAGE = "authReceivePage";
}
