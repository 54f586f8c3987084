/*
 * Persistence contract for gateway forward records, extending the generic DAO with one lookup by
 * two identifiers.
 */
package internal.payment.dao;

import internal.payment.GatewayForwardList;
import internal.payment.QueryGatewayForwardListCond;

import steel.dao.hibernate.GenericDao;

/**
 * @ClassName: GatewayForwardListDao.java
 */
public interface GatewayForwardListDao extends GenericDao<GatewayForwardList,Long,QueryGatewayForwardListCond>{
	/**
	 * HibernateGatewayForwardListDao implements this and rejects null arguments.
	 */
	public GatewayForwardList getGatewayForwardList(String referenceId, String processId);
}
