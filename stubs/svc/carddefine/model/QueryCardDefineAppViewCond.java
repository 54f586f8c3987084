// Stand-in for the outside SVC card-define library: app views of a card type.
package svc.carddefine.model;

import java.io.Serializable;

public class QueryCardDefineAppViewCond implements Serializable {
	private String cardType;

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
