// Stand-in for the SAF watcher's forward outcome message.
package watcher.saf;

import java.io.Serializable;

public class ForwardResult extends ForwardRequest implements Serializable {
	private boolean delivered;
	private String appExcCode;
	private String tunnelData;

	public boolean isDelivered() {
		return delivered;
	}

	public void setDelivered(boolean delivered) {
		this.delivered = delivered;
	}

	public String getAppExcCode() {
		return appExcCode;
	}

	public void setAppExcCode(String appExcCode) {
		this.appExcCode = appExcCode;
	}

	public String getTunnelData() {
		return tunnelData;
	}

	public void setTunnelData(String tunnelData) {
		this.tunnelData = tunnelData;
	}
}
