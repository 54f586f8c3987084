package internal.payment.dao;

import internal.payment.PaymentList;
import internal.payment.QueryPaymentListCond;

import steel.dao.hibernate.GenericDao;

/**   
 * @ClassName:     PaymentListDao.java
 * @Description:   Dao
 *
 */
public interface PaymentListDao extends GenericDao<PaymentList,String,QueryPaymentListCond>{
	
}
