// Stand-in for the outside MAS internal-channel library: finds a transaction by its channel token.
package mas.channel.internal;

import java.io.Serializable;

public class QueryTxnResponseDataCond implements Serializable {
	private String serviceChannelType;
	private String serviceChannelTraceNo;

	public String getServiceChannelType() {
		return serviceChannelType;
	}

	public void setServiceChannelType(String serviceChannelType) {
		this.serviceChannelType = serviceChannelType;
	}

	public String getServiceChannelTraceNo() {
		return serviceChannelTraceNo;
	}

	public void setServiceChannelTraceNo(String serviceChannelTraceNo) {
		this.serviceChannelTraceNo = serviceChannelTraceNo;
	}
}
