// Stand-in for the outside steel base library: the running system's identity, also reported by MdpContext.
package steel.base;

import steel.spring.mdp.MdpContext;

public class RuntimeContext {

	private String sourceId;

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
		MdpContext.setMdpSystemIdentifier(sourceId);
	}
}
