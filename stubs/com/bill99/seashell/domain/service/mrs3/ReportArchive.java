// Stand-in for the outside MRS3 report service: keeps each uploaded report (served over Hessian by stubs.xml).
package com.bill99.seashell.domain.service.mrs3;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

public class ReportArchive implements ReportUploader {
	private static final Logger logger = Logger.getLogger(ReportArchive.class);

	public static class Report {
		public final long memberCode;
		public final Integer reportType;
		public final String title;
		public final byte[] content;

		Report(long memberCode, Integer reportType, String title, byte[] content) {
			this.memberCode = memberCode;
			this.reportType = reportType;
			this.title = title;
			this.content = content;
		}
	}

	private final List<Report> reports = new CopyOnWriteArrayList<Report>();

	public void uploadReportDetail(long memberCode, byte[] content, Integer reportType, Integer reportCategory,
			Integer fileType, Integer reportPeriod, int version, String title, Date txnStartDate, Date txnEndDate,
			Date genDate) {
		logger.info("Report " + reportType + " of member " + memberCode + " uploaded: " + title + ", " + content.length
				+ " bytes");
		reports.add(new Report(memberCode, reportType, title, content));
	}

	public List<Report> getReports() {
		return reports;
	}
}
