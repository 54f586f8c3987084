// Stand-in for the outside MAS accept-capacity service: the issuers a merchant accepts.
package mas.tender.edc.accept;

import mas.tender.edc.accept.impl.baseinfo.AcceptCapacityRequest;
import mas.tender.edc.accept.impl.baseinfo.AcceptCapacityResponse;

public interface AcceptCapacityService {
	AcceptCapacityResponse acceptCapacityCheck(AcceptCapacityRequest request);
}
