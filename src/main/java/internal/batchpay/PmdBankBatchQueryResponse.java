/*
 * Extends the batch payment response with the service channel type and source id of the query.
 */
package internal.batchpay;

import java.util.ArrayList;

/**
 * 批付网关的批次查询响应，成功时errorCode为null
 */
public class PmdBankBatchQueryResponse extends PmdBankBatchPaymentResponse {
	private static final long serialVersionUID = 1L;
	private String serviceChannelType;
	private String sourceId;

	public PmdBankBatchQueryResponse() {
		// Replaces the parent's null list with an empty one, so readers can iterate the details
		// without a null check.
		setBankPaymentTypeList(new ArrayList<PmdBankPaymentDetail>());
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
