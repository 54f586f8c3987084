/*
 * Service contract covering card-not-present transaction processing and response queries, and card
 * information parsing. It also covers saving reference data, review actions on a stored record by
 * numeric id, setting a record's risk level, encrypting and decrypting transaction text, and a
 * capacity request. Only signatures are declared here; the behaviour belongs to implementations.
 */
package mas.channel.internal.client;

import java.util.Map;

public abstract interface WsMtpService
{
  public abstract InternalCnpTxnResponse processCnp(InternalCnpTxnRequest request);

  public abstract InternalCnpTxnResponse processCnpWithExtInfo(InternalCnpTxnRequest request, InternalCnpTxnExtInfo extInfo);

  public abstract InternalCnpTxnResponse queryCnpTxnResponse(QueryTxnResponseCond cond);

  /**
   * The overloads add the transaction type to the card number lookup, or read the card from its tracks.
   */
  public abstract ParseBinInfoResult parseBinInfo(String cardNo);

  public abstract ParseBinInfoResult parseBinInfo(String cardNo, String txnType);

  public abstract ParseBinInfoResult parseCardInfo(String track2, String track3, String txnType);

  public abstract Long saveReferenceData(ReferenceData referenceData);

  /**
   * pass, reject, suspend and review each act on a record id with a remark and are declared to
   * throw Exception. Only reject returns a Boolean and also takes a map of extra values.
   */
  public abstract void pass(Long id, String remark)
    throws Exception;

  public abstract Boolean reject(Long id, String remark, Map<String, String> extMap)
    throws Exception;

  public abstract void suspend(Long id, String remark)
    throws Exception;

  public abstract void review(Long id, String remark)
    throws Exception;

  /**
   * The risk level is a primitive int here, unlike the String risk level carried in
   * RmCpsTxnRequest.
   */
  public abstract void setRiskLevle(Long id, int riskLevel)
    throws Exception;

  public abstract String encryptTxnInfo(String txnInfo);

  public abstract String decryptTxnInfo(String encryptedTxnInfo);

  public abstract InternalAcceptCapacityResponse acceptCapacity(InternalAcceptCapacityRequest request);
}
