// Stand-in for the outside MAS merchant library: a terminal query condition.
package mas.merchant;

import java.io.Serializable;

public class QueryTerminalCond implements Serializable {
	private String merchantId;
	private String terminalType;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public void setTerminalType(String terminalType) {
		this.terminalType = terminalType;
	}
}
