/*
 * Carries the inputs for registering a debit agreement: the organization, the payer's identity,
 * contact and bank account, the merchant account, product and agreement descriptions, the
 * agreement's start and end dates, a key, a receive-page value and the source system id. It is a
 * plain mutable bean with no constructor logic and no validation, so every field starts null and
 * each setter stores whatever it is given, including null. Being Serializable, it can be passed
 * between processes or kept in serialized form.
 */
package internal.debit.model;

import java.io.Serializable;
import java.util.Date;

public class AuthDebitRegisterRequest implements Serializable {
	
	/**
	 * Fixed so serialized copies stay readable after compatible edits; changing it makes instances
	 * serialized under the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1216501583756819375L;

	/**
	 * 组织Id
	 */
	private Long orgPartyId;
	
	/**
	 * 组织名称
	 */
	private String orgName;
	
	/**
	 * 组织Hierarchyno 层级号
	 */
	private String orgHierarchyNo;
	
	/**
	 * 付款人姓名
	 */
	private String payerName;
	
	/**
	 * 付款人联系方式类型
	 */
	private String payerContactType;
	
	/**
	 * 付款人联系方式
	 */
	private String payerContact;
	
	/**
	 * 付款人手机号码
	 */
	private String payerMobile;

	/**
	 * 付款人证件类型
	 */
	private String idType;

	/**
	 * 付款人证件号码
	 */
	private String payerId;
	
	/**
	 * 付款人银行号
	 */
	private String payerBankId;
	
	/**
	 * 付款人银行账号
	 */
	private String payerBankAcctId;
	
	/**
	 * 商户号
	 */
	private String merchantAcctId;
	
	/**
	 * 产品名称
	 */
	private String productName;
	
	/**
	 * 产品描述
	 */
	private String productDesc;
	
	/**
	 * 委托协议名称
	 */
	private String debitProtocolName;
	
	/**
	 * 委托协议描述
	 */
	private String debitProtocolDesc;
	
	/**
	 * 委托开始时间
	 */
	private Date debitStartTime;
	
	/**
	 * 委托截止时间
	 */
	private Date debitEndTime;

	/**
	 * 商户密钥
	 */
	private String key;
	
	/**
	 * 认证接口反馈的vm地址
	 */
	private String authReceivePage;
	
	/**
	 * 定义源系统的internal-source-system-id
	 */
	private String sourceSystemId;	

	public String getSourceSystemId() {
		return sourceSystemId;
	}

	public void setSourceSystemId(String sourceSystemId) {
		this.sourceSystemId = sourceSystemId;
	}

	/**
	 * Returns the key exactly as stored; the field is not transient, so the key travels with every
	 * serialized copy of the request.
	 */
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * The id is a boxed Long and stays null until set, so unboxing it into a long throws
	 * NullPointerException.
	 */
	public Long getOrgPartyId() {
		return orgPartyId;
	}

	public void setOrgPartyId(Long orgPartyId) {
		this.orgPartyId = orgPartyId;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public String getPayerContactType() {
		return payerContactType;
	}

	public void setPayerContactType(String payerContactType) {
		this.payerContactType = payerContactType;
	}

	public String getPayerContact() {
		return payerContact;
	}

	public void setPayerContact(String payerContact) {
		this.payerContact = payerContact;
	}

	public String getMerchantAcctId() {
		return merchantAcctId;
	}

	public void setMerchantAcctId(String merchantAcctId) {
		this.merchantAcctId = merchantAcctId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getDebitProtocolName() {
		return debitProtocolName;
	}

	public void setDebitProtocolName(String debitProtocolName) {
		this.debitProtocolName = debitProtocolName;
	}
	
	public String getDebitProtocolDesc() {
		return debitProtocolDesc;
	}

	public void setDebitProtocolDesc(String debitProtocolDesc) {
		this.debitProtocolDesc = debitProtocolDesc;
	}

	/**
	 * Returns the very Date held by the field, so a caller that mutates it also changes this
	 * request's start time.
	 */
	public Date getDebitStartTime() {
		return debitStartTime;
	}

	/**
	 * Keeps the caller's Date object rather than a copy; later changes the caller makes to it show
	 * up here.
	 */
	public void setDebitStartTime(Date debitStartTime) {
		this.debitStartTime = debitStartTime;
	}

	public Date getDebitEndTime() {
		return debitEndTime;
	}

	/**
	 * Like the start time, the end time is stored by reference, and nothing here enforces any
	 * order between start and end.
	 */
	public void setDebitEndTime(Date debitEndTime) {
		this.debitEndTime = debitEndTime;
	}

	public String getOrgHierarchyNo() {
		return orgHierarchyNo;
	}

	public void setOrgHierarchyNo(String orgHierarchyNo) {
		this.orgHierarchyNo = orgHierarchyNo;
	}

	public String getPayerMobile() {
		return payerMobile;
	}

	public void setPayerMobile(String payerMobile) {
		this.payerMobile = payerMobile;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getPayerId() {
		return payerId;
	}

	public void setPayerId(String payerId) {
		this.payerId = payerId;
	}

	public String getPayerBankId() {
		return payerBankId;
	}

	public void setPayerBankId(String payerBankId) {
		this.payerBankId = payerBankId;
	}

	public String getPayerBankAcctId() {
		return payerBankAcctId;
	}

	public void setPayerBankAcctId(String payerBankAcctId) {
		this.payerBankAcctId = payerBankAcctId;
	}
	
	public String getAuthReceivePage() {
		return authReceivePage;
	}

	public void setAuthReceivePage(String authReceivePage) {
		this.authReceivePage = authReceivePage;
	}

}
