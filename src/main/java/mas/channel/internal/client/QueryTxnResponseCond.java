/*
 * Serializable value holder for two strings, a service channel type and that channel's trace
 * number, each with a plain getter and setter, no validation, and both null until set.
 */
package mas.channel.internal.client;

import java.io.Serializable;

/**
 * 交易查询条件: 渠道类型和渠道流水号
 */
public class QueryTxnResponseCond implements Serializable {
	private static final long serialVersionUID = 1L;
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
