// Stand-in for the SAF watcher's unregistration message.
package watcher.saf;

import java.io.Serializable;

public class UnregisterSafRequest implements Serializable {
	private String safType;
	private String reference;
	private String sourceId;

	public String getSafType() {
		return safType;
	}

	public void setSafType(String safType) {
		this.safType = safType;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
}
