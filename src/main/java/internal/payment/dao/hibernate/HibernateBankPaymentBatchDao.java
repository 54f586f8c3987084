/*
 * Hibernate-backed DAO for payment batches; add, update and every other operation come from
 * HibernateGenericDao.
 */
package internal.payment.dao.hibernate;

import internal.payment.dao.BankPaymentBatchDao;
import internal.payment.model.BankPaymentBatch;
import internal.payment.model.QueryBankPaymentBatchCond;

import steel.dao.hibernate.HibernateGenericDao;

public class HibernateBankPaymentBatchDao extends
		HibernateGenericDao<BankPaymentBatch, Long, QueryBankPaymentBatchCond> implements
		BankPaymentBatchDao {

}
