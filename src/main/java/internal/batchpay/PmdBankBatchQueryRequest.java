/*
 * Names the batch to look up by batchNo, together with the member code, feature code, service
 * channel type and source id; it only stores these strings.
 */
package internal.batchpay;

import java.io.Serializable;

/**
 * 批付网关的批次查询请求
 */
public class PmdBankBatchQueryRequest implements Serializable {
	private static final long serialVersionUID = 1L;
	private String batchNo;
	private String featureCode;
	private String memberCode;
	/**
	 * serviceChannelType and sourceId also appear on PmdBankBatchQueryResponse, which carries them
	 * back beside the inherited batch fields.
	 */
	private String serviceChannelType;
	private String sourceId;

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getServiceChannelType() {
		return serviceChannelType;
	}

	public void setServiceChannelType(String serviceChannelType) {
		this.serviceChannelType = serviceChannelType;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
}
