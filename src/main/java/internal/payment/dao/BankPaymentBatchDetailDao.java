package internal.payment.dao;

import internal.payment.model.BankPaymentBatchDetail;
import internal.payment.model.QueryBankPaymentBatchDetailCond;

import steel.dao.hibernate.GenericDao;

/**   
 * @ClassName:     BankPaymentBatchDetailDao.java
 * @Description:   付款批次明细Dao
 *
 */
public interface BankPaymentBatchDetailDao extends GenericDao<BankPaymentBatchDetail,Long,QueryBankPaymentBatchDetailCond>{

}
