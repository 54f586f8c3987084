/*
 * Serializable request bean for an acceptance query. It says which organization and issuer the
 * card belongs to, how the transaction enters and through which channel, and for which merchant
 * and member. The class only holds values: setters store whatever they are given, null included,
 * and nothing is checked.
 */
package mas.channel.internal.client;

import java.io.Serializable;

public class InternalAcceptCapacityRequest implements Serializable{
	/**
	 * Fixed at 1, so any change to the fields must stay readable by whatever deserializes these
	 * objects on the other side.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Preset values for one fixed kind of request. Callers copy them into txnType,
	 * serviceEntryMode, serviceChannelType and serviceConditionCode themselves; nothing in this
	 * class applies them.
	 */
	public static final String TXN_TYPE_SEASHELL = "00200";
	public static final String SERVICE_ENTRY_MODE_SEASHELL = "012";
	public static final String SERVICE_CHANNEL_TYPE_SEASHELL = "2";
	public static final String SERVICE_CONDITION_CODE_SEASHELL = "14";
	
	
	private String cardOrg;
	private String issuerId;
	private String txnType;
	private String serviceEntryMode; 
	private String serviceChannelType; 
	private String serviceConditionCode; 
	private String merchantId;
	
	private String memberCode; 
	public String getCardOrg() {
		return cardOrg;
	}
	public void setCardOrg(String cardOrg) {
		this.cardOrg = cardOrg;
	}
	public String getIssuerId() {
		return issuerId;
	}
	public void setIssuerId(String issuerId) {
		this.issuerId = issuerId;
	}
	public String getTxnType() {
		return txnType;
	}
	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}
	public String getServiceEntryMode() {
		return serviceEntryMode;
	}
	public void setServiceEntryMode(String serviceEntryMode) {
		this.serviceEntryMode = serviceEntryMode;
	}
	public String getServiceChannelType() {
		return serviceChannelType;
	}
	public void setServiceChannelType(String serviceChannelType) {
		this.serviceChannelType = serviceChannelType;
	}
	public String getServiceConditionCode() {
		return serviceConditionCode;
	}
	public void setServiceConditionCode(String serviceConditionCode) {
		this.serviceConditionCode = serviceConditionCode;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public String getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	
	
	
	
}
