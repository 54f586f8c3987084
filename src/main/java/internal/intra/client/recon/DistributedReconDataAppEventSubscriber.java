/*
 * Handles settlement events by opening the settlement file whose fshare path is in the event
 * property vfpRefData and parsing it. It keeps merchant payment and return lines whose merchant
 * has a reconciliation notifier. The kept lines are written to a temporary XML file and uploaded
 * back to fshare. The notifier of the first kept line's merchant then gets the uploaded path and
 * payment id. Any failure after the file opens is logged and rethrown as RuntimeException, and the
 * opened file, stream and temp file are released in finally.
 */
package internal.intra.client.recon;

import fshare.FileInfo;
import fshare.NotFoundFileException;
import fshare.client.CreateFileRequest;
import fshare.client.FShareClient;
import fshare.client.FileInHandler;

import internal.intra.client.recon.xml.ReconAccountList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import mas.channel.internal.client.TxnTypeConvertor;
import mas.transaction.RRNConvertor;

import mcs.settle.SettlementList;
import mcs.settle.SettlementOrder;
import mcs.settle.SettlementOrderExecutedRefDataParser;

import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import steel.share.appevent.DistributedAppEvent;
import steel.share.appevent.DistributedAppEventSubscriber;
import steel.util.StringUtil;

/**
 * 订阅清算数据
 * 
 */
public class DistributedReconDataAppEventSubscriber implements DistributedAppEventSubscriber {
	
	private static final Logger logger = Logger.getLogger(DistributedReconDataAppEventSubscriber.class);
	/**
	 * When true, each event is logged and dropped before its file is opened.
	 */
	private boolean ignoreDAE = false;
	private FShareClient fshareClient;
	// 构建精度格式
	private NumberFormat currencyFormat = new DecimalFormat("0.00");
	public final DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	
	private NotifierFactory notifierFactory;

	@Override
	public void notifyAppEvent(DistributedAppEvent event) {

		// 获取清算文件路径
		final String vfpRefData = (String) event.getProperties().get("vfpRefData");

		// Logged before the ignore check, so dropped events also leave a trace.
		logger.warn("DAE-Settlement order, filePath=" + vfpRefData + ",AppEventType=" + event.getAppEventType());

		if (ignoreDAE) {
			logger.warn("Ignore dae, filePath=" + vfpRefData);
			return;
		}

		// 读取清算文件
		FileInHandler fih = null;
		OutputStream ot = null;
		InputStream is = null;
		File file = null;
		try {
			// A missing file ends the event with a RuntimeException naming the path; nothing else
			// has been opened yet.
			fih = fshareClient.openFile(vfpRefData);
		} catch (NotFoundFileException e) {
			e.printStackTrace();
			throw new RuntimeException("Open settlementOrderExecutedRefData fail, vfp=[" + vfpRefData + "].", e);
		}
		try {
			SettlementOrderExecutedRefDataParser parser = new SettlementOrderExecutedRefDataParser();
			final ReconAccountList raLists = new ReconAccountList();
			parser.parse(fih.getIn(), new SettlementOrderExecutedRefDataParser.ParseCallback() {
				// Set by onSettlementOrder and copied into each later kept line, so a line carries
				// the payRef of the most recent order that set it, or null before any order has.
				private String payRef;
				@Override
				public boolean onSettlementList(SettlementList stlList) {
					// Only lines with source type "0" pass; every skip returns true.
					if (!stlList.getSettlementSourceType().equals("0")) {
						return true;
					}
					// 支付,退货
					if(!stlList.getSettlementType().equals("00") && !stlList.getSettlementType().equals("01")){
						return true;
					}
					// Lines whose merchant has no notifier are logged and skipped.
					if (notifierFactory.getReconAccountNotifier(stlList.getSettlementCounterParty()) == null) {
						logger.warn("Ignore dae data,SettlementCounterParty=" + stlList.getSettlementCounterParty());
						return true;
					}
					try {
						ReconAccountList.ReconAccount ra = new ReconAccountList.ReconAccount();
						// The entry is added once all its fields are filled. If a conversion below
						// throws, the line is left out and the error is logged.
						// Two decimals, e.g. 12.5 becomes "12.50".
						ra.setAmt(currencyFormat.format(stlList.getAmt1()));
						ra.setCur("CNY");
						ra.setExternalTraceNo(stlList.getAttribute1());
						ra.setMerchantId(stlList.getSettlementCounterParty());
						ra.setPAN(stlList.getAttribute2());
						// settlementSourceRef must be numeric; otherwise Long.valueOf throws and
						// the catch below drops the line.
						ra.setRRN(RRNConvertor.convertToRRN(Long.valueOf(stlList.getSettlementSourceRef())));
						ra.setTerminalId(stlList.getAttribute4());
						// Text in "yyyy-MM-dd HH:mm:ss" form is rewritten as "yyyyMMddHHmmss";
						// text that does not parse drops the line.
						ra.setTxnTime( DateFormatUtils.format(formatter.parse(stlList.getAttribute3()), "yyyyMMddHHmmss"));
						ra.setTxnType(TxnTypeConvertor.getInternalTxnTypeCode(stlList.getAttribute5()));
						ra.setSettledFlag("1");
						ra.setValueDate(DateFormatUtils.format(stlList.getValueDate(), "yyyyMMdd"));
						ra.setPaymentId(payRef);
						raLists.getReconAccount().add(ra);

					} catch (Exception ex) {
						logger.error(ex.getMessage(), ex);
					}
					return true;
				}

				@Override
				public boolean onSettlementOrder(SettlementOrder order) {
					// 0:商户
					if(!order.getSettlementCounterPartyType().equals("0")){
						// Non-merchant orders return false, unlike every other path here, and
						// leave payRef unchanged.
						return false;
					}
					if(notifierFactory.getReconAccountNotifier(order.getSettlementCounterParty()) == null){
						// An order for a merchant without a notifier leaves payRef as an earlier
						// order set it.
						return true;
					}
					payRef = order.getPayRef();
					return true;
				}
			});
			
			// 无数据
			ReconAccountList.ReconAccount ra = null;
			// With no kept lines, nothing is written or uploaded, and finally still closes the
			// opened file.
			if(raLists.getReconAccount().size() == 0){
				logger.warn("DistributedReconDataAppEventSubscriber notifyAppEvent, Data rows=0, stop notify merchant.");
				return;
			}else{
				// This first entry alone decides the merchant and payment id of the notification,
				// even though the file holds every kept entry.
				ra = raLists.getReconAccount().get(0);
			}
			// The uploaded file is named with a timestamp to the second plus zone offset. The local
			// file is a new one in the temporary folder, so concurrent events never share it, and is
			// deleted in finally.
			String fileName = "ReconAccountList_" + StringUtil.format("yyyyMMddHHmmssZ", new Date()) + ".xml";
			CreateFileRequest cf = new CreateFileRequest();
			cf.setContentType("RECON_ACCOUT");
			cf.setDeleteAfterRead(true);
			cf.setFileName(fileName);
			file = File.createTempFile("ReconAccountList_", ".xml");
			// The XML is fully written before the stream opens, so the upload sends the complete
			// list.
			ReconXmlConvert.convertReconListToFile(raLists, file);
			is = new FileInputStream(file);
			// 上传文件
			FileInfo fileInfo = fshareClient.uploadFile(cf, is);
			String virtualFilePath = fileInfo.getVirtualFilePath();
			// 通知商户
			ReconAccountNotifyData response = new ReconAccountNotifyData();
			response.setMerchantId(ra.getMerchantId());
			response.setReconAcctVFilePath(virtualFilePath);
			response.setPaymentId(ra.getPaymentId());
			ReconAccountNotifier reconAccountNotifier = notifierFactory.getReconAccountNotifier(ra.getMerchantId());
			// The merchant was already checked during parsing, but the lookup is repeated, and a
			// null notifier skips the call.
			if(reconAccountNotifier !=null){
				reconAccountNotifier.reconNotify(response);
			}
			logger.info("Notify merchant success,merchantId=" +ra.getMerchantId());
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			// After logging, the failure is passed on to the caller of notifyAppEvent as a
			// RuntimeException.
			throw new RuntimeException(ex);
		} finally {
			// Reached only when openFile succeeded, so fih is never null here.
			fih.close();
			try {
				if (ot != null) {
					ot.close();
				}
				if (is != null) {
					is.close();
				}
				if (file != null) {
					// The temp file is removed whether or not the upload succeeded.
					file.delete();
				}
			} catch (IOException ex) {
				logger.error(ex.getMessage(), ex);
			}
		}

	}

	@Autowired
	public void setFshareClient(@Qualifier("fshare.FShareClient") FShareClient fshareClient) {
		this.fshareClient = fshareClient;
	}

	@Autowired
	public void setNotifierFactory(@Qualifier("internal.intra.client.NotifierFactory") NotifierFactory notifierFactory) {
		this.notifierFactory = notifierFactory;
	}

	public void setIgnoreDAE(boolean ignoreDAE) {
		this.ignoreDAE = ignoreDAE;
	}

}
