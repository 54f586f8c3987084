// Stand-in for the outside MAS transaction record (TxnCtrl).
package mas.transaction;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TxnCtrl implements Serializable {
	private Map<String, Object> tunnelDataMap = new HashMap<String, Object>();

	public Map<String, Object> getTunnelDataMap() {
		return tunnelDataMap;
	}

	public void setTunnelDataMap(Map<String, Object> tunnelDataMap) {
		this.tunnelDataMap = tunnelDataMap;
	}
}
