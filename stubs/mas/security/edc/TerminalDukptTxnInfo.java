// Stand-in for the outside MAS EDC security library: the terminal data a PIN key is derived from.
package mas.security.edc;

import java.io.Serializable;
import java.util.Date;

public class TerminalDukptTxnInfo implements Serializable {
	private String terminalId;
	private String termTraceNo;
	private Date termTxnTime;

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getTermTraceNo() {
		return termTraceNo;
	}

	public void setTermTraceNo(String termTraceNo) {
		this.termTraceNo = termTraceNo;
	}

	public Date getTermTxnTime() {
		return termTxnTime;
	}

	public void setTermTxnTime(Date termTxnTime) {
		this.termTxnTime = termTxnTime;
	}
}
