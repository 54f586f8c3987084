// Stand-in for the outside CIF organisation record.
package cif.org.model;

import java.io.Serializable;

public class OrgParty implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long orgPartyId;
	private String orgName;
	private String hierarchyNo;

	public Long getOrgPartyId() {
		return orgPartyId;
	}

	public void setOrgPartyId(Long orgPartyId) {
		this.orgPartyId = orgPartyId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getHierarchyNo() {
		return hierarchyNo;
	}

	public void setHierarchyNo(String hierarchyNo) {
		this.hierarchyNo = hierarchyNo;
	}
}
