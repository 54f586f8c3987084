/*
 * Three-letter currency codes, each constant's value equal to its own name, so currency fields can
 * be compared against them directly.
 */
package mas.channel.internal.client;

public class CurrencyCodes {
	public static final String CNY		= "CNY";
	public static final String USD		= "USD";
	public static final String JPY		= "JPY";
	public static final String EUR		= "EUR";
	public static final String CHF		= "CHF";
	public static final String CAD		= "CAD";
	public static final String AUD		= "AUD";
	public static final String HKD		= "HKD";
	public static final String GBP		= "GBP";
	public static final String DKK		= "DKK";
	public static final String SEK		= "SEK";
	public static final String SGD		= "SGD";
}
