/*
 * Hibernate-backed DAO for batch detail rows; it adds nothing to HibernateGenericDao, whose
 * getFirst, add and update BankPaymentServiceImpl calls.
 */
package internal.payment.dao.hibernate;

import internal.payment.dao.BankPaymentBatchDetailDao;
import internal.payment.model.BankPaymentBatchDetail;
import internal.payment.model.QueryBankPaymentBatchDetailCond;

import steel.dao.hibernate.HibernateGenericDao;

public class HibernateBankPaymentBatchDetailDao extends
		HibernateGenericDao<BankPaymentBatchDetail, Long, QueryBankPaymentBatchDetailCond> implements
		BankPaymentBatchDetailDao {

}
