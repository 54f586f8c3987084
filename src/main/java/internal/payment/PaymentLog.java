/*
 * Records one attempt at a payment in t_payment_log. Each row has its own sequence-generated key,
 * a many-to-one link to the PaymentList through payment_id, request and response times, status,
 * result code, result text and payment reference. This side owns the foreign key, so the link is
 * saved only when paymentList is set, as PaymentList.addLog does.
 */
package internal.payment;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Proxy;

/**
 * 一次付款尝试: 请求/应答时间, 状态 (0/1/2), 结果码 (≤4 位, 否则 o999 且原文记入 result) 和交易号.
 */
@Entity
@Proxy(lazy=false)
@Table(name="t_payment_log")
@SequenceGenerator(name="id_payment_log", sequenceName="id_payment_log")
public class PaymentLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idPaymentLog;
	/**
	 * Many-to-one fetches eagerly by default in JPA, and the parent loads its logs eagerly too, so
	 * loading either side pulls in the other.
	 */
	private PaymentList paymentList;
	private Date requestTime;
	private Date responseTime;
	private String status;
	private String resultCode;
	private String result;
	private String payRef;

	/**
	 * Assigned from id_payment_log on persist; the parent sorts its logs by this value.
	 */
	@Id
	@Column(name="id_payment_log")
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="id_payment_log")
	public Long getIdPaymentLog() {
		return idPaymentLog;
	}
	public void setIdPaymentLog(Long idPaymentLog) {
		this.idPaymentLog = idPaymentLog;
	}

	@ManyToOne
	@JoinColumn(name="payment_id")
	public PaymentList getPaymentList() {
		return paymentList;
	}
	public void setPaymentList(PaymentList paymentList) {
		this.paymentList = paymentList;
	}

	@Column(name="request_time")
	public Date getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}

	@Column(name="response_time")
	public Date getResponseTime() {
		return responseTime;
	}
	public void setResponseTime(Date responseTime) {
		this.responseTime = responseTime;
	}

	@Column(name="status")
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The length rule in the class comment is not enforced here; whatever is set is stored.
	 */
	@Column(name="result_code")
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	@Column(name="result")
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}

	@Column(name="pay_ref")
	public String getPayRef() {
		return payRef;
	}
	public void setPayRef(String payRef) {
		this.payRef = payRef;
	}
}
