// Stand-in for the outside MRS3 report service, reached over Hessian.
package com.bill99.seashell.domain.service.mrs3;

import java.util.Date;

public interface ReportUploader {
	void uploadReportDetail(long memberCode, byte[] content, Integer reportType, Integer reportCategory, Integer fileType,
			Integer reportPeriod, int version, String title, Date txnStartDate, Date txnEndDate, Date genDate);
}
