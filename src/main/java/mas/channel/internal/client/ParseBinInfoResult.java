/*
 * The result of parsing a card's BIN: the card number, the card type and name, the card
 * organizations, the issuer, and whether the card can be accepted.
 */
package mas.channel.internal.client;

import java.io.Serializable;

/**
 * 卡BIN解析结果
 */
public class ParseBinInfoResult implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * java.beans introspection names this property "PAN", because Introspector.decapitalize leaves
	 * names that start with two capitals unchanged. Tools that match by property name must use
	 * that exact case.
	 */
	private String PAN;
	private String cardType;
	private String cardName;
	private String cardOrg;
	private String foreignCardOrg;
	private String issuerId;
	private String issuerName;
	/**
	 * This is a primitive boolean, so a result that is never filled in reads as not acceptable.
	 */
	private boolean acceptable;

	public String getPAN() {
		return PAN;
	}

	public void setPAN(String PAN) {
		this.PAN = PAN;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardOrg() {
		return cardOrg;
	}

	public void setCardOrg(String cardOrg) {
		this.cardOrg = cardOrg;
	}

	public String getForeignCardOrg() {
		return foreignCardOrg;
	}

	public void setForeignCardOrg(String foreignCardOrg) {
		this.foreignCardOrg = foreignCardOrg;
	}

	public String getIssuerId() {
		return issuerId;
	}

	public void setIssuerId(String issuerId) {
		this.issuerId = issuerId;
	}

	public String getIssuerName() {
		return issuerName;
	}

	public void setIssuerName(String issuerName) {
		this.issuerName = issuerName;
	}

	public boolean isAcceptable() {
		return acceptable;
	}

	public void setAcceptable(boolean acceptable) {
		this.acceptable = acceptable;
	}
}
