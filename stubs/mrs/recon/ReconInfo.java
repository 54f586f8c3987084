// Stand-in for the outside MRS library: the file-share paths of a member's sale and refund recon files.
package mrs.recon;

import java.io.Serializable;
import java.util.Date;

public class ReconInfo implements Serializable {
	private String reconPathSale;
	private String reconPathRefund;
	private Date txnStartDate;
	private Date txnEndDate;
	private Date genDate;

	public String getReconPathSale() {
		return reconPathSale;
	}

	public void setReconPathSale(String reconPathSale) {
		this.reconPathSale = reconPathSale;
	}

	public String getReconPathRefund() {
		return reconPathRefund;
	}

	public void setReconPathRefund(String reconPathRefund) {
		this.reconPathRefund = reconPathRefund;
	}

	public Date getTxnStartDate() {
		return txnStartDate;
	}

	public void setTxnStartDate(Date txnStartDate) {
		this.txnStartDate = txnStartDate;
	}

	public Date getTxnEndDate() {
		return txnEndDate;
	}

	public void setTxnEndDate(Date txnEndDate) {
		this.txnEndDate = txnEndDate;
	}

	public Date getGenDate() {
		return genDate;
	}

	public void setGenDate(Date genDate) {
		this.genDate = genDate;
	}
}
