/*
 * Reconciliation file operations offered on the message-driven request queue. They either fetch
 * recon info for the configured member and upload its files, download one file locally, or
 * download and upload one given file while returning a status code.
 */
package internal.recontxndata;

import java.util.Date;

import steel.base.AppBizException;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = "internal.mdp.RequestQueue")
public interface ReconTxnDataService {

	public void getFSharepath() throws AppBizException;

	public void getFSharepath(String stldate) throws AppBizException;
	
	//下载文件（本地）
	public String getFShareForReconFile(String fsharepath, String dirPath, String fileName);
	
	//发送清算数据
	public Integer sendReconBillPingan1(String vpath, Date txnStartDate,Date txnEndDate, Date genDate,	String dir, String fileName, Integer reportType, String title, String memberCode, String hessianUrl);
	
}
