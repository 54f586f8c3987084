// Stand-in for the outside MAS channel library: MAS's answer, the transaction record with its RRN.
package mas.channel;

import mas.transaction.TxnCtrl;

public class TxnResponse extends TxnCtrl {
	private String RRN;
	private Long idTxnCtrl;

	public String getRRN() {
		return RRN;
	}

	public void setRRN(String RRN) {
		this.RRN = RRN;
	}

	public Long getIdTxnCtrl() {
		return idTxnCtrl;
	}

	public void setIdTxnCtrl(Long idTxnCtrl) {
		this.idTxnCtrl = idTxnCtrl;
	}
}
