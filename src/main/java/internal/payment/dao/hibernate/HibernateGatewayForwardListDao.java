/*
 * Hibernate-backed DAO for gateway forward records that answers the one extra lookup of
 * GatewayForwardListDao by filling a query condition with two ids and returning the first match.
 */
package internal.payment.dao.hibernate;

import internal.payment.GatewayForwardList;
import internal.payment.QueryGatewayForwardListCond;
import internal.payment.dao.GatewayForwardListDao;

import org.springframework.util.Assert;

import steel.dao.hibernate.HibernateGenericDao;

/**   
 * @ClassName:     HibernateGatewayForwardListDao.java
 * @Description:   Hibernate implementation of GatewayForwardListDao
 *
 */
public class HibernateGatewayForwardListDao extends
		HibernateGenericDao<GatewayForwardList, Long, QueryGatewayForwardListCond> implements
		GatewayForwardListDao {
	
	/**
	 * Both ids must be non-null, since Spring's Assert throws IllegalArgumentException otherwise;
	 * when several records match, getFirst returns only one of them.
	 */
	public GatewayForwardList getGatewayForwardList(String referenceId, String processId) {
		Assert.notNull(referenceId, "referenceId must not be null");
		Assert.notNull(processId, "processId must not be null");
		QueryGatewayForwardListCond cond = new QueryGatewayForwardListCond();
		cond.setReferenceId(referenceId);
		cond.setProcessId(processId);
		return getFirst(cond);
	}
	
}
