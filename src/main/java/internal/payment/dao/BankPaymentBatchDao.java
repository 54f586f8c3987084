package internal.payment.dao;

import internal.payment.model.BankPaymentBatch;
import internal.payment.model.QueryBankPaymentBatchCond;

import steel.dao.hibernate.GenericDao;

/**   
 * @ClassName:     BankPaymentBatchDao.java
 * @Description:   付款批次Dao
 *
 */
public interface BankPaymentBatchDao extends GenericDao<BankPaymentBatch,Long,QueryBankPaymentBatchCond>{

}
