/*
 * Produces a reconciliation file for one merchant and time window and returns where it was stored.
 * A validated query becomes a card-pay transaction query sent through a queue-wired service. Each
 * returned transaction becomes an XML-bound record with a two-decimal amount, 14-digit timestamps
 * and converted RRN and type codes. The records are written to a temporary XML file and uploaded
 * through the file-share client, and the virtual path it returns is the result. A failed
 * validation, write or upload yields null.
 */
package internal.intra.client.recon;

import fshare.FileInfo;
import fshare.client.CreateFileRequest;
import fshare.client.FShareClient;

import internal.intra.client.recon.xml.ReconAccountList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import mas.channel.internal.client.TxnTypeConvertor;
import mas.transaction.RRNConvertor;

import mrs.cardpay.CardPayTxnList;
import mrs.cardpay.QueryCardPayTxnListCond;
import mrs.cardpay.inf.CardPayTxnListService;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import steel.dao.hibernate.QueryResult;
import steel.metadata.MetaDataBeanValidator;
import steel.spring.mdp.annotation.Mdpwired;
import steel.util.StringUtil;

public class ReconAccountServiceImpl implements ReconAccountService {
	private final static Logger logger = Logger
			.getLogger(ReconAccountServiceImpl.class);

	private FShareClient fShareClient;
	private CardPayTxnListService cardPayTxnListService;
	private MetaDataBeanValidator metaDataBeanValidator;

	/**
	 * Passed after 0L as the last argument of queryCardPayTxnList; it stays -1 unless
	 * setReconMasRows is called.
	 */
	private long reconMasRows = -1;

	/**
	 * 查询商户前置与MAS的的账务对账单，并存储到文件共享,返回相对路径
	 */
	public String queryReconAccount(QueryReconAccountCond req) {

		// An invalid request is logged and answered with null, the same result as a failed write
		// or upload.
		try {
			metaDataBeanValidator.validateBean(req);
		} catch (RuntimeException e) {
			logger.error(e.getMessage(), e);
			return null;
		}

		// There is no grouping and always two decimals, so 1234.5 becomes "1234.50" and 3 becomes
		// "3.00".
		NumberFormat currencyFormat = new DecimalFormat("0.00");

		QueryCardPayTxnListCond cpCond = new QueryCardPayTxnListCond();
		cpCond.setMerchantId(req.getMerchantId());

		cpCond.setStartTxnDate(req.getBeginTxnTime());
		cpCond.setEndTxnDate(req.getEndTxnTime());

		// cond to mrs
		QueryResult<CardPayTxnList> cpTxnList = this.cardPayTxnListService
				.queryCardPayTxnList(cpCond, 0L, this.reconMasRows);

		ReconAccountList raLists = new ReconAccountList();
		// One record is made per returned transaction, in the order returned; an empty result
		// still goes on to the write and upload steps.
		for (CardPayTxnList cp : cpTxnList.getElements()) {
			ReconAccountList.ReconAccount ra = new ReconAccountList.ReconAccount();
			ra.setAmt(currencyFormat.format(cp.getAmt()));
			ra.setAuthCode(cp.getAuthCode());
			ra.setCur(cp.getCur());
			ra.setExternalTraceNo(cp.getExternalTraceNo());
			ra.setMerchantId(cp.getMerchantId());
			ra.setPAN(cp.getShortPAN());
			// The RRN is derived from the internal transaction id rather than copied from a field.
			ra.setRRN(RRNConvertor.convertToRRN(cp.getIdTxn()));
			ra.setTerminalId(cp.getTerminalId());
			ra.setTxnTime(DateFormatUtils.format(cp.getTxnTime(),
					"yyyyMMddHHmmss"));
			// System type codes are turned into internal codes, the reverse of the
			// getSysTxnTypeCode mapping used when requests are sent.
			ra.setTxnType(TxnTypeConvertor.getInternalTxnTypeCode(cp
					.getTxnType()));
			ra.setSettledFlag(cp.getStlFlg());
			// When there is no settlement date, settledDate is left null instead of being
			// formatted.
			if (cp.getStlDate() != null) {
				ra.setSettledDate(DateFormatUtils.format(cp.getStlDate(), "yyyyMMddHHmmss"));
			}

			raLists.getReconAccount().add(ra);
		}

		OutputStream ot = null;
		InputStream is = null;
		File file = null;
		// Naming, writing and upload share one try, so the finally block removes the temporary
		// file whether the upload succeeds or fails.
		try {
			// prepare data
			String fileName = "ReconAccountList_"
					+ StringUtil.format("yyyyMMddHHmmss", new Date())
					+ ".xml";

			// The timestamped name is the one given to the share; the local temp file gets its own
			// generated name.
			CreateFileRequest cf = new CreateFileRequest();
			cf.setContentType("RECON_ACCOUT");
			cf.setDeleteAfterRead(true);
			cf.setFileName(fileName);

			// A local file of its own in the temporary folder, so concurrent queries never share one.
			file = File.createTempFile("ReconAccountList_", ".xml");
			ReconXmlConvert.convertReconListToFile(raLists, file);

			is = new FileInputStream(file);
			FileInfo fileInfo = this.fShareClient.uploadFile(cf, is);

			// Returning here still runs the finally block, which closes the stream and deletes the
			// local file after the upload has read it.
			return fileInfo.getVirtualFilePath();
		} catch (Exception ex) {
			// Any failure ends in the null return at the bottom.
			logger.error(ex.getMessage(), ex);
			ex.printStackTrace();
		} finally {
			try {
				if (ot != null) {
					ot.close();
				}
				if (is != null) {
					is.close();
				}
				if (file != null) {
					// The local copy is removed once the stream is closed.
					file.delete();
				}
			} catch (IOException ex) {
				logger.error(ex.getMessage(), ex);
			}
		}
		return null;

	}

	/**
	 * @param reconMasRows
	 *            the reconMasRows to set
	 */
	public void setReconMasRows(long reconMasRows) {
		// This value is read on every query, so a change applies to the next query.
		this.reconMasRows = reconMasRows;
	}

	/**
	 * @param shareClient
	 *            the fShareClient to set
	 */
	@Autowired
	public void setFShareClient(
			@Qualifier("fshare.FShareClient") FShareClient shareClient) {
		this.fShareClient = shareClient;
	}

	/**
	 * @param metaDataBeanValidator
	 *            the metaDataBeanValidator to set
	 */
	@Autowired
	public void setMetaDataBeanValidator(
			@Qualifier("metaDataBeanValidator") MetaDataBeanValidator metaDataBeanValidator) {
		this.metaDataBeanValidator = metaDataBeanValidator;
	}

	/**
	 * @param cardPayTxnListService
	 *            the cardPayTxnListService to set
	 */
	@Mdpwired(queueName = "mrs.mdp.RequestQueue")
	public void setCardPayTxnListService(
			CardPayTxnListService cardPayTxnListService) {
		// Injected through the named request queue rather than autowired like the other
		// collaborators.
		this.cardPayTxnListService = cardPayTxnListService;
	}
}
