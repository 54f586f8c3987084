/*
 * Prints a fixed greeting from main and does nothing else.
 */
package internal.payment;

public class TestBankPayment {
	public static void main(String[] args) throws Exception {
		System.out.println("hello world");
	}
}
