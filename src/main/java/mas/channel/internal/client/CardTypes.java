/*
 * Four-digit card-type codes, with a check that a value is one of the three.
 */
package mas.channel.internal.client;

public class CardTypes {
	public static final String BANK_CARD		= "0000";
	public static final String CREDIT_CARD		= "0001";
	public static final String DEBIT_CARD		= "0002";	
	
	/**
	 * Calls equals on cardType, so null throws NullPointerException; any other code returns false.
	 */
	public static boolean isBankCard(String cardType){
		if(cardType.equals(CardTypes.BANK_CARD) || cardType.equals(CardTypes.CREDIT_CARD) ||
				cardType.equals(CardTypes.DEBIT_CARD))
			return true;
		return false;
	}
}
