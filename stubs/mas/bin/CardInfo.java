// Stand-in for the outside MAS BIN library: what a card's BIN tells of it.
package mas.bin;

import java.io.Serializable;

public class CardInfo implements Serializable {
	private String cardOrg;
	private String cardType;
	private String cardName;
	private String foreignCardOrg;
	private String issuerId;

	public String getCardOrg() {
		return cardOrg;
	}

	public void setCardOrg(String cardOrg) {
		this.cardOrg = cardOrg;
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
}
