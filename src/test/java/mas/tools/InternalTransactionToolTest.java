/*
 * Runs against the Spring context of applicationContext.xml with the tool injected, and checks
 * that two generated purchases and one hand-built transaction each come back with response code
 * "00", along with the channel type, the echoed amount and the entry mode.
 */
package mas.tools;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import mas.channel.TxnRequest;
import mas.channel.TxnResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class InternalTransactionToolTest {
	@Autowired
	private InternalTransactionTool tool;

	@Test
	public void purchasesReturnTheFinalAnswerPastC0() throws Exception {
		TxnResponse resp = tool.generatePurchase();
		assertEquals("00", resp.getResponseCode());
		assertEquals("2", resp.getServiceChannelType());
		resp = tool.generatePurchase(new BigDecimal("8000.00"));
		assertEquals("00", resp.getResponseCode());
		assertEquals(new BigDecimal("8000.00"), resp.getAmt());

		TxnRequest req = new TxnRequest();
		req.setTxnType("00200");
		req.setTrack2("6228481234567890=2512");
		req.setAmt(new BigDecimal("5.00"));
		// The nanoTime suffix gives each run its own trace number.
		req.setServiceChannelTraceNo("tool" + System.nanoTime());
		resp = tool.processTxn(req);
		assertEquals("00", resp.getResponseCode());
		// This is checked on the request, not the response: processTxn is expected to set the
		// entry mode on the object it was given.
		assertEquals("022", req.getServiceEntryMode());
	}
}
