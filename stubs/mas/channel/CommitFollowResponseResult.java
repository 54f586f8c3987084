// Stand-in for the outside MAS channel library: the delivery result of a follow response.
package mas.channel;

import java.io.Serializable;

public class CommitFollowResponseResult implements Serializable {
	private String txnType;
	private String RRN;
	private Long idForwardList;
	private boolean delivered;

	public String getTxnType() {
		return txnType;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

	public String getRRN() {
		return RRN;
	}

	public void setRRN(String rrn) {
		RRN = rrn;
	}

	public Long getIdForwardList() {
		return idForwardList;
	}

	public void setIdForwardList(Long idForwardList) {
		this.idForwardList = idForwardList;
	}

	public boolean isDelivered() {
		return delivered;
	}

	public void setDelivered(boolean delivered) {
		this.delivered = delivered;
	}
}
