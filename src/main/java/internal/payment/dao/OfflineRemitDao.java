/*
 * Persistence contract for offline remit records, adding generation of a new order id.
 */
package internal.payment.dao;

import internal.payment.OfflineRemit;
import internal.payment.QueryOfflineRemitCond;

import steel.dao.hibernate.GenericDao;

public interface OfflineRemitDao extends GenericDao<OfflineRemit,Long,QueryOfflineRemitCond>{
	public Long genOfflineRemitOrderId();
}
