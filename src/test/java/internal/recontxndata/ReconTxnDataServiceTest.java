/*
 * Tests the reconciliation file work. getFSharepath must send the day's sale and refund reports to
 * the report archive and leave its reconfile work directory under the classes root empty. A
 * context class loader points that root at a temp directory. sendReconBillPingan1 moves a
 * file-share file through a local directory to an uploader and answers numeric status codes.
 * getFShareForReconFile fetches such a file into a directory and answers string codes.
 */
package internal.recontxndata;

import static mas.channel.internal.client.WsMtpServiceTest.purchase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bill99.seashell.domain.service.mrs3.ReportArchive;
import com.bill99.seashell.domain.service.mrs3.ReportArchive.Report;

import fshare.client.CreateFileRequest;
import fshare.client.FShareClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import mas.channel.internal.client.WsMtpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ReconTxnDataServiceTest {
	private static final String UPLOADER = "http://127.0.0.1:18089/reportUploader";
	@Autowired
	private ReconTxnDataService reconTxnDataService;
	@Autowired
	private WsMtpService wsMtpService;
	@Autowired
	private FShareClient fShareClient;
	@Autowired
	private ReportArchive reports;

	@Test
	public void uploadsTheDaysSaleAndRefundFiles() throws Exception {
		// A purchase through the channel service first gives the day a sale; its RRN must appear
		// in the sales report.
		String rrn = wsMtpService.processCnp(purchase("6225881234567890", "66.00")).getRRN();
		final File root = Files.createTempDirectory("classes").toFile();
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		// the web container's class loader answers "/" with the classes directory
		thread.setContextClassLoader(new ClassLoader(loader) {
			@Override
			public URL getResource(String name) {
				try {
					// For the name / it returns a fresh temp directory and delegates every other
					// name to the original loader. The checked URL exception is rethrown unchecked
					// because getResource cannot declare it.
					return "/".equals(name) ? root.toURI().toURL() : super.getResource(name);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		// The archive is shared, so reports are counted first and only those added by this call
		// are checked.
		int before = reports.getReports().size();
		try {
			reconTxnDataService.getFSharepath();
		} finally {
			// Restored in finally so later code on this thread sees the original loader.
			thread.setContextClassLoader(loader);
		}
		List<Report> sent = reports.getReports().subList(before, reports.getReports().size());
		// Exactly two reports are expected: the sale report of type 2002 for the merchant, then
		// the refund report of type 2003 with its fixed title prefix.
		assertEquals(2, sent.size());
		assertEquals(Integer.valueOf(2002), sent.get(0).reportType);
		assertEquals(10012138842L, sent.get(0).memberCode);
		assertTrue(new String(sent.get(0).content, "UTF-8").contains(rrn));
		assertEquals(Integer.valueOf(2003), sent.get(1).reportType);
		assertTrue(sent.get(1).title.startsWith("平安CNP退货明细表_"));
		// The reconfile directory must exist under the temp root and hold no files after the
		// upload.
		assertEquals(0, new File(root, "reconfile").list().length);
	}

	@Test
	public void sendsAndFetchesReconFilesWithTheirFailureCodes() throws Exception {
		CreateFileRequest req = new CreateFileRequest();
		req.setContentType("PINGAN_RECON");
		req.setFileName("bill.txt");
		// Puts a one-line file on the file share; its virtual path feeds the calls below.
		String vpath = fShareClient.uploadFile(req, new ByteArrayInputStream("RRN|AMT\n".getBytes())).getVirtualFilePath();
		String dir = Files.createTempDirectory("recon").toFile().getPath() + "/";
		Date now = new Date();
		int before = reports.getReports().size();
		// Code 100 means sent, and the archive gains a report with the given title. Code 1 is for
		// a virtual path that is not on the share, and code 2 is for an uploader address with
		// nothing listening.
		assertEquals(Integer.valueOf(100), reconTxnDataService.sendReconBillPingan1(vpath, now, now, now, dir, "a.txt",
				2002, "bill", "10012138842", UPLOADER));
		assertEquals("bill", reports.getReports().get(before).title);
		assertEquals(Integer.valueOf(1), reconTxnDataService.sendReconBillPingan1("/none/x.txt", now, now, now, dir,
				"b.txt", 2002, "bill", "10012138842", UPLOADER));
		assertEquals(Integer.valueOf(2), reconTxnDataService.sendReconBillPingan1(vpath, now, now, now, dir, "c.txt",
				2002, "bill", "10012138842", "http://127.0.0.1:1/none"));

		// An empty string means fetched, and the local copy holds exactly the uploaded bytes. A
		// missing share file gives 2 and a null directory gives 1, so the missing-file code
		// differs from the send method's code.
		assertEquals("", reconTxnDataService.getFShareForReconFile(vpath, dir, "d.txt"));
		assertEquals("RRN|AMT\n", new String(Files.readAllBytes(new File(dir, "d.txt").toPath())));
		assertEquals("2", reconTxnDataService.getFShareForReconFile("/none/x.txt", dir, "e.txt"));
		assertEquals("1", reconTxnDataService.getFShareForReconFile(vpath, null, "f.txt"));
	}
}
