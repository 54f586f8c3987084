/*
 * Turns a transaction response into one flat line of key=value pairs for signing, using three
 * private formatters so that each field has one fixed text form. genString2Sign calls each getter
 * of the response in a fixed order. Plain fields go through genString, money and rate values
 * through genBigDecimalString, and times through genDateString. Each helper turns null into an
 * empty string, so a missing field still keeps its key. The result therefore has the same keys in
 * the same order for every response.
 */
package mas.channel.internal.client;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResponseUtils
{
  /**
   * Uses toString, so a Boolean prints as true or false, and a null gives an empty value rather
   * than the text null.
   */
  private static String genString(Object o)
  {
    return o == null ? "" : o.toString();
  }

  private static String genDateString(Date o)
  {
    // A new formatter is built on each call, so no instance is shared across threads. The pattern
    // gives 14 digits, from year down to second, in the JVM's default time zone.
    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
    return o == null ? "" : df.format(o);
  }

  /**
   * Rounds to hundredths with ROUND_HALF_EVEN. For example, 12.345 becomes
   * 1234.5000, then 1234, then 12.34, while 12.355 becomes 1235.5, then 1236, then 12.36. A null
   * value gives an empty string.
   */
  private static String genBigDecimalString(BigDecimal o)
  {
    if (o == null) return "";
    BigDecimal scale = new BigDecimal("100.0");
    // Rounding to scale 0 after multiplying by 100 leaves whole hundredths. For example, a rate of
    // 6.8312 becomes 683.12000, then 683, and prints as 6.83.
    BigDecimal b = o.multiply(scale).setScale(0, BigDecimal.ROUND_HALF_EVEN);
    b = b.divide(scale);
    return b.toString();
  }

  public static String genString2Sign(InternalCnpTxnResponse resp)
  {
    // A null response fails with NullPointerException at the first getter, since no field access
    // is guarded.
    StringBuffer stringBuffer = new StringBuffer();

    /** followResponse */
    stringBuffer.append("followResponse=").append(genString(resp.isFollowResponse())).append(";");

    // Each pair ends with a semicolon, and a null value still writes its key. For example, a null
    // txnType gives txnType=; so the key list never gets shorter.
    stringBuffer.append("txnType=").append(genString(resp.getTxnType())).append(
      ";");

    /** ***************************<Merchant Info>************************* */
    stringBuffer.append("merchantId=").append(
      genString(resp.getMerchantId())).append(";");
    stringBuffer.append("merchantName=").append(
      genString(resp.getMerchantName())).append(";");
    stringBuffer.append("settleMerchantId=").append(
      genString(resp.getSettleMerchantId())).append(";");
    stringBuffer.append("settleMerchantName=").append(
      genString(resp.getSettleMerchantName())).append(";");
    stringBuffer.append("MCC=").append(genString(resp.getMCC())).append(";");

    /** ***************************<Channel Info>************************* */
    stringBuffer.append("terminalId=").append(
      genString(resp.getTerminalId())).append(";");

    /** ***************************<Payment Card Info>************************* */
    stringBuffer.append("storablePAN=").append(
      genString(resp.getStorablePAN())).append(";");
    stringBuffer.append("cardType=").append(genString(resp.getCardType())).append(
      ";");
    stringBuffer.append("cardName=").append(genString(resp.getCardName())).append(
      ";");
    stringBuffer.append("cardOrg=").append(genString(resp.getCardOrg())).append(
      ";");
    stringBuffer.append("foreignCardOrg=").append(
      genString(resp.getForeignCardOrg())).append(";");
    stringBuffer.append("issuerId=").append(genString(resp.getIssuerId())).append(
      ";");
    stringBuffer.append("issuerName=").append(genString(resp.getIssuerName())).append(
      ";");

    /** ***************************<Payment Application Info>************************* */
    stringBuffer.append("appType=").append(genString(resp.getAppType())).append(
      ";");
    stringBuffer.append("appName=").append(genString(resp.getAppName())).append(
      ";");
    /** ***************************<Transaction Payment Info>************************* */
    stringBuffer.append("cur=").append(genString(resp.getCur())).append(";");
    // The amount, conversion rate, converted amount and balance all share the same two-decimal
    // rounding, so a value with more places loses them here.
    stringBuffer.append("amt=").append(genBigDecimalString(resp.getAmt())).append(
      ";");
    stringBuffer.append("convCur=").append(genString(resp.getConvCur())).append(
      ";");
    stringBuffer.append("convRate=").append(genBigDecimalString(resp.getConvRate())).append(
      ";");
    stringBuffer.append("convAmt=").append(genBigDecimalString(resp.getConvAmt())).append(
      ";");

    /** ***************************<Reward Info>************************* */
    stringBuffer.append("rewardPoints=").append(
      genString(resp.getRewardPoints())).append(";");
    stringBuffer.append("balance=").append(genBigDecimalString(resp.getBalance())).append(
      ";");
    // Unlike rewardPoints above, which prints through its own toString without rounding, this
    // value is rounded to hundredths.
    stringBuffer.append("postRewardPoints=").append(
      genBigDecimalString(resp.getPostRewardPoints())).append(";");

    /** ***************************<Original Transaction Reference Info>************************* */
    stringBuffer.append("transTime=").append(genDateString(resp.getTransTime())).append(
      ";");
    // Dates print in the 14-digit form, and a null date leaves an empty value.
    stringBuffer.append("reconDate=").append(genDateString(resp.getReconDate())).append(
      ";");
    stringBuffer.append("termTraceNo=").append(
      genString(resp.getTermTraceNo())).append(";");
    stringBuffer.append("termInvoiceNo=").append(
      genString(resp.getTermInvoiceNo())).append(";");
    stringBuffer.append("termBatchNo=").append(
      genString(resp.getTermBatchNo())).append(";");
    stringBuffer.append("RRN=").append(genString(resp.getRRN())).append(";");
    stringBuffer.append("originalRRN=").append(genString(resp.getOriginalRRN())).append(
      ";");

    /** ***************************<External Reference Info>************************* */
    stringBuffer.append("externalRefNumber=").append(
      genString(resp.getExternalRefNumber())).append(";");

    /** ***************************<Customer Info>************************* */
    stringBuffer.append("customerId=").append(genString(resp.getCustomerId())).append(
      ";");

    /** ***************************<Service Channel Token>************************* */
    stringBuffer.append("serviceChannelType=").append(
      genString(resp.getServiceChannelType())).append(";");
    stringBuffer.append("serviceChannelTraceNo=").append(
      genString(resp.getServiceChannelTraceNo())).append(";");
    stringBuffer.append("termTxnTime=").append(
      genDateString(resp.getTermTxnTime())).append(";");

    /** ***************************<Other info>************************* */
    stringBuffer.append("authCode=").append(genString(resp.getAuthCode())).append(
      ";");
    stringBuffer.append("preAuthRlsDate=").append(
      genDateString(resp.getPreAuthRlsDate())).append(";");

    /** ***************************<Response Info>************************* */
    stringBuffer.append("responseCode=").append(
      genString(resp.getResponseCode())).append(";");
    // This last pair has no trailing semicolon, so appending a new field after it needs a
    // separator added here first.
    stringBuffer.append("responseTextMessage=").append(
      genString(resp.getResponseTextMessage()));

    // The text always starts with followResponse=, so trim can only remove trailing blanks, which
    // come from the end of responseTextMessage.
    return stringBuffer.toString().trim();
  }
}
