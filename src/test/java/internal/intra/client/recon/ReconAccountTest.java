/*
 * Tests the reconciliation-account service. A card purchase made through WsMtpService must appear
 * in the XML file that a query uploads to the file share for that merchant. Concurrent queries for
 * two merchants must each return only their own data and leave no local ReconAccountList_ file
 * behind. A settlement event carrying a reference-data file must give the merchant endpoint
 * exactly one notice, pointing at a file that holds only that merchant's valid lines. All files
 * are read back through the file-share client by virtual path.
 */
package internal.intra.client.recon;

import static mas.channel.internal.client.WsMtpServiceTest.purchase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fshare.client.CreateFileRequest;
import fshare.client.FShareClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import mas.channel.internal.client.WsMtpService;
import merchant.MerchantEndpoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import steel.share.appevent.DistributedAppEvent;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ReconAccountTest {
	@Autowired
	private ReconAccountService reconAccountService;
	@Autowired
	private DistributedReconDataAppEventSubscriber subscriber;
	@Autowired
	private WsMtpService wsMtpService;
	@Autowired
	private FShareClient fShareClient;
	@Autowired
	private MerchantEndpoint merchant;

	/**
	 * The \A delimiter matches only at the start of input, so next() returns the whole stream as
	 * one string. On an empty file next() throws instead.
	 */
	private String read(String vpath) throws Exception {
		try (Scanner s = new Scanner(fShareClient.openFile(vpath).getIn(), "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	/**
	 * The window runs from one minute before the call to one minute after it, so a purchase made
	 * just before the query falls inside.
	 */
	private static QueryReconAccountCond cond(String merchantId) {
		QueryReconAccountCond cond = new QueryReconAccountCond();
		cond.setMerchantId(merchantId);
		cond.setBeginTxnTime(new Date(System.currentTimeMillis() - 60000));
		cond.setEndTxnTime(new Date(System.currentTimeMillis() + 60000));
		return cond;
	}

	/**
	 * Gathers recon file names from the working directory and the temp directory, the two places
	 * this test looks for a leftover local file.
	 */
	private static Set<String> localReconFiles() {
		Set<String> names = new HashSet<String>();
		for (String dir : new String[] { ".", System.getProperty("java.io.tmpdir") }) {
			names.addAll(Arrays.asList(new File(dir).list((d, n) -> n.startsWith("ReconAccountList_"))));
		}
		return names;
	}

	@Test
	public void uploadsTheMerchantsCardPayments() throws Exception {
		// The RRN returned by the purchase is the value the recon XML must contain.
		String rrn = wsMtpService.processCnp(purchase("4111111111111111", "42.10")).getRRN();
		QueryReconAccountCond cond = cond("104110045110001");
		String xml = read(reconAccountService.queryReconAccount(cond));
		assertTrue(xml.contains("<RRN>" + rrn + "</RRN>"));
		assertTrue(xml.contains("<amt>42.10</amt>"));
		assertTrue(xml.contains("<txnType>PUR</txnType>"));
		// Without a merchant id the query returns null instead of a file path.
		cond.setMerchantId(null);
		assertNull(reconAccountService.queryReconAccount(cond));
	}

	@Test
	public void concurrentQueriesUploadTheirOwnDataAndLeaveNoLocalFile() throws Exception {
		String rrn = "<RRN>" + wsMtpService.processCnp(purchase("4111111111111111", "7.70")).getRRN() + "</RRN>";
		Set<String> before = localReconFiles();
		// 16 pairs of queries on 8 threads make the two merchants' queries overlap. Every result
		// for the first merchant must hold the new RRN, and no result for the second may.
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Future<String>> own = new ArrayList<Future<String>>(), other = new ArrayList<Future<String>>();
		for (int i = 0; i < 16; i++) {
			own.add(pool.submit(() -> read(reconAccountService.queryReconAccount(cond("104110045110001")))));
			other.add(pool.submit(() -> read(reconAccountService.queryReconAccount(cond("104110045110002")))));
		}
		for (int i = 0; i < 16; i++) {
			assertTrue(own.get(i).get().contains(rrn));
			assertTrue(!other.get(i).get().contains(rrn));
		}
		pool.shutdown();
		// Equal name sets before and after mean each query removed whatever local file it wrote.
		assertEquals(before, localReconFiles());
	}

	/**
	 * Uploads the lines as a SETTLEMENT file. Its virtual path then goes to the subscriber as
	 * vfpRefData in a SETTLEMENT_ORDER_EXECUTED event.
	 */
	private void settle(String lines) throws Exception {
		CreateFileRequest req = new CreateFileRequest();
		req.setContentType("SETTLEMENT");
		req.setFileName("refdata.txt");
		String vpath = fShareClient.uploadFile(req, new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)))
				.getVirtualFilePath();
		subscriber.notifyAppEvent(new DistributedAppEvent("SETTLEMENT_ORDER_EXECUTED",
				Collections.<String, Object> singletonMap("vfpRefData", vpath)));
	}

	@Test
	public void settlementEventNotifiesTheMerchantOfItsReconFile() throws Exception {
		int before = merchant.getReconNotices().size();
		// The O line gives the merchant and payment id; each L line is one transaction. Only the
		// first L line reaches the file: the second belongs to another merchant and the third has
		// 12X where a number stands. Its 123 comes out padded to twelve digits, 000000000123, its
		// amount 12.5 as 12.50, and its time as digits without separators.
		settle("O|0|104110045110001|PAY77\n"
				+ "L|0|00|104110045110001|123|12.5|20240105|EXT1|411111******1111|2024-01-05 10:30:00|T0000001|00200\n"
				+ "L|0|00|104110045110002|124|9.00|20240105|EXT2|622588******7890|2024-01-05 10:31:00|T0000002|00200\n"
				+ "L|0|00|104110045110001|12X|3.00|20240105|EXT9|411111******1111|2024-01-05 10:33:00|T0000001|00200\n");
		assertEquals(before + 1, merchant.getReconNotices().size());
		ReconAccountNotifyData notice = merchant.getReconNotices().get(before);
		assertEquals("104110045110001", notice.getMerchantId());
		assertEquals("PAY77", notice.getPaymentId());
		String xml = read(notice.getReconAcctVFilePath());
		assertTrue(xml.contains("<RRN>000000000123</RRN>"));
		assertTrue(xml.contains("<amt>12.50</amt>"));
		assertTrue(xml.contains("<txnTime>20240105103000</txnTime>"));
		assertTrue(!xml.contains("000000000124"));
		assertTrue(!xml.contains("EXT9"));

		// This batch has no O line and 1 in the second field. It adds no notice, so the count
		// stays at before + 1.
		settle("L|1|00|104110045110001|125|1.00|20240105|EXT3|411111******1111|2024-01-05 10:32:00|T0000001|00200\n");
		assertEquals(before + 1, merchant.getReconNotices().size());
	}
}
