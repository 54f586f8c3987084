// Stand-in for the outside MAS office library: the operator an action is done by.
package mas.office;

import java.io.Serializable;

public class OperEnv implements Serializable {
	private String operId;

	public String getOperId() {
		return operId;
	}

	public void setOperId(String operId) {
		this.operId = operId;
	}
}
