/*
 * Adds two strings to the inherited transaction request. Only password is flagged non-nullable for
 * the metadata checks; merchantName may be left null.
 */
package internal.intra.client.svc;

import mas.channel.internal.client.InternalCnpTxnRequest;

import steel.metadata.annotation.MetaData;

/**
 * 储值卡CNP交易请求: 在CNP交易请求之外带渠道加密的PIN Block和商户名称
 */
public class InternalCnpSvcTxnRequest extends InternalCnpTxnRequest {
	private static final long serialVersionUID = 1L;
	/**
	 * nullable = false marks password as required; merchantName has no such flag.
	 */
	@MetaData(nullable = false)
	private String password;// 渠道加密的PIN Block
	private String merchantName;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
}
