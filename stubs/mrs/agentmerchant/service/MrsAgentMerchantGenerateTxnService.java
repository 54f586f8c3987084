// Stand-in for the outside MRS agent-merchant service: transaction details of the agent merchants.
package mrs.agentmerchant.service;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface MrsAgentMerchantGenerateTxnService {
	HashMap<String, Integer> generateTxn();

	HashMap<String, Integer> generateExceptionTxn(List<?> memberCodes, Date stlDate);
}
