package internal.payment.inf;

import steel.spring.mdp.annotation.MdpService;

/**
 * 线下汇款出款流程
 * 
 */
@MdpService(queueNames = "internal.mdp.RequestQueue")
public interface OfflinePaymentService {
	
	/**
	 * 批量查询线下汇款订单的状态
	 */
	public OfflinePaymentQueryResponse executeBatchQuery(OfflinePaymentQueryRequest request);
}
