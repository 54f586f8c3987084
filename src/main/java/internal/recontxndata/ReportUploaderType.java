/*
 * Codes passed to the report uploader: report types and title prefixes for sale and refund files,
 * plus report category, file type and period. All fields are public, static and mutable.
 */
package internal.recontxndata;

public class ReportUploaderType {

	public static Integer reportType_Sale = 2002;
	public static Integer reportType_Refund = 2003;
	
	/**
	 * The upload code appends the transaction start date, formatted yyyy-MM-dd, to each title.
	 */
	public static String report_Sale_Title = "平安CNP交易明细表_";
	public static String report_Refund_Title = "平安CNP退货明细表_";

	/** 1: D1, 2: D2*/
	public static Integer reportCategory_D1 = 1;
	public static Integer reportCategory_D2 = 2;
	
	/**1：Excel,2：PDF,3：HTML*/
	
	public static Integer fileType_1 = 1;
	public static Integer fileType_2 = 2;
	public static Integer fileType_3 = 3;
	
	public static Integer reportPeriod_1 = 1;
	public static Integer reportPeriod_2 = 1;
	public static Integer reportPeriod_3 = 1;

}
