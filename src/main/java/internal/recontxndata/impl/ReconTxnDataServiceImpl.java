/*
 * Moves reconciliation files from FShare to the report uploader. getFSharepath asks the recon
 * service for a ReconInfo for the configured member and settlement date. For each non-empty sale
 * or refund path, it downloads the file into a reconfile folder under the classpath root, uploads
 * its bytes through a Hessian proxy built from reporturl, and then deletes the file.
 * sendReconBillPingan1 does the same for one caller-supplied path and URL and returns status
 * codes; getFShareForReconFile only downloads. memeberCode and reporturl come from setters.
 */
package internal.recontxndata.impl;

import com.bill99.seashell.domain.service.mrs3.FileToByteArray;
import com.bill99.seashell.domain.service.mrs3.ReportUploader;
import com.caucho.hessian.client.HessianProxyFactory;

import fshare.client.FShareClient;

import internal.recontxndata.ReconTxnDataService;
import internal.recontxndata.ReportUploaderType;

import java.io.File;
import java.net.URL;
import java.util.Date;

import mrs.recon.ReconInfo;
import mrs.recon.service.ReconMrsTxnService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import steel.base.AppBizException;
import steel.share.applog.AppLogService;
import steel.spring.mdp.annotation.MdpService;
import steel.spring.mdp.annotation.Mdpwired;
import steel.util.StringUtil;

@MdpService(serviceInterfaceClass = ReconTxnDataService.class)
public class ReconTxnDataServiceImpl implements ReconTxnDataService {
	
	private static final Logger logger = Logger.getLogger(ReconTxnDataServiceImpl.class);

	private ReconMrsTxnService reconMrsTxnService;
	
    /**
     * Used both as the member for the recon lookup and, through Long.parseLong, as the uploader's
     * member id, so it must hold digits.
     */
    private String memeberCode;
    
    /**
     * Hessian endpoint of the report uploader, used only by the getFSharepath flow.
     */
    private String reporturl;
    
    private FShareClient fShareClient;
    
    private AppLogService appLogService;
    
	/**
	 * Passes an empty string as the settlement date. The ReconInfo is discarded and failures are
	 * only logged, so the caller cannot tell whether anything was uploaded.
	 */
	public void getFSharepath() throws AppBizException {
		
		getReconInfo(memeberCode, "");
	}

	public void getFSharepath(String stldate) throws AppBizException {
		
		getReconInfo(memeberCode, stldate);
	}
	
	/**
	 * Any exception, including the RuntimeException from reportUpload, is logged, recorded in the
	 * app log under INTERNAL.015, and turned into a null return. A null ReconInfo also returns
	 * null, but without that log entry. If the sale upload fails, the refund file is never tried.
	 */
	private ReconInfo getReconInfo(String membercode, String stldate){
		
		ReconInfo reconInfo = null;
		try{
		//get recon info(fsharepath)
		reconInfo = reconMrsTxnService.getFSharepath(membercode, stldate);
		if (reconInfo == null){
			return null;
		}
		//get classpath
		URL url = Thread.currentThread().getContextClassLoader().getResource("/");
		// A null URL from getResource makes this line throw, which ends in the catch block.
		String urlpath = url.getPath() + "reconfile/";
		logger.info("path : " + urlpath);
		//makedir
		new File(urlpath).mkdirs();
		
		// Suffix "_" + current time as yyyyMMddHHmmss + ".txt", so the sale file becomes
		// reconfile/sales_<timestamp>.txt and the refund file refund_<timestamp>.txt.
		String path = "_" + StringUtil.format("yyyyMMddHHmmss", new Date())+ ".txt";

		// A null or empty path skips that report type.
		if (reconInfo.getReconPathSale() != null && !reconInfo.getReconPathSale().equals("")) {
			logger.info("download: sale " + reconInfo.getReconPathSale());
			reportUpload(reconInfo.getReconPathSale(),
					reconInfo,
					urlpath + "sales" + path,
					ReportUploaderType.reportType_Sale,
					ReportUploaderType.report_Sale_Title + StringUtil.format("yyyy-MM-dd", reconInfo.getTxnStartDate()));	
		}
		
		if (reconInfo.getReconPathRefund() != null && !reconInfo.getReconPathRefund().equals("")) {
			logger.info("download: refund " + reconInfo.getReconPathRefund());
			
			reportUpload(reconInfo.getReconPathRefund(),
					reconInfo,
					urlpath + "refund" + path,
					ReportUploaderType.reportType_Refund,
					ReportUploaderType.report_Refund_Title + StringUtil.format("yyyy-MM-dd", reconInfo.getTxnStartDate()));
		}

		return reconInfo;

		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			appLogService.error("INTERNAL.PINGAN_DATA", "INTERNAL.015", new Object[0]);
			return null;
		}

	}
	
	/**
	 * Downloads vpath to path and uploads the bytes only if the file then exists. The file is
	 * deleted only after a successful upload. Any failure is wrapped in a RuntimeException, which
	 * stops getReconInfo.
	 */
	private void reportUpload(String vpath,ReconInfo reconInfo,String path,Integer reportType,String title){
		
		File f = new File(path);
		
		try {
			//文件提前
			fShareClient.downloadFile(vpath, f);
			
			if (f.exists()) {
				HessianProxyFactory factory = new HessianProxyFactory();
	    	    ReportUploader uploader = (ReportUploader) factory.create(ReportUploader.class,reporturl);
	    	    //调用Mrs接口发送对账文件
	    	    uploader.uploadReportDetail(Long.parseLong(memeberCode),
	             		FileToByteArray.fileToByteArray(path),
	             		reportType, 
	             		ReportUploaderType.reportCategory_D2,
	             		ReportUploaderType.fileType_1, 
	             		ReportUploaderType.reportPeriod_1,
	             		0, 
	             		title, 
	             		reconInfo.getTxnStartDate(),
	             		reconInfo.getTxnEndDate(),
	             		reconInfo.getGenDate());
				logger.info("delete file" + f.getName());
				f.delete();
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	    
	}
	
	/**
	 * Returns 1 when the download throws, 2 when anything else throws (including the upload), and
	 * 100 otherwise. That includes the case where the download left no file and nothing was
	 * uploaded. dir and fileName are joined directly, so dir needs a trailing separator:
	 * "/data/recon/" + "a.txt".
	 */
	public Integer sendReconBillPingan1(String vpath, Date txnStartDate,Date txnEndDate, Date genDate,	String dir, String fileName, Integer reportType, String title, String memberCode, String hessianUrl) {
		//makeDir
		File fDir = new File(dir);
		fDir.mkdirs();

		//发送文件
		try {
			String filePath = dir + fileName;

			//下载文件
			File fFile = new File(filePath);
			if(fFile.exists()){
				// Removing an old copy first means the existence check after download reflects
				// this download rather than a stale file.
				fFile.delete();
			}

			try {
				fShareClient.downloadFile(vpath, fFile);
			} catch (Exception e) {
				logger.error("sendReconBillPingan1 errorCode : 1 " , e);
				return 1; //取文件失败
			}

			if (fFile.exists()) {
				HessianProxyFactory factory = new HessianProxyFactory();
				ReportUploader uploader = (ReportUploader) factory.create(
						ReportUploader.class, hessianUrl);
				uploader.uploadReportDetail(Long.parseLong(memberCode),
						FileToByteArray.fileToByteArray(filePath), reportType,
						ReportUploaderType.reportCategory_D2,
						ReportUploaderType.fileType_1,
						ReportUploaderType.reportPeriod_1, 0, title,
						txnStartDate, txnEndDate, genDate);
			}
		} catch (Exception e) {
			logger.error("sendReconBillPingan1 errorCode : 2 " , e);
			return 2;// 发送文件失败
		}
		return 100;
	}
	
	/**
	 * Returns "" on success, "1" if creating the directory or removing an old file throws, and "2"
	 * if the download throws. As above, dirPath must end with a separator.
	 */
	public String getFShareForReconFile(String fsharepath, String dirPath, String fileName) {
		try {
			new File(dirPath).mkdirs();
			
			File reconFile = new File(dirPath + fileName);
		
			//如果文件已存在则删除
			if (reconFile.exists()) {
				reconFile.delete();
			}
			
		} catch (Exception e) {
			return "1"; //创建路径或删除文件失败
		}

		//下载文件
		try {
			fShareClient.downloadFile(fsharepath, new File(dirPath + fileName));
			return "";
		} catch (Exception e) {
			return "2";//取文件失败
		}
		
	}

	@Autowired
	public void setFShareClient(@Qualifier("fshare.FShareClient") FShareClient shareClient) {
		this.fShareClient = shareClient;
	}

	/**
	 * Wired through Mdpwired on the mrs request queue rather than by Spring autowiring.
	 */
	@Mdpwired(queueName="mrs.mdp.RequestQueue")
	public void setReconMrsTxnService(ReconMrsTxnService reconMrsTxnService) {
		this.reconMrsTxnService = reconMrsTxnService;
	}

	public void setMemeberCode(String memeberCode) {
		this.memeberCode = memeberCode;
	}

	public String getMemeberCode() {
		return memeberCode;
	}

	public void setReporturl(String reporturl) {
		this.reporturl = reporturl;
	}

	public AppLogService getAppLogService() {
		return appLogService;
	}

	public void setAppLogService(AppLogService appLogService) {
		this.appLogService = appLogService;
	}
}
