/*
 * Query conditions for a reconciliation statement: a transaction time range and a merchant id,
 * each marked non-nullable through MetaData. It is Serializable with a fixed serialVersionUID.
 */
package internal.intra.client.recon;

import java.io.Serializable;
import java.util.Date;

import steel.metadata.annotation.MetaData;

public class QueryReconAccountCond implements Serializable{

	private static final long serialVersionUID = 5321213175805881220L;
	
	@MetaData(nullable=false)
	private Date beginTxnTime;
	@MetaData(nullable=false)
	private Date endTxnTime;
	@MetaData(nullable=false)
	private String merchantId;
	
	public Date getBeginTxnTime() {
		return beginTxnTime;
	}
	public void setBeginTxnTime(Date beginTxnTime) {
		this.beginTxnTime = beginTxnTime;
	}
	public Date getEndTxnTime() {
		return endTxnTime;
	}
	public void setEndTxnTime(Date endTxnTime) {
		this.endTxnTime = endTxnTime;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
}
