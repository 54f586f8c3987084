// Stand-in for the outside MAS BIN library: a parsed card number, its card info and whether it takes the txn type.
package mas.bin;

import java.io.Serializable;

public class BINInfo implements Serializable {
	private String PAN;
	private CardInfo cardInfo;
	private boolean acceptable;

	public String getPAN() {
		return PAN;
	}

	public void setPAN(String PAN) {
		this.PAN = PAN;
	}

	public CardInfo getCardInfo() {
		return cardInfo;
	}

	public void setCardInfo(CardInfo cardInfo) {
		this.cardInfo = cardInfo;
	}

	public boolean isAcceptable() {
		return acceptable;
	}

	public void setAcceptable(boolean acceptable) {
		this.acceptable = acceptable;
	}
}
