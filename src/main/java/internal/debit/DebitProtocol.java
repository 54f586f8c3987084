/*
 * JPA entity for one debit authorization protocol row in t_debit_protocol, loaded as a real
 * instance rather than a lazy proxy because of @Proxy(lazy=false). Its id comes from
 * AssignedSequenceGenerator, which keeps an id set before saving and only draws from the
 * id_debit_protocol sequence when none is set. Besides plain columns it keeps tunnelData, a string
 * column that the tag methods edit through a transient TunnelData mirror. Mirror and string stay
 * in step: each tag write rewrites the string, and the column getter refreshes the string from the
 * mirror.
 */
package internal.debit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Proxy;

import steel.util.JsonTunnelDataImpl;
import steel.util.TunnelData;

/**
 * 代扣协议. idDebitProtocol由DAO从序列id_debit_protocol取得, 保存前赋值 (requestId即此编号).
 */
@Entity
@Proxy(lazy=false)
@Table(name="t_debit_protocol")
@GenericGenerator(name="id_debit_protocol", strategy="internal.debit.dao.hibernate.AssignedSequenceGenerator",
		parameters=@Parameter(name="sequence_name", value="id_debit_protocol"))
public class DebitProtocol implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idDebitProtocol;
	private Long orgPartyId;		// 组织Id
	private String orgName;		// 组织名称
	private String orgHierarchyNo;		// 组织层级号
	private String requestId;		// 开通请求号, 即idDebitProtocol
	private String payerName;		// 付款人姓名
	private String payerContactType;		// 付款人联系方式类型
	private String payerContact;		// 付款人联系方式
	private String payerMobile;		// 付款人手机号码
	private String idType;		// 付款人证件类型
	private String payerId;		// 付款人证件号码
	private String payerBankId;		// 付款人银行号
	private String payerBankAcctId;		// 付款人银行账号
	private String merchantAcctId;		// 商户号
	private String productName;		// 产品名称
	private String productDesc;		// 产品描述
	private String debitProtocolId;		// 网关的代扣协议号
	private String debitProtocolName;		// 委托协议名称
	private String debitProtocolDesc;		// 委托协议描述
	private BigDecimal debitAmount;		// 代扣金额, 0为不限
	private String debitCycle;		// 代扣周期
	private Date debitStartTime;		// 委托开始时间
	private Date debitEndTime;		// 委托截止时间
	private String debitCancelAllow;		// 是否允许撤销
	private String debitStatus;		// 状态: 0登记 1有效 2开通失败 3撤销 4终止 5暂停
	private Date requestTime;		// 请求时间
	private Date dealTime;		// 开通时间
	private Date invalidTime;		// 失效时间
	private BigDecimal fee;		// 手续费
	private String clientIp;		// 申请客户端IP
	private String errorCode;		// 错误码
	private String sourceSystemId;		// 来源系统ID
	private String tunnelData;		// 传递数据: authMac, authKey, purchaseKey, authReceivePage
	/**
	 * transient keeps Java serialization from writing the mirror; after deserialization it is null
	 * and is rebuilt from tunnelData on the next tag access. It has no getter, so Hibernate does
	 * not map it.
	 */
	private transient TunnelData tunnelDataMirror;

	/**
	 * With the generator above, a non-null id set by the caller is kept as the key; a null id
	 * takes the next sequence value during save, so requestId cannot have been filled from it
	 * beforehand.
	 */
	@Id
	@Column(name="id_debit_protocol")
	@GeneratedValue(generator="id_debit_protocol")
	public Long getIdDebitProtocol() {
		return idDebitProtocol;
	}
	public void setIdDebitProtocol(Long idDebitProtocol) {
		this.idDebitProtocol = idDebitProtocol;
	}

	/**
	 * The declared length of 2000 bounds the serialized text of all tags together.
	 */
	@Column(name="tunnel_data", length=2000)
	public String getTunnelData() {
		// Once a mirror exists, the string is refreshed from it before returning, which also
		// covers Hibernate reading the column through this getter.
		if(tunnelDataMirror != null) {
			tunnelData = tunnelDataMirror.getTunnelData();
		}
		return tunnelData;
	}
	/**
	 * Hibernate fills the column through this setter when loading, before any mirror exists on the
	 * new instance.
	 */
	public void setTunnelData(String tunnelData) {
		this.tunnelData = tunnelData;
	}
	public void setTunnelData(String tagName, Object value) {
		// Builds the mirror lazily from the current string, which is null for a protocol that has
		// no tunnel data yet.
		if(tunnelDataMirror == null) tunnelDataMirror = new JsonTunnelDataImpl(tunnelData);
		tunnelDataMirror.setData(tagName, value);
		// Re-serializes right away so the string field matches the mirror even if the column
		// getter is not called.
		tunnelData = tunnelDataMirror.getTunnelData();
	}
	public Object getTunnelData(String tagName) {
		// With neither a string nor a mirror there is nothing to read, so null is returned without
		// creating a mirror.
		if(tunnelData == null && tunnelDataMirror == null) return null;
		// Example: for a loaded row whose tunnel_data holds tag authKey, the first
		// getTunnelData("authKey") builds the mirror and later calls reuse it.
		if(tunnelDataMirror == null) tunnelDataMirror = new JsonTunnelDataImpl(tunnelData);
		return tunnelDataMirror.getData(tagName);
	}

	@Column(name="org_party_id")
	public Long getOrgPartyId() {
		return orgPartyId;
	}
	public void setOrgPartyId(Long orgPartyId) {
		this.orgPartyId = orgPartyId;
	}

	@Column(name="org_name")
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	@Column(name="org_hierarchy_no")
	public String getOrgHierarchyNo() {
		return orgHierarchyNo;
	}
	public void setOrgHierarchyNo(String orgHierarchyNo) {
		this.orgHierarchyNo = orgHierarchyNo;
	}

	@Column(name="request_id")
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	@Column(name="payer_name")
	public String getPayerName() {
		return payerName;
	}
	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	@Column(name="payer_contact_type")
	public String getPayerContactType() {
		return payerContactType;
	}
	public void setPayerContactType(String payerContactType) {
		this.payerContactType = payerContactType;
	}

	@Column(name="payer_contact")
	public String getPayerContact() {
		return payerContact;
	}
	public void setPayerContact(String payerContact) {
		this.payerContact = payerContact;
	}

	@Column(name="payer_mobile")
	public String getPayerMobile() {
		return payerMobile;
	}
	public void setPayerMobile(String payerMobile) {
		this.payerMobile = payerMobile;
	}

	@Column(name="id_type")
	public String getIdType() {
		return idType;
	}
	public void setIdType(String idType) {
		this.idType = idType;
	}

	@Column(name="payer_id")
	public String getPayerId() {
		return payerId;
	}
	public void setPayerId(String payerId) {
		this.payerId = payerId;
	}

	@Column(name="payer_bank_id")
	public String getPayerBankId() {
		return payerBankId;
	}
	public void setPayerBankId(String payerBankId) {
		this.payerBankId = payerBankId;
	}

	@Column(name="payer_bank_acct_id")
	public String getPayerBankAcctId() {
		return payerBankAcctId;
	}
	public void setPayerBankAcctId(String payerBankAcctId) {
		this.payerBankAcctId = payerBankAcctId;
	}

	@Column(name="merchant_acct_id")
	public String getMerchantAcctId() {
		return merchantAcctId;
	}
	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	@Column(name="product_name")
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}

	@Column(name="product_desc")
	public String getProductDesc() {
		return productDesc;
	}
	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	@Column(name="debit_protocol_id")
	public String getDebitProtocolId() {
		return debitProtocolId;
	}
	public void setDebitProtocolId(String debitProtocolId) {
		this.debitProtocolId = debitProtocolId;
	}

	@Column(name="debit_protocol_name")
	public String getDebitProtocolName() {
		return debitProtocolName;
	}
	public void setDebitProtocolName(String debitProtocolName) {
		this.debitProtocolName = debitProtocolName;
	}

	@Column(name="debit_protocol_desc")
	public String getDebitProtocolDesc() {
		return debitProtocolDesc;
	}
	public void setDebitProtocolDesc(String debitProtocolDesc) {
		this.debitProtocolDesc = debitProtocolDesc;
	}

	/**
	 * BigDecimal equals treats 0 and 0.00 as different, so a check for the unlimited amount of 0
	 * needs compareTo to match both.
	 */
	@Column(name="debit_amount")
	public BigDecimal getDebitAmount() {
		return debitAmount;
	}
	public void setDebitAmount(BigDecimal debitAmount) {
		this.debitAmount = debitAmount;
	}

	@Column(name="debit_cycle")
	public String getDebitCycle() {
		return debitCycle;
	}
	public void setDebitCycle(String debitCycle) {
		this.debitCycle = debitCycle;
	}

	/**
	 * These are Date values, while AuthDebitRequest carries debitStartTime and debitEndTime as
	 * strings, so the two need converting in either direction.
	 */
	@Column(name="debit_start_time")
	public Date getDebitStartTime() {
		return debitStartTime;
	}
	public void setDebitStartTime(Date debitStartTime) {
		this.debitStartTime = debitStartTime;
	}

	@Column(name="debit_end_time")
	public Date getDebitEndTime() {
		return debitEndTime;
	}
	public void setDebitEndTime(Date debitEndTime) {
		this.debitEndTime = debitEndTime;
	}

	/**
	 * AuthDebitRequest spells the matching field debitCancelAllowed, so copying by property name
	 * does not carry it over.
	 */
	@Column(name="debit_cancel_allow")
	public String getDebitCancelAllow() {
		return debitCancelAllow;
	}
	public void setDebitCancelAllow(String debitCancelAllow) {
		this.debitCancelAllow = debitCancelAllow;
	}

	/**
	 * A string code, so a check for the valid state compares against "1" with equals.
	 */
	@Column(name="debit_status")
	public String getDebitStatus() {
		return debitStatus;
	}
	public void setDebitStatus(String debitStatus) {
		this.debitStatus = debitStatus;
	}

	@Column(name="request_time")
	public Date getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(Date requestTime) {
		this.requestTime = requestTime;
	}

	@Column(name="deal_time")
	public Date getDealTime() {
		return dealTime;
	}
	public void setDealTime(Date dealTime) {
		this.dealTime = dealTime;
	}

	@Column(name="invalid_time")
	public Date getInvalidTime() {
		return invalidTime;
	}
	public void setInvalidTime(Date invalidTime) {
		this.invalidTime = invalidTime;
	}

	/**
	 * AuthDebitResponse carries fee as a String, while this column is a BigDecimal.
	 */
	@Column(name="fee")
	public BigDecimal getFee() {
		return fee;
	}
	public void setFee(BigDecimal fee) {
		this.fee = fee;
	}

	@Column(name="client_ip")
	public String getClientIp() {
		return clientIp;
	}
	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	@Column(name="error_code")
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * The column is named src_sys_id while the property is sourceSystemId; HQL and criteria
	 * queries use the property name.
	 */
	@Column(name="src_sys_id")
	public String getSourceSystemId() {
		return sourceSystemId;
	}
	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}
}
