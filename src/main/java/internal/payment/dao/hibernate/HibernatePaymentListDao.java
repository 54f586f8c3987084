/*
 * Hibernate-backed DAO for payment list records keyed by a String id, inheriting all operations
 * from HibernateGenericDao.
 */
package internal.payment.dao.hibernate;

import internal.payment.PaymentList;
import internal.payment.QueryPaymentListCond;
import internal.payment.dao.PaymentListDao;

import steel.dao.hibernate.HibernateGenericDao;

public class HibernatePaymentListDao extends
		HibernateGenericDao<PaymentList, String, QueryPaymentListCond> implements
		PaymentListDao {

}
