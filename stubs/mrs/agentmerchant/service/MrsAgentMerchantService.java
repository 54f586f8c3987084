// Stand-in for the outside MRS agent-merchant service.
package mrs.agentmerchant.service;

import java.util.List;

public interface MrsAgentMerchantService {
	void delAgentMerchant();

	String saveAgentMerchant(List<?> memberCodes);
}
