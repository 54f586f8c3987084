// Stand-in for the SAF watcher's registration query condition.
package watcher.saf;

import java.io.Serializable;

public class QuerySafRegisterCond extends UnregisterSafRequest implements Serializable {
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
