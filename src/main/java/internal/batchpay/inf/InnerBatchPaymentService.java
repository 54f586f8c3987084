/*
 * Declares batch-payment operations bound to the same message queue as BankBatchPaymentService:
 * saving a batch, cancelling it by id, and calling the bank's payment and query interfaces with
 * the Pmd request types.
 */
package internal.batchpay.inf;

import internal.batchpay.PmdBankBatchPaymentRequest;
import internal.batchpay.PmdBankBatchPaymentResponse;
import internal.batchpay.PmdBankBatchQueryRequest;
import internal.batchpay.PmdBankBatchQueryResponse;
import internal.payment.model.BankPaymentBatch;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames="internal.mdp.RequestQueue")
public interface InnerBatchPaymentService {
	/**
	 * 保存付款批次
	 * @return 付款批次
	 */
	BankPaymentBatch savePaymentBatch(BankBatchPaymentRequest request) throws AppBizException;
	
	/**
	 * The overload below also receives the batch response.
	 */
	void cancelPaymentBatch(Long payId) throws AppBizException;
	
	void cancelPaymentBatch(Long payId, BankBatchPaymentResponse response) throws AppBizException;
	
	/**
	 * Takes and returns the Pmd types that PkiAsapService turns into PKI requests.
	 */
	PmdBankBatchPaymentResponse bankPayment(PmdBankBatchPaymentRequest request) throws AppBizException;
	
	PmdBankBatchQueryResponse bankPaymentQuery(PmdBankBatchQueryRequest request) throws AppBizException;
}
