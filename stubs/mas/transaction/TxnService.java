// Stand-in for the outside MAS transaction service.
package mas.transaction;

import steel.base.AppBizException;

public interface TxnService {
	void resetRiskLevel(Long idTxn, int riskLevel) throws AppBizException;
}
