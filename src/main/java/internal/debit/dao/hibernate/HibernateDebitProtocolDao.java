/*
 * DAO for DebitProtocol built on the generic Hibernate DAO, adding one method that reads the next
 * id_debit_protocol sequence value so a caller can assign the id before saving.
 */
package internal.debit.dao.hibernate;

import internal.debit.DebitProtocol;
import internal.debit.QueryDebitProtocolCond;
import internal.debit.dao.DebitProtocolDao;

import org.hibernate.engine.spi.SessionFactoryImplementor;

import steel.dao.hibernate.HibernateGenericDao;

/**
 * Hibernate implementation of DebitProtocolDao
 */
public class HibernateDebitProtocolDao extends
		HibernateGenericDao<DebitProtocol, Long, QueryDebitProtocolCond> implements
		DebitProtocolDao {

	/**
	 * 从序列id_debit_protocol取下一个协议编号
	 */
	public Long getIdDebitProtocol() {
		return execute(s -> {
			// The dialect builds the next-value SQL, so the query stays portable across databases.
			String sql = ((SessionFactoryImplementor) s.getSessionFactory()).getJdbcServices().getDialect()
					.getSequenceNextValString("id_debit_protocol");
			// Cast through Number because the JDBC type of the result varies by database and
			// driver.
			return ((Number) s.createNativeQuery(sql).uniqueResult()).longValue();
		});
	}

}
