/*
 * A Hibernate entity for table t_bank_payment_batch_detail, with one row per payment inside a
 * batch. Each row carries the payee's bank card and bank details, the amount, and the state of the
 * transaction as it is processed. It refers to its batch only through the plain column
 * id_bank_payment_batch, with no mapped association. Because of that, Hibernate neither joins nor
 * cascades to BankPaymentBatch, and the link must be set by hand. As in the batch entity,
 * annotations on the getters give property access, the key comes from sequence
 * SEQ_IDBANKPAYMENTBATCHDETAIL, and lazy proxies are turned off.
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
 * 银行付款批次明细, 每笔付款一条; 付款请求明细按属性名复制而来.
 */
@Entity
@Proxy(lazy=false)
@Table(name="t_bank_payment_batch_detail")
@SequenceGenerator(name="SEQ_IDBANKPAYMENTBATCHDETAIL", sequenceName="SEQ_IDBANKPAYMENTBATCHDETAIL")
public class BankPaymentBatchDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Hibernate assigns this from the sequence when it persists the row, so leave it unset when
	 * building a new detail.
	 */
	private Long idBankPaymentBatchDetail;
	/**
	 * This must hold the generated key of the owning batch, so it can only be filled once that
	 * batch has been persisted and given its id.
	 */
	private Long idBankPaymentBatch;		// 内部付款批编号
	/**
	 * Like the other copied properties, this one must keep the same name as in the request detail,
	 * or its value is no longer carried over.
	 */
	private String orderId;		// 支付系统订单编号
	private BigDecimal payAmount;
	private String bankCardNumber;
	private String bankName;
	private String branchBankName;
	private String province;
	private String city;
	private String payeeName;
	private String payeeType;
	private String memo;
	/**
	 * This is null until set, since the class gives no default; compare the codes as strings.
	 */
	private String txnFlag;		// P 处理中, S 成功, F 失败
	private Date createTime;
	private Date txnTime;
	private String dealId;		// 付款系统交易号
	private String responseCode;
	private String processMark;		// 1 来源系统已确认

	@Id
	@Column(name="id_bank_payment_batch_detail")
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="SEQ_IDBANKPAYMENTBATCHDETAIL")
	public Long getIdBankPaymentBatchDetail() {
		return idBankPaymentBatchDetail;
	}
	public void setIdBankPaymentBatchDetail(Long idBankPaymentBatchDetail) {
		this.idBankPaymentBatchDetail = idBankPaymentBatchDetail;
	}

	@Column(name="id_bank_payment_batch")
	public Long getIdBankPaymentBatch() {
		return idBankPaymentBatch;
	}
	public void setIdBankPaymentBatch(Long idBankPaymentBatch) {
		this.idBankPaymentBatch = idBankPaymentBatch;
	}

	@Column(name="order_id")
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * The column has the same precision and scale as the batch's payAmount: up to 18 digits, 2 of
	 * them decimals.
	 */
	@Column(name="pay_amount", precision=18, scale=2)
	public BigDecimal getPayAmount() {
		return payAmount;
	}
	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	@Column(name="bank_card_number")
	public String getBankCardNumber() {
		return bankCardNumber;
	}
	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	@Column(name="bank_name")
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	@Column(name="branch_bank_name")
	public String getBranchBankName() {
		return branchBankName;
	}
	public void setBranchBankName(String branchBankName) {
		this.branchBankName = branchBankName;
	}

	@Column(name="province")
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}

	@Column(name="city")
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}

	@Column(name="payee_name")
	public String getPayeeName() {
		return payeeName;
	}
	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	@Column(name="payee_type")
	public String getPayeeType() {
		return payeeType;
	}
	public void setPayeeType(String payeeType) {
		this.payeeType = payeeType;
	}

	@Column(name="memo")
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

	@Column(name="txn_flag")
	public String getTxnFlag() {
		return txnFlag;
	}
	public void setTxnFlag(String txnFlag) {
		this.txnFlag = txnFlag;
	}

	@Column(name="create_time")
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@Column(name="txn_time")
	public Date getTxnTime() {
		return txnTime;
	}
	public void setTxnTime(Date txnTime) {
		this.txnTime = txnTime;
	}

	@Column(name="deal_id")
	public String getDealId() {
		return dealId;
	}
	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	@Column(name="response_code")
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	@Column(name="process_mark")
	public String getProcessMark() {
		return processMark;
	}
	public void setProcessMark(String processMark) {
		this.processMark = processMark;
	}
}
