// Stand-in for the outside distributed application-event library: an event of a type with its properties.
package steel.share.appevent;

import java.io.Serializable;
import java.util.Map;

public class DistributedAppEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String appEventType;

	private final Map<String, Object> properties;

	public DistributedAppEvent(String appEventType, Map<String, Object> properties) {
		this.appEventType = appEventType;
		this.properties = properties;
	}

	public String getAppEventType() {
		return appEventType;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}
}
