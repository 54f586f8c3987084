/*
 * Remote payment interface: pay runs one payment, and query returns a page of stored payment lists
 * matching a condition.
 */
package internal.payment;

import steel.base.AppBizException;
import steel.dao.hibernate.QueryResult;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = "internal.mdp.RequestQueue")
public interface PaymentService {
	public PaymentResponse pay(PaymentRequest request) throws AppBizException;
	public QueryResult<PaymentList> query(QueryPaymentListCond cond,long firstResult,long maxResults);
}
