// Stand-in for the outside MAS merchant library: a merchant's terminal.
package mas.merchant;

import java.io.Serializable;

public class Terminal implements Serializable {
	private String terminalId;

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
}
