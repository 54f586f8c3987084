/*
 * Maps one offline remittance to a row of t_offline_remit. The JPA annotations sit on the getters,
 * so Hibernate reads and writes state through the accessors rather than the fields. The key comes
 * from the id_offline_remit sequence on insert. The remaining columns hold the source system,
 * merchant account, order data, remittance type and code, response status with message and error
 * code, and the gateway deal reference and time. With lazy=false, loading returns the real class,
 * not a lazy proxy.
 */
package internal.payment;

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
 * 线下汇款: 网关订单号即 idOffineRemit, orderId 为来源系统订单号; responseCode P 已受理, S 成功, F 失败.
 */
@Entity
@Proxy(lazy=false)
@Table(name="t_offline_remit")
@SequenceGenerator(name="id_offline_remit", sequenceName="id_offline_remit")
public class OfflineRemit implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The property is spelled idOffineRemit and its column id_offine_remit, while the sequence and
	 * generator are named id_offline_remit. Since the property name comes from the getter, field,
	 * accessors and column must keep the same spelling.
	 */
	private Long idOffineRemit;
	private String sourceSystemId;
	private String merchantAcctId;
	private String orderId;
	private BigDecimal orderAmount;
	private Date orderTime;
	private String remitType;
	private String remitCode;		// 汇款码
	private String responseCode;
	private String responseMessage;
	private String errorCode;
	private Date txnTime;
	private String dealId;		// 网关交易号
	private Date dealTime;

	/**
	 * Stays null until persist, when the generator named id_offline_remit assigns the next
	 * sequence value.
	 */
	@Id
	@Column(name="id_offine_remit")
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="id_offline_remit")
	public Long getIdOffineRemit() {
		return idOffineRemit;
	}
	public void setIdOffineRemit(Long idOffineRemit) {
		this.idOffineRemit = idOffineRemit;
	}

	@Column(name="source_system_id")
	public String getSourceSystemId() {
		return sourceSystemId;
	}
	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}

	@Column(name="merchant_acct_id")
	public String getMerchantAcctId() {
		return merchantAcctId;
	}
	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	@Column(name="order_id")
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Precision 18 and scale 2 allow at most 16 digits before the point and two after; for
	 * example, 1234.5 is stored as 1234.50.
	 */
	@Column(name="order_amount", precision=18, scale=2)
	public BigDecimal getOrderAmount() {
		return orderAmount;
	}
	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	@Column(name="order_time")
	public Date getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	@Column(name="remit_type")
	public String getRemitType() {
		return remitType;
	}
	public void setRemitType(String remitType) {
		this.remitType = remitType;
	}

	@Column(name="remit_code")
	public String getRemitCode() {
		return remitCode;
	}
	public void setRemitCode(String remitCode) {
		this.remitCode = remitCode;
	}

	/**
	 * Held as free text; nothing here limits it to the codes listed in the class comment.
	 */
	@Column(name="response_code")
	public String getResponseCode() {
		return responseCode;
	}
	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	@Column(name="response_message")
	public String getResponseMessage() {
		return responseMessage;
	}
	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	@Column(name="error_code")
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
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

	@Column(name="deal_time")
	public Date getDealTime() {
		return dealTime;
	}
	public void setDealTime(Date dealTime) {
		this.dealTime = dealTime;
	}
}
