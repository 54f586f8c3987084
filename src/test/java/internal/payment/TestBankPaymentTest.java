/*
 * Redirects standard output while TestBankPayment.main runs, restores it in finally, and checks
 * that the trimmed output is hello world.
 */
package internal.payment;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestBankPaymentTest {
	@Test
	public void mainPrintsItsLine() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			TestBankPayment.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("hello world", buffer.toString().trim());
	}
}
