// Stand-in for the outside CIF organisation service (published on cif.mdp.RequestQueue).
package cif.org.inf;

import cif.org.model.OrgParty;

import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = "cif.mdp.RequestQueue")
public interface OrgPartyService {
	OrgParty getOrgParty(Long orgPartyId);
}
