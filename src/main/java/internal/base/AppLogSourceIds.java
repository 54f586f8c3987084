/*
 * Holds log source identifiers, each INTERNAL. followed by an area name. PMD_TR2 and PMD_TR3 here
 * have different values from the same-named message ids.
 */
package internal.base;

public class AppLogSourceIds {
	public final static String BANK_PAYMENT = "INTERNAL.BANKPAYMENT";
    public final static String OFFLINE_PAYMENT = "INTERNAL.OFFLINEPAYMENT";
    public final static String PMD_TR2 = "INTERNAL.PMD_TR2";
    public final static String PMD_TR3 = "INTERNAL.PMD_TR3";
    public final static String PMD_MQ = "INTERNAL.PMD_MQ";
    public final static String REFERENCE_DATA = "INTERNAL.REF_DATA";
    public final static String DEBIT_ONLINE = "INTERNAL.DEBITOL";
    public final static String PINGAN_DATA = "INTERNAL.PINGAN_DATA";
}
