/*
 * Persists one internal payment in t_payment_list, keyed by a caller-supplied paymentId, with
 * payer, payee, currency, amount, status, payment-system reference and result. It owns its
 * PaymentLog rows through a two-way one-to-many link. The logs load eagerly with the parent, and
 * every persist, merge or delete of the payment cascades to them. New attempts go through addLog,
 * because the link is owned by PaymentLog.paymentList.
 */
package internal.payment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.Proxy;

/**
 * 内部付款记录, 以付款流水号 paymentId 为主键; 每次付款尝试记一条 PaymentLog (按 id 升序, 末条最新).
 */
@Entity
@Proxy(lazy=false)
@Table(name="t_payment_list")
public class PaymentList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String paymentId;
	private String memberCode;
	private String payer;
	private String payerAcctNo;
	private String payee;
	private String payeeAcctNo;
	private String currencyCode;
	private BigDecimal amt;
	private String description;
	private String payRef;								// 付款系统交易号
	private String status;								// 0 处理中, 1 成功, 2 失败
	private Date exeTime;
	private String result;
	/**
	 * Starts as an empty list so addLog works on a new instance; if setLogs is passed null, a
	 * later addLog throws.
	 */
	private List<PaymentLog> logs = new ArrayList<PaymentLog>();

	/**
	 * Sets the back-reference first because the payment_id foreign key is written from the
	 * PaymentLog side. Adding to the list alone would save the log with a null payment_id.
	 */
	public void addLog(PaymentLog log) {
		log.setPaymentList(this);
		logs.add(log);
	}

	@Id
	@Column(name="payment_id")
	public String getPaymentId() {
		return paymentId;
	}
	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	@Column(name="member_code")
	public String getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	@Column(name="payer")
	public String getPayer() {
		return payer;
	}
	public void setPayer(String payer) {
		this.payer = payer;
	}

	@Column(name="payer_acct_no")
	public String getPayerAcctNo() {
		return payerAcctNo;
	}
	public void setPayerAcctNo(String payerAcctNo) {
		this.payerAcctNo = payerAcctNo;
	}

	@Column(name="payee")
	public String getPayee() {
		return payee;
	}
	public void setPayee(String payee) {
		this.payee = payee;
	}

	@Column(name="payee_acct_no")
	public String getPayeeAcctNo() {
		return payeeAcctNo;
	}
	public void setPayeeAcctNo(String payeeAcctNo) {
		this.payeeAcctNo = payeeAcctNo;
	}

	@Column(name="currency_code")
	public String getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * Same 18,2 limits as other amounts; for example, 99.9 is stored as 99.90.
	 */
	@Column(name="amt", precision=18, scale=2)
	public BigDecimal getAmt() {
		return amt;
	}
	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}

	@Column(name="description")
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	@Column(name="pay_ref")
	public String getPayRef() {
		return payRef;
	}
	public void setPayRef(String payRef) {
		this.payRef = payRef;
	}

	@Column(name="status")
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	@Column(name="exe_time")
	public Date getExeTime() {
		return exeTime;
	}
	public void setExeTime(Date exeTime) {
		this.exeTime = exeTime;
	}

	@Column(name="result")
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * OrderBy applies only when Hibernate loads the collection. Logs added in memory keep their
	 * call order until the collection is reloaded.
	 */
	@OneToMany(mappedBy="paymentList", cascade=CascadeType.ALL, fetch=FetchType.EAGER)
	@OrderBy("idPaymentLog asc")
	public List<PaymentLog> getLogs() {
		return logs;
	}
	public void setLogs(List<PaymentLog> logs) {
		this.logs = logs;
	}
}
