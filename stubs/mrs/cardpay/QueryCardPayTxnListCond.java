// Stand-in for the outside MRS library: card payments of a merchant in a time window.
package mrs.cardpay;

import java.io.Serializable;
import java.util.Date;

public class QueryCardPayTxnListCond implements Serializable {
	private String merchantId;
	private Date startTxnDate;
	private Date endTxnDate;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public Date getStartTxnDate() {
		return startTxnDate;
	}

	public void setStartTxnDate(Date startTxnDate) {
		this.startTxnDate = startTxnDate;
	}

	public Date getEndTxnDate() {
		return endTxnDate;
	}

	public void setEndTxnDate(Date endTxnDate) {
		this.endTxnDate = endTxnDate;
	}
}
