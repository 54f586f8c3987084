// Stand-in for the outside CIF organisation service: answers from the party table set in stubs.xml.
package cif.org.inf;

import java.util.List;

import cif.org.model.OrgParty;

public class OrgPartyTable implements OrgPartyService {
	private List<OrgParty> parties;

	public OrgParty getOrgParty(Long orgPartyId) {
		for (OrgParty p : parties) {
			if (p.getOrgPartyId().equals(orgPartyId)) {
				return p;
			}
		}
		return null;
	}

	public void setParties(List<OrgParty> parties) {
		this.parties = parties;
	}
}
