/*
 * Extends the generic Hibernate DAO for OfflineRemit with a method that draws the next
 * id_offline_remit sequence value.
 */
package internal.payment.dao.hibernate;

import internal.payment.OfflineRemit;
import internal.payment.QueryOfflineRemitCond;
import internal.payment.dao.OfflineRemitDao;

import org.hibernate.engine.spi.SessionFactoryImplementor;

import steel.dao.hibernate.HibernateGenericDao;

public class HibernateOfflineRemitDao extends HibernateGenericDao<OfflineRemit, Long, QueryOfflineRemitCond> implements
		OfflineRemitDao {

	/** 汇款表序列的下一个值 */
	public Long genOfflineRemitOrderId() {
		// Asks the session's dialect for its next-value SQL so the query fits the database in use.
		// The result is read through Number because drivers return different numeric types.
		return execute(s -> ((Number) s.createNativeQuery(((SessionFactoryImplementor) s.getSessionFactory())
				.getJdbcServices().getDialect().getSequenceNextValString("id_offline_remit")).uniqueResult()).longValue());
	}
}
