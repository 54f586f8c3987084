/*
 * Two-letter string codes, one per card organization, plus one code for private-brand cards;
 * callers compare them as plain strings.
 */
package mas.channel.internal.client;

public class CardOrgs {
	public static final String VISA = "VI";//visa国际组织
	public static final String MASTERCARD = "MC";//mastercard 国际组织
	public static final String AMERICAN_EXPRESS = "AX";//美国运通
	public static final String DINERS_CLUB = "DC";//大莱卡
	public static final String JCB		= "JC";//jcb
	public static final String CHINA_UNION_PAY		= "CU";//银联
	
	public static final String PRIVATE_CARD = "PC";//私有品牌卡
}
