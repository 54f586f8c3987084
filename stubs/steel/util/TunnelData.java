// Stand-in for the outside steel utility library: named values carried along a transaction as one string.
package steel.util;

import java.util.Map;

public interface TunnelData {

	String getTunnelData();

	void setData(String name, Object value);

	Object getData(String name);

	<T> T getData(String name, Class<T> type);

	Map<String, Object> getDatas();
}
