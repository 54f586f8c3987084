/*
 * A Hibernate entity for table t_bank_payment_batch that holds the header of one bank payment
 * batch: how many payments it carries and their total, the paying account and currency, its timing
 * and status, and the identifiers of its source. All mapping annotations sit on the getters, so
 * Hibernate reads and writes every column through these accessors. New rows take their key from
 * the database sequence SEQ_IDBANKPAYMENTBATCH. @Proxy(lazy=false) makes Hibernate hand out real
 * instances instead of lazy proxies.
 */
package internal.payment.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Proxy;

/**
 * 银行付款批次.
 */
@Entity
@Proxy(lazy=false)
@Table(name="t_bank_payment_batch")
@SequenceGenerator(name="SEQ_IDBANKPAYMENTBATCH", sequenceName="SEQ_IDBANKPAYMENTBATCH")
public class BankPaymentBatch implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Leave this unset for a new batch; Hibernate assigns it from the sequence when the entity is
	 * persisted.
	 */
	private Long idBankPaymentBatch;
	private Long payNum;		// 付款笔数
	private BigDecimal payAmount;		// 付款金额
	private String payerAcctCode;		// 付款银行账户
	private String currencyCode;		// 交易币种
	private Date orderTime;		// 付款时间
	/**
	 * The status is held as a string code, so compare it with "0", "1" or "2" using equals, not as
	 * a number.
	 */
	private String status;		// 0 处理中, 1 完成, 2 取消
	private String sourceSystemId;		// 来源系统编号
	private String paymentReferenceNo;		// 付款参考号
	private String merchantId;		// 商户号
	private Date executeEndTime;		// 处理结束时间

	@Id
	@Column(name="id_bank_payment_batch")
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="SEQ_IDBANKPAYMENTBATCH")
	public Long getIdBankPaymentBatch() {
		return idBankPaymentBatch;
	}
	public void setIdBankPaymentBatch(Long idBankPaymentBatch) {
		this.idBankPaymentBatch = idBankPaymentBatch;
	}

	@Column(name="pay_num")
	public Long getPayNum() {
		return payNum;
	}
	public void setPayNum(Long payNum) {
		this.payNum = payNum;
	}

	/**
	 * The column holds at most 18 digits, 2 of them after the point, so the largest value it can
	 * hold is 9999999999999999.99.
	 */
	@Column(name="pay_amount", precision=18, scale=2)
	public BigDecimal getPayAmount() {
		return payAmount;
	}
	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	@Column(name="payer_acct_code")
	public String getPayerAcctCode() {
		return payerAcctCode;
	}
	public void setPayerAcctCode(String payerAcctCode) {
		this.payerAcctCode = payerAcctCode;
	}

	@Column(name="currency_code")
	public String getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	@Column(name="order_time")
	public Date getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	@Column(name="status")
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	@Column(name="source_system_id")
	public String getSourceSystemId() {
		return sourceSystemId;
	}
	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}

	@Column(name="payment_reference_no")
	public String getPaymentReferenceNo() {
		return paymentReferenceNo;
	}
	public void setPaymentReferenceNo(String paymentReferenceNo) {
		this.paymentReferenceNo = paymentReferenceNo;
	}

	@Column(name="merchant_id")
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	@Column(name="execute_end_time")
	public Date getExecuteEndTime() {
		return executeEndTime;
	}
	public void setExecuteEndTime(Date executeEndTime) {
		this.executeEndTime = executeEndTime;
	}
}
