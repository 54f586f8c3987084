/*
 * The argument bean of the payForInner SOAP operation. ApiPayForInnerSoapBindingStub sends it as
 * parameter in0 under type ApiPayForInnerRequestBean of namespace urn:ApiPayForInner. Axis's bean
 * serializer works from the getter and setter pairs, so the property names are the XML element
 * names the service sees.
 */
package internal.payment.seashell.innerapi;

import java.io.Serializable;

/**
 * Argument of payForInner; the amount is in fen (cents). The mac signs the order id, both parties and the amount.
 */
public class ApiPayForInnerRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String merchantOrderId;
	private String payerName;
	private String payerContact;
	private String payeeName;
	private String payeeContact;
	/**
	 * The amount is a primitive long in fen, so it defaults to 0 rather than null; 12.34 yuan is
	 * set as 1234.
	 */
	private long amount;
	private String currencyCode;
	private String description;
	private String interfaceType;
	private String version;
	/**
	 * Both flags start as "n" and are sent with that value unless a caller changes them.
	 */
	private String checkPayeeName = "n";
	private String payToNotBillUser = "n";
	/**
	 * Because the mac signs the order id, both parties and the amount, it has to be recomputed
	 * after any of those fields changes.
	 */
	private String mac;

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public String getPayerContact() {
		return payerContact;
	}

	public void setPayerContact(String payerContact) {
		this.payerContact = payerContact;
	}

	public String getPayeeName() {
		return payeeName;
	}

	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	public String getPayeeContact() {
		return payeeContact;
	}

	public void setPayeeContact(String payeeContact) {
		this.payeeContact = payeeContact;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getInterfaceType() {
		return interfaceType;
	}

	public void setInterfaceType(String interfaceType) {
		this.interfaceType = interfaceType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCheckPayeeName() {
		return checkPayeeName;
	}

	public void setCheckPayeeName(String checkPayeeName) {
		this.checkPayeeName = checkPayeeName;
	}

	public String getPayToNotBillUser() {
		return payToNotBillUser;
	}

	public void setPayToNotBillUser(String payToNotBillUser) {
		this.payToNotBillUser = payToNotBillUser;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
