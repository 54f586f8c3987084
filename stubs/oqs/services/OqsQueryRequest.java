// Stand-in for the outside OQS order-query library: a bill query.
package oqs.services;

import java.io.Serializable;

public class OqsQueryRequest implements Serializable {
	private Long orgPartyId;
	private String idBill;
	private String queryReferenceType;
	private String sourceId;

	public Long getOrgPartyId() {
		return orgPartyId;
	}

	public void setOrgPartyId(Long orgPartyId) {
		this.orgPartyId = orgPartyId;
	}

	public String getIdBill() {
		return idBill;
	}

	public void setIdBill(String idBill) {
		this.idBill = idBill;
	}

	public String getQueryReferenceType() {
		return queryReferenceType;
	}

	public void setQueryReferenceType(String queryReferenceType) {
		this.queryReferenceType = queryReferenceType;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
}
