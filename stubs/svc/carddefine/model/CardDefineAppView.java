// Stand-in for the outside SVC card-define library: an application of a card type.
package svc.carddefine.model;

public class CardDefineAppView extends AppDefine {
	private String cardType;

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
